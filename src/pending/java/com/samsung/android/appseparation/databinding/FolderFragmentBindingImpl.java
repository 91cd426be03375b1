/*
 * Binds the views of a folder launcher screen to a MainViewModel and sends that screen's clicks
 * back to it. The constructor locates 44 views, clears their lookup tags, creates twelve numbered
 * click callbacks and marks the one-time setup bit. After that, setMainViewModel (or setVariable
 * with id 10) stores the view model and schedules a rebind. Changes from five observed LiveData
 * values arrive through onFieldChange, which only sets bits in mDirtyFlags. executeBindings later
 * takes and clears those bits under the object's lock and refreshes only the views whose masks
 * match, while each click callback reports its number to _internalCallbackOnClick, which calls the
 * matching view model method when a view model is set.
 */
package com.samsung.android.appseparation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.appseparation.R;

/**
 * Implementing the callback Listener interface lets each numbered OnClickListener built in the
 * constructor call back into _internalCallbackOnClick with its own number, so one dispatch method
 * serves all twelve clickable views.
 */
public class FolderFragmentBindingImpl extends FolderFragmentBinding implements com.samsung.android.appseparation.generated.callback.OnClickListener.Listener {

    /**
     * Passed to mapBindings as null, so the layout is mapped without any included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Also passed to mapBindings as null, so no separate table of id-only views is supplied when
     * the view tree is mapped.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Space mboundView11;
    /**
     * The mboundView fields hold views that are not passed to the superclass constructor; the
     * constructor reads each one from the bindings array at the index in its name, for example
     * index 13 for this Space.
     */
    @NonNull
    private final android.widget.Space mboundView13;
    /**
     * Container at index 41: it gets mCallback13 as its click listener and percent sizes from the
     * selection_uninstall_layout strings, and it is VISIBLE only while the selection-mode value
     * unboxes to true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView41;
    /**
     * Image at index 42, which receives the current selected app list through setUninstallImage
     * whenever that list or the view model changes.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView42;
    /**
     * Text at index 43, fed the same selected app list as mboundView42, but through
     * setUninstallText.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView43;
    /**
     * Index 5 falls between folderColor1 (4) and folderColor2 (6) in mapping order; like the other
     * Space fields here, it only receives the palette_margin_width string once, during the
     * one-time setup pass.
     */
    @NonNull
    private final android.widget.Space mboundView5;
    @NonNull
    private final android.widget.Space mboundView7;
    @NonNull
    private final android.widget.Space mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener field wraps the callback number one below the digit in its name: mCallback2
     * carries 1 (launcherLayout, onClickLauncherLayout), and this mCallback9 carries 8, attached
     * to cancel and dispatched to onClickColorCancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Carries 12; attached to mboundView41 and dispatched to onClickSelectionUninstall.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Carries 7; attached to folderColor6 and dispatched as onClickColor(FolderColor.CUSTOM), not
     * as a sixth numbered color.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Carries 6; attached to folderColor5, dispatched as onClickColor(FolderColor.COLOR5).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Carries 10; attached to moreButton and dispatched to showPopupMenu.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Carries 5; attached to folderColor4, dispatched as onClickColor(FolderColor.COLOR4).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Carries 11; attached to textDisclosure and dispatched to checkCountAndStartDebugScreen.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Carries 4; attached to folderColor3, dispatched as onClickColor(FolderColor.COLOR3).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Carries 3; attached to folderColor2, dispatched as onClickColor(FolderColor.COLOR2).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Carries 9; attached to the color view and dispatched to onClickColorPicker.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Carries 2; attached to folderColor1, dispatched as onClickColor(FolderColor.COLOR1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Maps the root's view tree into a 44-slot array (indices 0 to 43) and passes it to the
     * private constructor, which does the casting and setup.
     */
    public FolderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must hold, at each index used below, a view of the type it is cast to; a
     * layout that puts a different view type at an index fails here with a ClassCastException.
     */
    private FolderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, matching local ids 0 to 4 used by
        // onFieldChange and updateLiveDataRegistration. The view arguments must follow the
        // superclass constructor's parameter order, and one slot in that order receives null
        // instead of an array element.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (com.samsung.android.appseparation.view.launcher.ExtendedEditText) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.samsung.android.appseparation.view.launcher.LauncherLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.Space) bindings[2]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (com.samsung.android.appseparation.view.launcher.PageIndicator) bindings[38]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[39]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.Space) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[36]
            );
        // Each setTag(null) clears a view's tag once that view has been located, so the tag is
        // left unset for any other use of the view.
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
        // These views are assigned here because the superclass does not receive them; each is cast
        // from its own index and then has its tag cleared like the rest.
        this.mboundView11 = (android.widget.Space) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.Space) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView41 = (android.widget.LinearLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (androidx.appcompat.widget.AppCompatImageView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (androidx.appcompat.widget.AppCompatTextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView5 = (android.widget.Space) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.Space) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.Space) bindings[9];
        this.mboundView9.setTag(null);
        this.moreButton.setTag(null);
        this.moreGuidelineHorizontal.setTag(null);
        this.moreGuidelineVertical.setTag(null);
        this.nameDescriptionSpace.setTag(null);
        this.pagerGuidelineHorizontal.setTag(null);
        this.pagerIndicator.setTag(null);
        this.palette.setTag(null);
        this.paletteGuidelineHorizontal.setTag(null);
        this.paletteGuidelineVertical.setTag(null);
        this.selectionUninstallLayoutGuidelineHorizontal.setTag(null);
        this.selectionUninstallLayoutGuidelineVertical.setTag(null);
        this.status.setTag(null);
        this.textDisclosure.setTag(null);
        this.viewPager.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 1);
        // Each number given here must have a matching case in _internalCallbackOnClick; a number
        // with no case would make the click do nothing.
        mCallback9 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 8);
        mCallback13 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 12);
        mCallback8 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 7);
        mCallback7 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 6);
        mCallback11 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 10);
        mCallback6 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 11);
        mCallback5 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 9);
        mCallback3 = new com.samsung.android.appseparation.generated.callback.OnClickListener(this, 2);
        // The listeners are created before this call because the 0x40 block of executeBindings
        // attaches them. invalidateAll then replaces the all-ones initial value of mDirtyFlags
        // with 0x40, and since every mask tested in executeBindings includes 0x40, the first pass
        // sets sizes and listeners and binds default values while no view model is set.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x40 instead of OR-ing it in, so any bits pending before the call are
     * dropped. Nothing is lost, because 0x40 appears in every mask tested by executeBindings, and
     * the next pass re-reads and re-applies everything.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is written by setters and LiveData callbacks and consumed by
        // executeBindings; every read and write of it in this class goes through
        // synchronized(this).
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Asks the base class to schedule a pass of executeBindings; the flags set above decide
        // what that pass updates.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, including the 0x40 setup bit, is still set; it turns false
     * only after executeBindings has copied and cleared the flags.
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
     * Variable id 10 is the only id accepted; any other id returns false and changes nothing. A
     * value that is not a MainViewModel (or null) throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setMainViewModel((com.samsung.android.appseparation.viewmodel.launcher.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainViewModel(@Nullable com.samsung.android.appseparation.viewmodel.launcher.MainViewModel MainViewModel) {
        // The field is written before the dirty bit is set, so a pass triggered by that bit reads
        // the new view model; null is accepted and leads to default values on the next pass.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every mask in executeBindings except the 0x40 setup block.
            // Swapping the view model therefore re-reads every value and re-registers every
            // LiveData, but does not redo the percent sizing or reattach click listeners.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that the variable with id 10 has changed, before the
        // rebind is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Called for the LiveData objects registered in executeBindings under local ids 0 to 4; any
     * other id returns false. The mapping of id to bit is 1 << id, for example id 3
     * (isSelectionMode) sets 0x8. A true return means the binding needs a rebind.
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
        return false;
    }
    /**
     * Field id 0 is the whole-value change that a LiveData reports. Only then is bit 0x1 set and
     * true returned; any other fieldId leaves the flags untouched and returns false.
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
     * Same pattern as the pager handler; it sets bit 0x2, which drives the folderName text.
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
     * Same pattern; it sets bit 0x4, which drives the uninstall image and text in mboundView42 and
     * mboundView43.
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
     * Same pattern; it sets bit 0x8, which drives the paired visibility of mboundView41 and
     * textDisclosure.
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
     * Same pattern; it sets bit 0x10, which drives the page count of pagerIndicator.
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
     * Works in two phases: first, for each matching mask, it reads values from the view model and
     * re-registers the LiveData it depends on; then it pushes those values to the views. For
     * example, a first pass with dirtyFlags 0x40 runs every block, while a later pass with only
     * 0x2 reads appName and sets only the folderName text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change arriving while this
            // pass runs sets a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, 0 or false, and those defaults are what the views receive
        // when the view model, a LiveData or its value is null; for example, the page count
        // becomes 0.
        java.lang.String myMainViewModelAppNameGetValue = null;
        java.util.List<com.samsung.android.appseparation.model.data.App> myMainViewModelSelectedAppListLiveDataGetValue = null;
        boolean myMainViewModelIsNightMode = false;
        com.samsung.android.appseparation.model.Event<java.lang.Boolean> myMainViewModelIsSelectionModeGetValue = null;
        int myMainViewModelIsSelectionModePeekContentBooleanVisibilityInt8Int0 = 0;
        java.lang.Boolean myMainViewModelIsSelectionModePeekContent = null;
        androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.viewmodel.launcher.gridview.GridProperty> myMainViewModelGridPropertyLiveData = null;
        boolean myMainViewModelIsSelectionModePeekContentBooleanVisibility = false;
        androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.App>> myMainViewModelSelectedAppListLiveData = null;
        int myMainViewModelGridId1Color = 0;
        int myMainViewModelCurrentColor = 0;
        androidx.lifecycle.MutableLiveData<com.samsung.android.appseparation.model.Event<java.lang.Boolean>> myMainViewModelIsSelectionMode = null;
        java.util.List<com.samsung.android.appseparation.model.data.AppPage> myMainViewModelPagerItemsGetValue = null;
        com.samsung.android.appseparation.viewmodel.launcher.gridview.GridProperty myMainViewModelGridPropertyLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.appseparation.model.data.AppPage>> myMainViewModelPagerItems = null;
        // The view model is read once into a local, so the whole pass works on one object even if
        // setMainViewModel runs on another thread in the meantime.
        com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> myMainViewModelAppName = null;
        int myMainViewModelIsSelectionModePeekContentBooleanViewVISIBLEVisibilityGONE = 0;
        int mainViewModelGridPropertyLiveDataGridCount = 0;

        // 0x7f covers bits 0 to 6: the five LiveData bits, the view model bit 0x20 and the setup
        // bit 0x40. When none of these is set, the read phase is skipped entirely.
        if ((dirtyFlags & 0x7fL) != 0) {


            // currentColor and isNightMode come from plain getters with no LiveData registration,
            // so they are refreshed only when the view model is replaced or everything is
            // invalidated; a change inside the view model alone does not reach the color views.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (mainViewModel != null) {
                        // read mainViewModel.currentColor
                        myMainViewModelCurrentColor = mainViewModel.getCurrentColor();
                        // read mainViewModel.isNightMode()
                        myMainViewModelIsNightMode = mainViewModel.isNightMode();
                    }

                    // Runs even with no view model, in which case isNightMode stays false and
                    // COLOR1 is asked for its non-night color.
                    myMainViewModelGridId1Color = com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR1.getColor(myMainViewModelIsNightMode);
            }
            // Worked case: a pagerItems change sets 0x1, so the next pass has dirtyFlags 0x1. 0x1
            // & 0x7f and 0x1 & 0x61 are non-zero, while 0x60, 0x62, 0x64, 0x68 and 0x70 all give
            // zero, so only this read and the final setPagerItems run.
            if ((dirtyFlags & 0x61L) != 0) {

                        if (mainViewModel != null) {
                            // read mainViewModel.pagerItems
                            myMainViewModelPagerItems = mainViewModel.getPagerItems();
                        }
                    // Re-registering under local id 0 moves observation to the LiveData the
                    // current view model returns. With no view model it receives null, so the
                    // previously observed LiveData stops reporting to onFieldChange.
                    updateLiveDataRegistration(0, myMainViewModelPagerItems);


                        // getValue can be null, for example before the LiveData has a value; that
                        // null is passed on to setPagerItems.
                        if (myMainViewModelPagerItems != null) {
                            // read mainViewModel.pagerItems.getValue()
                            myMainViewModelPagerItemsGetValue = myMainViewModelPagerItems.getValue();
                        }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                        if (mainViewModel != null) {
                            // read mainViewModel.appName
                            myMainViewModelAppName = mainViewModel.getAppName();
                        }
                    // Keeps local id 1 observing the current view model's appName, so its updates
                    // reach onChangeMainViewModelAppName.
                    updateLiveDataRegistration(1, myMainViewModelAppName);


                        // A null LiveData or a null value leaves the text as null, which is what
                        // folderName is given.
                        if (myMainViewModelAppName != null) {
                            // read mainViewModel.appName.getValue()
                            myMainViewModelAppNameGetValue = myMainViewModelAppName.getValue();
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (mainViewModel != null) {
                            // read mainViewModel.selectedAppListLiveData
                            myMainViewModelSelectedAppListLiveData = mainViewModel.getSelectedAppListLiveData();
                        }
                    // Keeps local id 2 observing the current selected app list; a swap of view
                    // model drops the old list's registration here.
                    updateLiveDataRegistration(2, myMainViewModelSelectedAppListLiveData);


                        // The same list value, possibly null, feeds both the uninstall image and
                        // the uninstall text.
                        if (myMainViewModelSelectedAppListLiveData != null) {
                            // read mainViewModel.selectedAppListLiveData.getValue()
                            myMainViewModelSelectedAppListLiveDataGetValue = myMainViewModelSelectedAppListLiveData.getValue();
                        }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                        if (mainViewModel != null) {
                            // read mainViewModel.isSelectionMode
                            myMainViewModelIsSelectionMode = mainViewModel.isSelectionMode();
                        }
                    // Keeps local id 3 observing the current selection-mode LiveData, whose value
                    // is an Event wrapping a Boolean.
                    updateLiveDataRegistration(3, myMainViewModelIsSelectionMode);


                        if (myMainViewModelIsSelectionMode != null) {
                            // read mainViewModel.isSelectionMode.getValue()
                            myMainViewModelIsSelectionModeGetValue = myMainViewModelIsSelectionMode.getValue();
                        }


                        // The Boolean is read with peekContent. A null LiveData, a null Event or
                        // null content all end up as false after the safeUnbox below.
                        if (myMainViewModelIsSelectionModeGetValue != null) {
                            // read mainViewModel.isSelectionMode.getValue().peekContent()
                            myMainViewModelIsSelectionModePeekContent = myMainViewModelIsSelectionModeGetValue.peekContent();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isSelectionMode.getValue().peekContent())
                        myMainViewModelIsSelectionModePeekContentBooleanVisibility = androidx.databinding.ViewDataBinding.safeUnbox(myMainViewModelIsSelectionModePeekContent);
                // Records in the local copy which branch the visibility took: 0x100 and 0x400 when
                // selection mode is true, 0x80 and 0x200 when it is false, as the flag mapping at
                // the end lists. These bits are set only on the local copy, not on mDirtyFlags.
                if((dirtyFlags & 0x68L) != 0) {
                    if(myMainViewModelIsSelectionModePeekContentBooleanVisibility) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isSelectionMode.getValue().peekContent()) ? View.VISIBLE : View.GONE
                        myMainViewModelIsSelectionModePeekContentBooleanViewVISIBLEVisibilityGONE = ((myMainViewModelIsSelectionModePeekContentBooleanVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(mainViewModel.isSelectionMode.getValue().peekContent()) ? View.GONE : View.VISIBLE
                        myMainViewModelIsSelectionModePeekContentBooleanVisibilityInt8Int0 = ((myMainViewModelIsSelectionModePeekContentBooleanVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // gridCount stays 0 unless the view model, its gridPropertyLiveData and that
            // LiveData's value are all non-null.
            if ((dirtyFlags & 0x70L) != 0) {

                        if (mainViewModel != null) {
                            // read mainViewModel.gridPropertyLiveData
                            myMainViewModelGridPropertyLiveData = mainViewModel.getGridPropertyLiveData();
                        }
                    // Keeps local id 4 observing the current grid property LiveData, so its
                    // updates reach onChangeMainViewModelGridPropertyLiveData.
                    updateLiveDataRegistration(4, myMainViewModelGridPropertyLiveData);


                        if (myMainViewModelGridPropertyLiveData != null) {
                            // read mainViewModel.gridPropertyLiveData.getValue()
                            myMainViewModelGridPropertyLiveDataGetValue = myMainViewModelGridPropertyLiveData.getValue();
                        }

                        if (myMainViewModelGridPropertyLiveDataGetValue != null) {
                            // read mainViewModel.gridPropertyLiveData.getValue().gridCount
                            mainViewModelGridPropertyLiveDataGridCount = myMainViewModelGridPropertyLiveDataGetValue.getGridCount();
                        }
            }
        }
        // Runs only when 0x40 is set, which in this class happens through invalidateAll. Each
        // size, guide and width value is passed to the adapters as a string resource. Click
        // listeners are attached only here, because they dispatch through this binding and read
        // mMainViewModel at click time, so they need no change when the view model is swapped.
        if ((dirtyFlags & 0x40L) != 0) {

            // The cancel view gets callback 8, which calls onClickColorCancel.
            this.cancel.setOnClickListener(mCallback9);
            // The percent value goes to the adapter as the resource string itself, not as a parsed
            // number.
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.cancel, cancel.getResources().getString(R.string.cancel_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.cancel, cancel.getResources().getString(R.string.cancel_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.cancelGuidelineHorizontal, cancelGuidelineHorizontal.getResources().getString(R.string.cancel_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.cancelGuidelineVertical, cancelGuidelineVertical.getResources().getString(R.string.cancel_guideline_vertical));
            // The color view gets callback 9, which calls onClickColorPicker.
            this.color.setOnClickListener(mCallback10);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.color, color.getResources().getString(R.string.color_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.color, color.getResources().getString(R.string.color_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.colorGuidelineHorizontal, colorGuidelineHorizontal.getResources().getString(R.string.color_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.colorGuidelineVertical, colorGuidelineVertical.getResources().getString(R.string.color_guideline_vertical));
            // Swatch listeners are numbered 2 to 7 in order from folderColor1 to folderColor6; the
            // sixth swatch maps to FolderColor.CUSTOM.
            this.folderColor1.setOnClickListener(mCallback3);
            // folderColor1 gets the String overload of setInitColor here and the int-color
            // overload in the 0x60 block. When both bits are set, as on the first pass after a
            // view model is set, this call runs first.
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor1, folderColor1.getResources().getString(R.string.palette_color_width));
            this.folderColor2.setOnClickListener(mCallback4);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor2, folderColor2.getResources().getString(R.string.palette_color_width));
            this.folderColor3.setOnClickListener(mCallback5);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor3, folderColor3.getResources().getString(R.string.palette_color_width));
            this.folderColor4.setOnClickListener(mCallback6);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor4, folderColor4.getResources().getString(R.string.palette_color_width));
            this.folderColor5.setOnClickListener(mCallback7);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor5, folderColor5.getResources().getString(R.string.palette_color_width));
            this.folderColor6.setOnClickListener(mCallback8);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor6, folderColor6.getResources().getString(R.string.palette_color_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.folderName, folderName.getResources().getString(R.string.title_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.icon, icon.getResources().getString(R.string.icon_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.icon, icon.getResources().getString(R.string.icon_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.iconGuidelineHorizontal, iconGuidelineHorizontal.getResources().getString(R.string.icon_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.iconGuidelineVertical, iconGuidelineVertical.getResources().getString(R.string.icon_guideline_vertical));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.indicatorGuidelineHorizontal, indicatorGuidelineHorizontal.getResources().getString(R.string.indicator_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.indicatorGuidelineVertical, indicatorGuidelineVertical.getResources().getString(R.string.indicator_guideline_vertical));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.knoxLogo, knoxLogo.getResources().getString(R.string.logo_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.knoxLogo, knoxLogo.getResources().getString(R.string.logo_width));
            // The root launcherLayout gets callback 1, which calls onClickLauncherLayout.
            this.launcherLayout.setOnClickListener(mCallback2);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.logoGuidelineHorizontal, logoGuidelineHorizontal.getResources().getString(R.string.logo_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.logoGuidelineVertical, logoGuidelineVertical.getResources().getString(R.string.logo_guideline_vertical));
            // The Space views between swatches get the palette_margin_width string, while the
            // swatches themselves get palette_color_width.
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.mboundView11, mboundView11.getResources().getString(R.string.palette_margin_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.mboundView13, mboundView13.getResources().getString(R.string.palette_margin_width));
            // The selection uninstall container gets callback 12, which calls
            // onClickSelectionUninstall.
            this.mboundView41.setOnClickListener(mCallback13);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.mboundView41, mboundView41.getResources().getString(R.string.selection_uninstall_layout_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.mboundView41, mboundView41.getResources().getString(R.string.selection_uninstall_layout_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.mboundView5, mboundView5.getResources().getString(R.string.palette_margin_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.mboundView7, mboundView7.getResources().getString(R.string.palette_margin_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.mboundView9, mboundView9.getResources().getString(R.string.palette_margin_width));
            // moreButton gets callback 10, which calls showPopupMenu.
            this.moreButton.setOnClickListener(mCallback11);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.moreButton, moreButton.getResources().getString(R.string.more_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.moreButton, moreButton.getResources().getString(R.string.more_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.moreGuidelineHorizontal, moreGuidelineHorizontal.getResources().getString(R.string.more_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.moreGuidelineVertical, moreGuidelineVertical.getResources().getString(R.string.more_guideline_vertical));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.nameDescriptionSpace, nameDescriptionSpace.getResources().getString(R.string.name_description_space_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.pagerGuidelineHorizontal, pagerGuidelineHorizontal.getResources().getString(R.string.pager_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.pagerIndicator, pagerIndicator.getResources().getString(R.string.indicator_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.pagerIndicator, pagerIndicator.getResources().getString(R.string.indicator_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.palette, palette.getResources().getString(R.string.palette_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.palette, palette.getResources().getString(R.string.palette_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.paletteGuidelineHorizontal, paletteGuidelineHorizontal.getResources().getString(R.string.palette_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.paletteGuidelineVertical, paletteGuidelineVertical.getResources().getString(R.string.palette_guideline_vertical));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.selectionUninstallLayoutGuidelineHorizontal, selectionUninstallLayoutGuidelineHorizontal.getResources().getString(R.string.selection_uninstall_layout_guideline_horizontal));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintGuidePercent(this.selectionUninstallLayoutGuidelineVertical, selectionUninstallLayoutGuidelineVertical.getResources().getString(R.string.selection_uninstall_layout_guideline_vertical));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.status, status.getResources().getString(R.string.status_space_height));
            // textDisclosure gets callback 11, which calls checkCountAndStartDebugScreen.
            this.textDisclosure.setOnClickListener(mCallback12);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.textDisclosure, textDisclosure.getResources().getString(R.string.description_width));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintHeightPercent(this.viewPager, viewPager.getResources().getString(R.string.pager_height));
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setCustomLayoutConstraintWidthPercent(this.viewPager, viewPager.getResources().getString(R.string.pager_width));
        }
        // With no view model, color receives 0 and folderColor1 receives COLOR1's non-night color.
        if ((dirtyFlags & 0x60L) != 0) {

            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.color, myMainViewModelCurrentColor);
            // folderColor1 shows COLOR1 for the current night mode, while color shows whatever the
            // view model reports as its current color.
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setInitColor(this.folderColor1, myMainViewModelGridId1Color);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Bound from the appName value read above; a null value reaches the adapter as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, myMainViewModelAppNameGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The two visibilities are complementary. Selection mode true gives mboundView41
            // VISIBLE and textDisclosure GONE; false or missing gives mboundView41 GONE and
            // textDisclosure VISIBLE.
            this.mboundView41.setVisibility(myMainViewModelIsSelectionModePeekContentBooleanViewVISIBLEVisibilityGONE);
            this.textDisclosure.setVisibility(myMainViewModelIsSelectionModePeekContentBooleanVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Image and text are both derived from the same selected app list, so they change
            // together in one pass.
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setUninstallImage(this.mboundView42, myMainViewModelSelectedAppListLiveDataGetValue);
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setUninstallText(this.mboundView43, myMainViewModelSelectedAppListLiveDataGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The page count comes from gridCount, not from the number of pager items; it is 0
            // whenever the grid property or its value is missing.
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setPageCount(this.pagerIndicator, mainViewModelGridPropertyLiveDataGridCount);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs for bit 0x1 (pager items changed), 0x20 (new view model) or 0x40 (full
            // invalidate).
            com.samsung.android.appseparation.view.launcher.BindingAdaptersKt.setPagerItems(this.viewPager, myMainViewModelPagerItemsGetValue);
        }
    }
    /**
     * Invoked with the number each callback was created with. Numbers 1 to 12 each have a case;
     * any other number does nothing. Every case does nothing when no view model is set at the time
     * of the click.
     */
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean mainViewModelNull;
        // localize variables for thread safety
        com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mainViewModel = mMainViewModel;
        switch(sourceId) {
            // From cancel (callback 8).
            case 8: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColorCancel();
                }
                break;
            }
            // From textDisclosure (callback 11).
            case 11: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.checkCountAndStartDebugScreen();
                }
                break;
            }
            // From folderColor1 (callback 2).
            case 2: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR1);
                }
                break;
            }
            // From folderColor4 (callback 5).
            case 5: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR4);
                }
                break;
            }
            // From folderColor3 (callback 4).
            case 4: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR3);
                }
                break;
            }
            // From the color view (callback 9).
            case 9: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColorPicker();
                }
                break;
            }
            // From folderColor5 (callback 6).
            case 6: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR5);
                }
                break;
            }
            // From folderColor2 (callback 3).
            case 3: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.COLOR2);
                }
                break;
            }
            // From mboundView41 (callback 12).
            case 12: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickSelectionUninstall();
                }
                break;
            }
            // From moreButton (callback 10).
            case 10: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.showPopupMenu();
                }
                break;
            }
            // From launcherLayout, the root layout (callback 1).
            case 1: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickLauncherLayout();
                }
                break;
            }
            // From folderColor6 (callback 7), which reports CUSTOM rather than a sixth numbered
            // color.
            case 7: {
                // mainViewModel != null
                mainViewModelNull = (mainViewModel) != (null);
                if (mainViewModelNull) {

                    mainViewModel.onClickColor(com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor.CUSTOM);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainViewModel.pagerItems
        flag 1 (0x2L): mainViewModel.appName
        flag 2 (0x4L): mainViewModel.selectedAppListLiveData
        flag 3 (0x8L): mainViewModel.isSelectionMode
        flag 4 (0x10L): mainViewModel.gridPropertyLiveData
        flag 5 (0x20L): mainViewModel
        flag 6 (0x40L): null
        flags 7-10 (0x80L-0x400L): branches of mainViewModel.isSelectionMode.getValue().peekContent() visibility
    flag mapping end*/
}
