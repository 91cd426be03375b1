/*
 * Connects a view hierarchy of 43 mapped views to a MainViewModel and forwards the views' clicks
 * back to that model. On a full bind it applies fixed layout percentages taken from string
 * resources and attaches eleven click listeners. On every bind it mirrors five LiveData values
 * (pager items, app name, selected apps, selection mode, grid property) and two plain getters into
 * the pager, name field, uninstall bar, page indicator and color views. Changes arrive through
 * setMainViewModel or the LiveData observers. These set bits in mDirtyFlags and request a rebind,
 * and executeBindings later takes and clears the bits and touches only the views whose mask
 * matches. Every listener calls _internalCallbackOnClick, which picks the view-model method by the
 * listener's source id.
 */
package com.samsung.android.appseparation.databinding;

import static com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent;
import static com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent;
import static com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintVerticalBias;
import static com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent;
import static com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets each OnClickListener built with this and an id route
 * its click to _internalCallbackOnClick, so one switch handles all eleven clickable views.
 */
public class FolderFragmentBindingLandImpl extends FolderFragmentBinding implements OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings resolves only views that belong to this
     * hierarchy itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, no view is looked up by id alone; every entry of the bindings array comes
     * from the tagged views that mapBindings finds.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.Space mboundView10;
    /**
     * The Space views mboundView4, 6, 8, 10 and 12 are bound only on a full pass, when
     * setInitColor receives the palette_margin_width string; no LiveData ever touches them.
     */
    @NonNull
    private final android.widget.Space mboundView12;
    @NonNull
    private final android.widget.Space mboundView4;
    /**
     * Kept as a field because it takes click id 11, gets its visibility from selection mode and
     * receives layout percentages on a full pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView40;
    /**
     * Receives setUninstallImage with the selected-app list each time bit 0x4 or a covering bit is
     * set.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView41;
    /**
     * Receives setUninstallText with the same selected-app list value that its sibling image view
     * gets in the same pass.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView42;
    @NonNull
    private final android.widget.Space mboundView6;
    @NonNull
    private final android.widget.Space mboundView8;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns an array of 43 entries indexed by each view's binding
     * index. The private constructor then casts entries by fixed index, so every index used below
     * must match the layout, or the casts fail or bind the wrong view.
     */
    public FolderFragmentBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Hands most views to the base class, keeps the rest as its own fields, creates the listeners
     * and finishes by scheduling a full bind.
     */
    private FolderFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching cases 0 to 4 in onFieldChange and the
        // ids passed to updateLiveDataRegistration. Two argument positions are null, so those base
        // fields hold no view in this layout and nothing here may dereference them.
        super(bindingComponent, root, 5
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[28]
                , (androidx.constraintlayout.widget.Guideline) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (com.samsung.android.appseparation.view.launcher.ExtendedEditText) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[20]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[31]
                , (androidx.constraintlayout.widget.Guideline) bindings[32]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (com.samsung.android.appseparation.view.launcher.LauncherLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[33]
                , (androidx.constraintlayout.widget.Guideline) bindings[34]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[25]
                , null
                , (androidx.constraintlayout.widget.Guideline) bindings[19]
                , (androidx.constraintlayout.widget.Guideline) bindings[30]
                , (com.samsung.android.appseparation.view.launcher.PageIndicator) bindings[37]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[26]
                , (androidx.constraintlayout.widget.Guideline) bindings[27]
                , (androidx.constraintlayout.widget.Guideline) bindings[38]
                , (androidx.constraintlayout.widget.Guideline) bindings[39]
                , (android.widget.Space) bindings[1]
                , null
                , (androidx.viewpager2.widget.ViewPager2) bindings[35]
                );
        // mapBindings has already located each view, so each mapped view's tag is reset to null
        // before any binding runs.
        this.cancel.setTag(null);
        this.cancelGuidelineHorizontal.setTag(null);
        this.cancelGuidelineVertical.setTag(null);
        this.color.setTag(null);
        this.colorGuidelineHorizontal.setTag(null);
        this.colorGuidelineVertical.setTag(null);
        this.folderColor1.setTag(null);
        this.folderColor2.setTag(null);
        this.folderColor3.setTag(null);
        this.folderColor4.setTag(null);
        this.folderColor5.setTag(null);
        this.folderColor6.setTag(null);
        this.folderName.setTag(null);
        this.icon.setTag(null);
        this.iconGuidelineHorizontal.setTag(null);
        this.iconGuidelineVertical.setTag(null);
        this.indicatorGuidelineHorizontal.setTag(null);
        this.indicatorGuidelineVertical.setTag(null);
        this.knoxLogo.setTag(null);
        this.launcherLayout.setTag(null);
        this.logoGuidelineHorizontal.setTag(null);
        this.logoGuidelineVertical.setTag(null);
        // Views with no base-class field are read from the same bindings array by index and kept
        // privately; for example, index 40 is the LinearLayout that carries click id 11.
        this.mboundView10 = (android.widget.Space) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.Space) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.widget.Space) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (androidx.appcompat.widget.AppCompatImageView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatTextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView6 = (android.widget.Space) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.Space) bindings[8];
        this.mboundView8.setTag(null);
        this.moreButton.setTag(null);
        this.moreGuidelineHorizontal.setTag(null);
        this.moreGuidelineVertical.setTag(null);
        this.nameGuidelineVertical.setTag(null);
        this.pagerGuidelineHorizontal.setTag(null);
        this.pagerIndicator.setTag(null);
        this.palette.setTag(null);
        this.paletteGuidelineHorizontal.setTag(null);
        this.paletteGuidelineVertical.setTag(null);
        this.selectionUninstallLayoutGuidelineHorizontal.setTag(null);
        this.selectionUninstallLayoutGuidelineVertical.setTag(null);
        this.status.setTag(null);
        this.viewPager.setTag(null);
        // Ties the root view to this binding object, so code holding only the root can find its
        // binding.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 10);
        // Source ids map to views as follows: 1 launcherLayout, 2 to 7 folderColor1 to
        // folderColor6, 8 cancel, 9 color, 10 moreButton, 11 mboundView40. Each id is also the
        // case number in _internalCallbackOnClick.
        mCallback28 = new OnClickListener(this, 11);
        mCallback25 = new OnClickListener(this, 8);
        mCallback26 = new OnClickListener(this, 9);
        mCallback23 = new OnClickListener(this, 6);
        mCallback19 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 7);
        mCallback21 = new OnClickListener(this, 4);
        mCallback20 = new OnClickListener(this, 3);
        mCallback22 = new OnClickListener(this, 5);
        // Id 1 goes to launcherLayout, whose click calls onClickLauncherLayout.
        mCallback18 = new OnClickListener(this, 1);
        // Called last so that every view field and listener is assigned before the first pass. It
        // sets bit 0x40, which makes that first pass run every block in executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x40 instead of OR-ing it in. This loses nothing, because every mask
     * tested in executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70 and 0x40 itself) includes
     * 0x40, so this one bit makes every block run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. It reads under the same lock that writers use, so a
     * bit set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 10 is the only one this binding accepts; it stores the argument as the
     * MainViewModel through setMainViewModel, so an argument of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setMainViewModel((com.samsung.android.appseparation.viewmodel.launcher.MainViewModel) variable);
        }
        else {
            // Any other id is left unhandled, and the false return tells the caller that this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x20. The next pass re-reads all five LiveData from the new
     * model and re-registers the observers, which moves them off the old model's LiveData. A null
     * model is allowed: the pass then registers null, shows defaults and ignores clicks.
     */
    @Override
    public void setMainViewModel(@Nullable com.samsung.android.appseparation.viewmodel.launcher.MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells anything observing this binding that variable 10 changed before the rebind is
        // requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings gave to updateLiveDataRegistration. Slots 0 to
     * 4 set bits 0x1, 0x2, 0x4, 0x8 and 0x10, in that order. A true return means a bit was set,
     * and the data binding library then requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelPagerItems((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.appseparation.model.data.AppPage>>) object, fieldId);
            case 1 :
                return onChangeMainViewModelAppName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMainViewModelSelectedAppListLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.App>>) object, fieldId);
            case 3 :
                return onChangeMainViewModelIsSelectionMode((androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.model.Event<java.lang.Boolean>>) object, fieldId);
            case 4 :
                return onChangeMainViewModelGridPropertyLiveData((androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.viewmodel.launcher.gridview.GridProperty>) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind follows.
        return false;
    }
    /**
     * Only fieldId 0 is treated as a change; it sets 0x1, which drives only the blocks masked with
     * 0x61, the pager items.
     */
    private boolean onChangeMainViewModelPagerItems(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.appseparation.model.data.AppPage>> MainViewModelPagerItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 on fieldId 0, so the next pass refreshes only the name field's text, the block
     * masked with 0x62.
     */
    private boolean onChangeMainViewModelAppName(androidx.lifecycle.MutableLiveData<java.lang.String> MainViewModelAppName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 on fieldId 0, which refreshes the uninstall image and text in the 0x64 block.
     */
    private boolean onChangeMainViewModelSelectedAppListLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.App>> MainViewModelSelectedAppListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8 on fieldId 0, which recomputes the uninstall bar's visibility in the 0x68 block.
     */
    private boolean onChangeMainViewModelIsSelectionMode(androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.model.Event<java.lang.Boolean>> MainViewModelIsSelectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10 on fieldId 0, which recomputes the page count in the 0x70 block.
     */
    private boolean onChangeMainViewModelGridPropertyLiveData(androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.viewmodel.launcher.gridview.GridProperty> MainViewModelGridPropertyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are: 0x1 pagerItems, 0x2 appName, 0x4 selectedAppList, 0x8 isSelectionMode, 0x10
     * gridProperty, 0x20 the model itself and 0x40 a full bind. Each block's mask is its own bit
     * plus 0x20 and 0x40, so a new model or a full bind refreshes everything while a single
     * LiveData change refreshes only its views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated sets a fresh bit and triggers another pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model, a LiveData or its value is
        // null: false, 0 and null.
        boolean mainViewModelIsSelectionModeGetValuePeekContent = false;
        int mainViewModelGridPropertyLiveDataValueGetGridCount = 0;
        int mainViewModelIsSelectionModeGetValuePeekContentViewVISIBLEViewGONE = 0;
        // Reads the field once so the whole pass works against a single model even if
        // setMainViewModel runs meanwhile.
        com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
        androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.model.Event<java.lang.Boolean>> mainViewModelIsSelectionMode = null;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.appseparation.model.data.AppPage>> mainViewModelPagerItems = null;
        java.util.List<com.samsung.android.appseparation.model.data.AppPage> mainViewModelPagerItemsGetValue = null;
        int mainViewModelCurrentColorFolderColorCOLOR11 = 0;
        int mainViewModelCurrentColor = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.App>> mainViewModelSelectedAppListLiveData = null;
        com.samsung.android.appseparation.model.Event<java.lang.Boolean> mainViewModelIsSelectionModeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mainViewModelAppName = null;
        java.lang.Boolean mainViewModelIsSelectionModeGetValuePeekContentViewVISIBLEViewGONEJavaLangObjectNull = null;
        java.lang.String mainViewModelAppNameGetValue = null;
        java.util.List<com.samsung.android.appseparation.model.data.App> mainViewModelSelectedAppListLiveDataValue = null;
        com.samsung.android.appseparation.viewmodel.launcher.gridview.GridProperty mainViewModelGridPropertyLiveDataValue = null;
        boolean mainViewModelIsNightMode = false;
        androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.viewmodel.launcher.gridview.GridProperty> mainViewModelGridPropertyLiveData = null;

        // 0x7f covers bits 0x1 to 0x40, so the reads below are skipped when nothing is dirty. For
        // example, flags 0x2 enter here, match only the 0x62 test and read just the app name.
        if ((dirtyFlags & 0x7fL) != 0) {


            // currentColor and nightMode come from plain getters that nothing observes, so they
            // are re-read only when the model is set (0x20) or on a full bind (0x40), not when any
            // LiveData fires.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.currentColor
                        mainViewModelCurrentColor = mainViewModel.getCurrentColor();
                        // read mainViewModel.nightMode
                        mainViewModelIsNightMode = mainViewModel.isNightMode();
                    }


                    // read FolderColor.COLOR1.getColor(isNightMode)
                    mainViewModelCurrentColorFolderColorCOLOR11 = com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR1.getColor(mainViewModelIsNightMode);
            }
            // Worked example: a pager change sets 0x1, and 0x1 & 0x61 = 0x1, so this block runs;
            // an app-name change (0x2) gives 0x2 & 0x61 = 0 and leaves the pager untouched.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.pagerItems
                        mainViewModelPagerItems = mainViewModel.getPagerItems();
                    }
                    // Registers the observer before reading the value so later changes to this
                    // LiveData reach onFieldChange slot 0. Passing null, when there is no model,
                    // drops the slot's previous observer.
                    updateLiveDataRegistration(0, mainViewModelPagerItems);


                    if (mainViewModelPagerItems != null) {
                        // read mainViewModel.pagerItems.getValue()
                        mainViewModelPagerItemsGetValue = mainViewModelPagerItems.getValue();
                    }
            }
            // Runs for 0x2, 0x20 or 0x40 and leaves the text null when either the model or its
            // appName LiveData is missing.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.appName
                        mainViewModelAppName = mainViewModel.getAppName();
                    }
                    // Slot 1 must match case 1 in onFieldChange, or app-name changes would set the
                    // wrong bit.
                    updateLiveDataRegistration(1, mainViewModelAppName);


                    if (mainViewModelAppName != null) {
                        // read mainViewModel.appName.getValue()
                        mainViewModelAppNameGetValue = mainViewModelAppName.getValue();
                    }
            }
            // Reads the selected-app list for the uninstall image and text; the value may be null
            // or empty, and it is passed on unchanged.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.selectedAppListLiveData
                        mainViewModelSelectedAppListLiveData = mainViewModel.getSelectedAppListLiveData();
                    }
                    // Slot 2 pairs with case 2 in onFieldChange, which sets bit 0x4.
                    updateLiveDataRegistration(2, mainViewModelSelectedAppListLiveData);


                    if (mainViewModelSelectedAppListLiveData != null) {
                        // read mainViewModel.selectedAppListLiveData.getValue()
                        mainViewModelSelectedAppListLiveDataValue = mainViewModelSelectedAppListLiveData.getValue();
                    }
            }
            // Selection mode is an Event wrapping a Boolean; the nested null checks let a missing
            // model, LiveData value or content fall through to the default.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.isSelectionMode
                        mainViewModelIsSelectionMode = mainViewModel.isSelectionMode();
                    }
                    updateLiveDataRegistration(3, mainViewModelIsSelectionMode);


                    if (mainViewModelIsSelectionMode != null) {
                        // read mainViewModel.isSelectionMode.getValue()
                        mainViewModelIsSelectionModeGetValue = mainViewModelIsSelectionMode.getValue();
                    }


                    // When the LiveData holds no event, the Boolean stays null. safeUnbox turns a
                    // null Boolean into false, so the uninstall bar becomes GONE. For example,
                    // content true gives VISIBLE and content null gives GONE.
                    if (mainViewModelIsSelectionModeGetValue != null) {
                        // read mainViewModel.isSelectionMode.getValue().peekContent()
                        mainViewModelIsSelectionModeGetValuePeekContentViewVISIBLEViewGONEJavaLangObjectNull = mainViewModelIsSelectionModeGetValue.peekContent();
                    }

                    // read safeUnbox(mainViewModel.isSelectionMode.getValue().peekContent())
                    mainViewModelIsSelectionModeGetValuePeekContent = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelIsSelectionModeGetValuePeekContentViewVISIBLEViewGONEJavaLangObjectNull);
                if((dirtyFlags & 0x68L) != 0) {
                    if(mainViewModelIsSelectionModeGetValuePeekContent) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(mainViewModel.isSelectionMode.getValue().peekContent()) ? View.VISIBLE : View.GONE
                    mainViewModelIsSelectionModeGetValuePeekContentViewVISIBLEViewGONE = ((mainViewModelIsSelectionModeGetValuePeekContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the grid property for the page indicator; a null model, LiveData or value
            // leaves the count at 0.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.gridPropertyLiveData
                        mainViewModelGridPropertyLiveData = mainViewModel.getGridPropertyLiveData();
                    }
                    // Slot 4 pairs with case 4 in onFieldChange, which sets bit 0x10.
                    updateLiveDataRegistration(4, mainViewModelGridPropertyLiveData);


                    if (mainViewModelGridPropertyLiveData != null) {
                        // read mainViewModel.gridPropertyLiveData.getValue()
                        mainViewModelGridPropertyLiveDataValue = mainViewModelGridPropertyLiveData.getValue();
                    }


                    // Only a non-null GridProperty supplies a count; otherwise setPageCount
                    // receives 0.
                    if (mainViewModelGridPropertyLiveDataValue != null) {
                        // read mainViewModel.gridPropertyLiveData.getValue().getGridCount()
                        mainViewModelGridPropertyLiveDataValueGetGridCount = mainViewModelGridPropertyLiveDataValue.getGridCount();
                    }
            }
        }
        // Runs only on a full bind, which happens once from the constructor or whenever
        // invalidateAll is called again. It attaches the click listeners and applies the fixed
        // size, guideline and bias values, each passed as a string read from resources at bind
        // time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.cancel.setOnClickListener(mCallback25);
            setCustomLayoutConstraintHeightPercent(this.cancel, this.cancel.getResources().getString(R.string.cancel_height));
            setCustomLayoutConstraintWidthPercent(this.cancel, this.cancel.getResources().getString(R.string.cancel_width));
            setCustomLayoutConstraintGuidePercent(this.cancelGuidelineHorizontal, this.cancelGuidelineHorizontal.getResources().getString(R.string.cancel_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.cancelGuidelineVertical, this.cancelGuidelineVertical.getResources().getString(R.string.cancel_guideline_vertical));
            this.color.setOnClickListener(mCallback26);
            setCustomLayoutConstraintHeightPercent(this.color, this.color.getResources().getString(R.string.color_height));
            setCustomLayoutConstraintWidthPercent(this.color, this.color.getResources().getString(R.string.color_width));
            setCustomLayoutConstraintGuidePercent(this.colorGuidelineHorizontal, this.colorGuidelineHorizontal.getResources().getString(R.string.color_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.colorGuidelineVertical, this.colorGuidelineVertical.getResources().getString(R.string.color_guideline_vertical));
            this.folderColor1.setOnClickListener(mCallback19);
            // Each palette entry uses the string overload of setInitColor with
            // palette_color_width; the actual color for folderColor1 is applied later in the same
            // pass.
            setInitColor(this.folderColor1, folderColor1.getResources().getString(R.string.palette_color_width));
            this.folderColor2.setOnClickListener(mCallback20);
            setInitColor(this.folderColor2, folderColor2.getResources().getString(R.string.palette_color_width));
            this.folderColor3.setOnClickListener(mCallback21);
            setInitColor(this.folderColor3, folderColor3.getResources().getString(R.string.palette_color_width));
            this.folderColor4.setOnClickListener(mCallback22);
            setInitColor(this.folderColor4, folderColor4.getResources().getString(R.string.palette_color_width));
            this.folderColor5.setOnClickListener(mCallback23);
            setInitColor(this.folderColor5, folderColor5.getResources().getString(R.string.palette_color_width));
            this.folderColor6.setOnClickListener(mCallback24);
            setInitColor(this.folderColor6, folderColor6.getResources().getString(R.string.palette_color_width));
            setCustomLayoutConstraintVerticalBias(this.folderName, this.folderName.getResources().getString(R.string.name_bias_vertical));
            setCustomLayoutConstraintWidthPercent(this.folderName, this.folderName.getResources().getString(R.string.title_width));
            setCustomLayoutConstraintHeightPercent(this.icon, this.icon.getResources().getString(R.string.icon_height));
            setCustomLayoutConstraintWidthPercent(this.icon, this.icon.getResources().getString(R.string.icon_width));
            setCustomLayoutConstraintGuidePercent(this.iconGuidelineHorizontal, this.iconGuidelineHorizontal.getResources().getString(R.string.icon_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.iconGuidelineVertical, this.iconGuidelineVertical.getResources().getString(R.string.icon_guideline_vertical));
            setCustomLayoutConstraintGuidePercent(this.indicatorGuidelineHorizontal, this.indicatorGuidelineHorizontal.getResources().getString(R.string.indicator_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.indicatorGuidelineVertical, this.indicatorGuidelineVertical.getResources().getString(R.string.indicator_guideline_vertical));
            setCustomLayoutConstraintHeightPercent(this.knoxLogo, this.knoxLogo.getResources().getString(R.string.logo_height));
            setCustomLayoutConstraintWidthPercent(this.knoxLogo, this.knoxLogo.getResources().getString(R.string.logo_width));
            // The root launcher layout gets click id 1, so a click that no child view consumes
            // reaches onClickLauncherLayout.
            this.launcherLayout.setOnClickListener(mCallback18);
            setCustomLayoutConstraintGuidePercent(this.logoGuidelineHorizontal, this.logoGuidelineHorizontal.getResources().getString(R.string.logo_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.logoGuidelineVertical, this.logoGuidelineVertical.getResources().getString(R.string.logo_guideline_vertical));
            // The Space views between palette entries use the same string overload of setInitColor
            // with palette_margin_width.
            setInitColor(this.mboundView10, mboundView10.getResources().getString(R.string.palette_margin_width));
            setInitColor(this.mboundView12, mboundView12.getResources().getString(R.string.palette_margin_width));
            setInitColor(this.mboundView4, mboundView4.getResources().getString(R.string.palette_margin_width));
            // mboundView40 carries click id 11 even while hidden; it receives clicks only when
            // selection mode makes it VISIBLE.
            this.mboundView40.setOnClickListener(mCallback28);
            setCustomLayoutConstraintHeightPercent(this.mboundView40, mboundView40.getResources().getString(R.string.selection_uninstall_layout_height));
            setCustomLayoutConstraintWidthPercent(this.mboundView40, mboundView40.getResources().getString(R.string.selection_uninstall_layout_width));
            setInitColor(this.mboundView6, mboundView6.getResources().getString(R.string.palette_margin_width));
            setInitColor(this.mboundView8, mboundView8.getResources().getString(R.string.palette_margin_width));
            this.moreButton.setOnClickListener(mCallback27);
            setCustomLayoutConstraintHeightPercent(this.moreButton, this.moreButton.getResources().getString(R.string.more_height));
            setCustomLayoutConstraintWidthPercent(this.moreButton, this.moreButton.getResources().getString(R.string.more_width));
            setCustomLayoutConstraintGuidePercent(this.moreGuidelineHorizontal, this.moreGuidelineHorizontal.getResources().getString(R.string.more_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.moreGuidelineVertical, this.moreGuidelineVertical.getResources().getString(R.string.more_guideline_vertical));
            setCustomLayoutConstraintGuidePercent(this.nameGuidelineVertical, this.nameGuidelineVertical.getResources().getString(R.string.name_guideline_vertical));
            setCustomLayoutConstraintGuidePercent(this.pagerGuidelineHorizontal, this.pagerGuidelineHorizontal.getResources().getString(R.string.pager_guideline_horizontal));
            setCustomLayoutConstraintHeightPercent(this.pagerIndicator, this.pagerIndicator.getResources().getString(R.string.indicator_height));
            setCustomLayoutConstraintWidthPercent(this.pagerIndicator, this.pagerIndicator.getResources().getString(R.string.indicator_width));
            setCustomLayoutConstraintHeightPercent(this.palette, this.palette.getResources().getString(R.string.palette_height));
            setCustomLayoutConstraintWidthPercent(this.palette, this.palette.getResources().getString(R.string.palette_width));
            setCustomLayoutConstraintGuidePercent(this.paletteGuidelineHorizontal, this.paletteGuidelineHorizontal.getResources().getString(R.string.palette_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.paletteGuidelineVertical, this.paletteGuidelineVertical.getResources().getString(R.string.palette_guideline_vertical));
            setCustomLayoutConstraintGuidePercent(this.selectionUninstallLayoutGuidelineHorizontal, this.selectionUninstallLayoutGuidelineHorizontal.getResources().getString(R.string.selection_uninstall_layout_guideline_horizontal));
            setCustomLayoutConstraintGuidePercent(this.selectionUninstallLayoutGuidelineVertical, this.selectionUninstallLayoutGuidelineVertical.getResources().getString(R.string.selection_uninstall_layout_guideline_vertical));
            setCustomLayoutConstraintHeightPercent(this.status, this.status.getResources().getString(R.string.status_space_height));
            setCustomLayoutConstraintHeightPercent(this.viewPager, this.viewPager.getResources().getString(R.string.pager_height));
            setCustomLayoutConstraintWidthPercent(this.viewPager, this.viewPager.getResources().getString(R.string.pager_width));
        }
        // This block follows the 0x40 block, so on a full pass folderColor1 first receives the
        // string overload and then this color; reordering the blocks would change which call comes
        // last.
        if ((dirtyFlags & 0x60L) != 0) {

            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.color, mainViewModelCurrentColor);
            // folderColor1 gets COLOR1's value for the current night mode; no other palette entry
            // gets an int color in this binding.
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor1, mainViewModelCurrentColorFolderColorCOLOR11);
        }
        // Receives null text when the model or the appName value is missing.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, mainViewModelAppNameGetValue);
        }
        // Uses the VISIBLE or GONE value computed from selection mode; a null event gives GONE.
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView40.setVisibility(mainViewModelIsSelectionModeGetValuePeekContentViewVISIBLEViewGONE);
        }
        // The image and the text both get the same list value, so they stay in step; null is
        // passed through when there is no model.
        if ((dirtyFlags & 0x64L) != 0) {

            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setUninstallImage(this.mboundView41, mainViewModelSelectedAppListLiveDataValue);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setUninstallText(this.mboundView42, mainViewModelSelectedAppListLiveDataValue);
        }
        // Receives 0 whenever the grid property or the model is missing.
        if ((dirtyFlags & 0x70L) != 0) {

            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setPageCount(this.pagerIndicator, mainViewModelGridPropertyLiveDataValueGetGridCount);
        }
        // Receives the pager list, or null when the model or the value is missing, each time bit
        // 0x1, 0x20 or 0x40 is set.
        if ((dirtyFlags & 0x61L) != 0) {

            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setPagerItems(this.viewPager, mainViewModelPagerItemsGetValue);
        }
    }
    /**
     * Each listener calls this with the id it was built with. The model is read when the click
     * happens, not when the listener was attached, so a model set later still receives clicks, and
     * a null model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 1 comes from launcherLayout; the null check means a click before setMainViewModel
            // is ignored.
            case 1: {
                // mainViewModel.onClickLauncherLayout()
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickLauncherLayout();
                }
                break;
            }
            // Ids 2 to 6 come from folderColor1 to folderColor5 and pass FolderColor.COLOR1 to
            // COLOR5 to onClickColor.
            case 2: {
                // mainViewModel.onClickColor(FolderColor.COLOR1)
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR1);
                }
                break;
            }
            case 3: {
                // mainViewModel.onClickColor(FolderColor.COLOR2)
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR2);
                }
                break;
            }
            case 4: {
                // mainViewModel.onClickColor(FolderColor.COLOR3)
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR3);
                }
                break;
            }
            case 5: {
                // mainViewModel.onClickColor(FolderColor.COLOR4)
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR4);
                }
                break;
            }
            case 6: {
                // mainViewModel.onClickColor(FolderColor.COLOR5)
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR5);
                }
                break;
            }
            // Id 7 comes from folderColor6, but it passes FolderColor.CUSTOM rather than a sixth
            // numbered color. For example, a tap on folderColor6 goes through mCallback24 with id
            // 7 and reaches this case.
            case 7: {
                // mainViewModel.onClickColor(FolderColor.CUSTOM)
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.CUSTOM);
                }
                break;
            }
            // Id 8 comes from the cancel view.
            case 8: {
                // mainViewModel.onClickColorCancel()
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColorCancel();
                }
                break;
            }
            // Id 9 comes from the color view, whose displayed color is currentColor, and it calls
            // onClickColorPicker rather than onClickColor.
            case 9: {
                // mainViewModel.onClickColorPicker()
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickColorPicker();
                }
                break;
            }
            // Id 10 comes from moreButton and asks the model to show its popup menu.
            case 10: {
                // mainViewModel.showPopupMenu()
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.showPopupMenu();
                }
                break;
            }
            // Id 11 comes from mboundView40, the bar that is VISIBLE only while selection mode is
            // true.
            case 11: {
                // mainViewModel.onClickSelectionUninstall()
                com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;



                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {


                    mainViewModel.onClickSelectionUninstall();
                }
                break;
            }
        }
    }
    // callback impls
    @NonNull
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Built with id 11 and attached to mboundView40.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Built with id 8 and attached to cancel.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Built with id 9 and attached to color.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Built with id 6 and attached to folderColor5.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Built with id 2 and attached to folderColor1.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Built with id 7 and attached to folderColor6, which maps to FolderColor.CUSTOM.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback24;
    /**
     * Built with id 4 and attached to folderColor3.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Built with id 3 and attached to folderColor2.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Built with id 5 and attached to folderColor4.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Built with id 1 and attached to launcherLayout. Together with mCallback27, which has id 10
     * for moreButton, these are the eleven listeners; each is created once in the constructor and
     * reused on every full bind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback18;
}
