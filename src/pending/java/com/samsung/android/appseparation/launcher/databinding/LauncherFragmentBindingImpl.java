/*
 * Binds a 33-view launcher fragment layout to two view models. It sizes and positions views from
 * string resources, wires eleven click callbacks, and shows or hides the uninstall area from a
 * desktop-mode LiveData. All pending work is one bitmask, mDirtyFlags, guarded by
 * synchronized(this): the setters and the LiveData change handler OR bits into it, and
 * executeBindings takes and clears it, then applies only the groups whose bits are set. The
 * constructor maps the views, clears their tags, creates the callback objects and calls
 * invalidateAll, so the first pass applies every static layout value and attaches the listeners.
 * Clicks pass through numbered OnClickListener objects into _internalCallbackOnClick, which reads
 * the current view model fields when the click happens.
 */
package com.samsung.android.appseparation.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.launcher.BR;
import com.samsung.android.appseparation.launcher.R;
import com.samsung.android.appseparation.launcher.generated.callback.OnClickListener;
import com.samsung.android.appseparation.launcher.viewmodel.SeparatedFolderLauncherViewModel;
import com.samsung.knox.launcher.viewmodel.LauncherViewModel;

import layout.LayoutBindingAdapter;

public class LauncherFragmentBindingImpl extends LauncherFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps a view id to its slot in the bindings array for views found by id rather than by
     * binding tag; only R.id.folder_name is listed, landing in slot 32, which is the
     * ExtendedEditText handed to the base class.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.folder_name, 32);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    private final Space mboundView20;
    private final Space mboundView22;
    private final Space mboundView24;
    private final Space mboundView26;
    private final Space mboundView28;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * Each callback field holds a generated OnClickListener that carries a fixed source id, and
     * that id, not the field's position here, decides which branch of _internalCallbackOnClick
     * runs; for example mCallback1 carries id 1 and is attached to uninstallLayout.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback2;

    /**
     * Allocates 33 binding slots, indices 0 to 32, and fills them from the inflated root,
     * resolving tagged views plus the one id listed in sViewsWithIds.
     */
    public LauncherFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    /**
     * Passes the slot views to the base class in its fixed parameter order; the 1 is the count of
     * observable local fields, matching the single LiveData slot 0 that executeBindings registers.
     */
    private LauncherFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (com.samsung.android.appseparation.launcher.view.ExtendedEditText) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, so those tags do not remain
        // on the views once they are bound.
        this.cancel.setTag(null);
        this.cancelGuidelineVertical.setTag(null);
        this.color.setTag(null);
        this.colorGuidelineHorizontal.setTag(null);
        this.colorGuidelineVertical.setTag(null);
        this.constraintLayout.setTag(null);
        this.descriptionGuidelineHorizontal.setTag(null);
        this.descriptionGuidelineVertical.setTag(null);
        this.folderColor1.setTag(null);
        this.folderColor2.setTag(null);
        this.folderColor3.setTag(null);
        this.folderColor4.setTag(null);
        this.folderColor5.setTag(null);
        this.folderColor6.setTag(null);
        // The Space views at the even slots 20 to 28 sit between the palette swatches at the odd
        // slots 19 to 29, and they are held here as private fields rather than passed to the base
        // constructor; executeBindings gives each the palette margin width.
        this.mboundView20 = (android.widget.Space) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.Space) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.Space) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.widget.Space) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.Space) bindings[28];
        this.mboundView28.setTag(null);
        this.moreGuidelineVertical.setTag(null);
        this.moreOptions.setTag(null);
        this.palette.setTag(null);
        this.paletteGuidelineVertical.setTag(null);
        this.textDisclosure.setTag(null);
        this.titleGuidelineHorizontal.setTag(null);
        this.titleGuidelineVertical.setTag(null);
        this.titleIcon.setTag(null);
        this.titleIconGuidelineHorizontal.setTag(null);
        this.titleIconGuidelineVertical.setTag(null);
        this.uninstallGuidelineHorizontal.setTag(null);
        this.uninstallGuidelineVertical.setTag(null);
        this.uninstallLayout.setTag(null);
        // Ties this binding to the root view through its tag, so the binding can be looked up
        // again from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 11);
        // The callbacks are created after every view is assigned and before invalidateAll
        // schedules the first pass, because that pass attaches them; a listener field still null
        // at that point would leave its view without a click handler.
        mCallback6 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 10);
        mCallback7 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.samsung.android.appseparation.launcher.generated.callback.OnClickListener(this, 3);
        // Schedules the first full pass; mDirtyFlags starts at -1, but invalidateAll overwrites it
        // with 0x8.
        invalidateAll();
    }

    /**
     * Bit meanings in mDirtyFlags: 0x1 means the desktop-mode LiveData in slot 0 changed, 0x2
     * means separatedFolderLauncherViewModel was set, 0x4 means launcherViewModel was set, and 0x8
     * means full invalidation; 0x10 and 0x20 appear only in the local copy inside executeBindings.
     * invalidateAll assigns 0x8 rather than OR-ing it, and 0x8 alone triggers both the static
     * layout block and the visibility block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is still waiting for executeBindings to consume it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by BR id. It returns false for ids this layout does not declare, so
     * callers can tell the value was ignored; a value of the wrong type throws ClassCastException
     * at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.separatedFolderLauncherViewModel == variableId) {
            setSeparatedFolderLauncherViewModel((SeparatedFolderLauncherViewModel) variable);
        }
        else if (BR.launcherViewModel == variableId) {
            setLauncherViewModel((LauncherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the folder view model and marks bit 0x2; no view property in executeBindings depends
     * on that bit, because every use of this view model is inside click callbacks that read the
     * field when the click happens.
     */
    @Override
    public void setSeparatedFolderLauncherViewModel(SeparatedFolderLauncherViewModel SeparatedFolderLauncherViewModel) {
        this.mSeparatedFolderLauncherViewModel = SeparatedFolderLauncherViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.separatedFolderLauncherViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of mask 0xd, so replacing this view model makes the next pass re-read its
     * desktop-mode event, re-register slot 0 and recompute uninstallLayout visibility.
     */
    @Override
    public void setLauncherViewModel(LauncherViewModel LauncherViewModel) {
        this.mLauncherViewModel = LauncherViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.launcherViewModel);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed local field changes; slot 0 is the only one, and
     * executeBindings registers it to the desktop-mode event LiveData. Returning true makes the
     * base class request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLauncherViewModelSelectionEventLiveData((androidx.lifecycle.MutableLiveData<com.samsung.knox.common.util.Event<java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    /**
     * A value change on the observed LiveData arrives with BR._all, which sets bit 0x1 so the next
     * pass recomputes visibility; any other field id is ignored and returns false.
     */
    private boolean onChangeLauncherViewModelSelectionEventLiveData(androidx.lifecycle.MutableLiveData<com.samsung.knox.common.util.Event<java.lang.Boolean>> LauncherViewModelSelectionEventLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, then does the view work
        // outside it; a setter that runs meanwhile sets fresh bits and schedules another pass, so
        // its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int launcherViewModelIsDeskTopModeEnableViewGONEVISIBLE = 0;
        androidx.lifecycle.LiveData<com.samsung.knox.common.util.Event<java.lang.Boolean>> launcherViewModelDesktopModeEvent = null;
        com.samsung.knox.common.util.Event<java.lang.Boolean> launcherViewModelDesktopModeEventGetContent = null;
        // Reads the field once so the whole pass uses a single reference even if the setter runs
        // concurrently.
        com.samsung.knox.launcher.viewmodel.LauncherViewModel launcherViewModel = mLauncherViewModel;
        boolean launcherViewModelDesktopModeEventGetContent1 = false;
        java.lang.Boolean launcherViewModelDesktopModeEventGetContentPeekContent = null;

        // Mask 0xd combines 0x1, 0x4 and 0x8: a LiveData value change, a new launcherViewModel, or
        // full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {

                if (launcherViewModel != null) {
                    // read launcherViewModel.desktopModeEvent
                    launcherViewModelDesktopModeEvent = launcherViewModel.getDesktopModeEvent();
                }
                // Re-points observed slot 0 at the current LiveData, replacing any earlier one, so
                // later value changes reach onFieldChange with id 0; the call is made even when
                // the LiveData is null.
                updateLiveDataRegistration(0, launcherViewModelDesktopModeEvent);


                if (launcherViewModelDesktopModeEvent != null) {
                    // read launcherViewModel.desktopModeEvent.getValue()
                    launcherViewModelDesktopModeEventGetContent = launcherViewModelDesktopModeEvent.getValue();
                }


                if (launcherViewModelDesktopModeEventGetContent != null) {
                    // read launcherViewModel.desktopModeEvent.getValue().peekContent()
                    launcherViewModelDesktopModeEventGetContentPeekContent = launcherViewModelDesktopModeEventGetContent.peekContent();
                }


                // safeUnbox turns a null Boolean into false, so any missing link in the chain
                // (null view model, null LiveData, null Event or null content) ends as false.
                // Example: with a view model whose event holds true, the result is true and
                // uninstallLayout becomes View.VISIBLE; with no view model set, the result is
                // false and it becomes View.GONE.
                launcherViewModelDesktopModeEventGetContent1 = androidx.databinding.ViewDataBinding.safeUnbox(launcherViewModelDesktopModeEventGetContentPeekContent);
            // Bits 0x10 and 0x20 record which branch was taken, but only in the local copy, and
            // nothing later in this method reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(launcherViewModelDesktopModeEventGetContent1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read launcherViewModel.desktopModeEvent.getValue().peekContent() ? View.VISIBLE : View.GONE
                launcherViewModelIsDeskTopModeEnableViewGONEVISIBLE = ((launcherViewModelDesktopModeEventGetContent1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs only when 0x8 is set, that is after construction or an explicit invalidateAll.
        // Every height, width and guideline value is a string resource read through that view's
        // own Resources and passed to LayoutBindingAdapter. The click listeners are attached only
        // in this block, so later passes neither reattach nor detach them.
        if  ((dirtyFlags & 0x8L) != 0) {

            LayoutBindingAdapter.setHeight(this.cancel, this.cancel.getResources().getString(R.string.color_height));
            LayoutBindingAdapter.setWidth(this.cancel, this.cancel.getResources().getString(R.string.color_width));
            LayoutBindingAdapter.setGuideline(this.cancelGuidelineVertical, this.cancelGuidelineVertical.getResources().getString(R.string.cancel_guideline_vertical));
            LayoutBindingAdapter.setHeight(this.color, this.color.getResources().getString(R.string.color_height));
            LayoutBindingAdapter.setWidth(this.color, this.color.getResources().getString(R.string.color_width));
            LayoutBindingAdapter.setGuideline(this.colorGuidelineHorizontal, this.colorGuidelineHorizontal.getResources().getString(R.string.color_guideline_horizontal));
            LayoutBindingAdapter.setGuideline(this.colorGuidelineVertical, this.colorGuidelineVertical.getResources().getString(R.string.color_guideline_vertical));
            LayoutBindingAdapter.setGuideline(this.descriptionGuidelineHorizontal, this.descriptionGuidelineHorizontal.getResources().getString(R.string.description_guideline_horizontal));
            LayoutBindingAdapter.setGuideline(this.descriptionGuidelineVertical, this.descriptionGuidelineVertical.getResources().getString(R.string.description_guideline_vertical));
            LayoutBindingAdapter.setPaletteItemWidth(this.folderColor1, this.folderColor1.getResources().getString(R.string.color_width));
            // Only the first swatch receives an initial color here, taken from FolderColor.COLOR1;
            // the other five swatches get only a width.
            com.samsung.android.appseparation.launcher.view.BindingAdapterKt.setInitColor(this.folderColor1, com.samsung.android.appseparation.launcher.constant.FolderColor.COLOR1.getColor());
            LayoutBindingAdapter.setPaletteItemWidth(this.folderColor2, this.folderColor2.getResources().getString(R.string.color_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.folderColor3, this.folderColor3.getResources().getString(R.string.color_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.folderColor4, this.folderColor4.getResources().getString(R.string.color_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.folderColor5, this.folderColor5.getResources().getString(R.string.color_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.folderColor6, this.folderColor6.getResources().getString(R.string.color_width));
            // The five Space spacers between the six swatches all take palette_color_margin_width,
            // while the swatches themselves take color_width.
            LayoutBindingAdapter.setPaletteItemWidth(this.mboundView20, this.mboundView20.getResources().getString(R.string.palette_color_margin_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.mboundView22, this.mboundView22.getResources().getString(R.string.palette_color_margin_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.mboundView24, this.mboundView24.getResources().getString(R.string.palette_color_margin_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.mboundView26, this.mboundView26.getResources().getString(R.string.palette_color_margin_width));
            LayoutBindingAdapter.setPaletteItemWidth(this.mboundView28, this.mboundView28.getResources().getString(R.string.palette_color_margin_width));
            LayoutBindingAdapter.setGuideline(this.moreGuidelineVertical, this.moreGuidelineVertical.getResources().getString(R.string.more_guideline_vertical));
            LayoutBindingAdapter.setHeight(this.moreOptions, this.moreOptions.getResources().getString(R.string.color_height));
            LayoutBindingAdapter.setWidth(this.moreOptions, this.moreOptions.getResources().getString(R.string.color_width));
            LayoutBindingAdapter.setHeight(this.palette, this.palette.getResources().getString(R.string.palette_height));
            LayoutBindingAdapter.setWidth(this.palette, this.palette.getResources().getString(R.string.palette_width));
            LayoutBindingAdapter.setGuideline(this.paletteGuidelineVertical, this.paletteGuidelineVertical.getResources().getString(R.string.palette_guideline_vertical));
            LayoutBindingAdapter.setTextWidth(this.textDisclosure, this.textDisclosure.getResources().getString(R.string.description_width));
            LayoutBindingAdapter.setTextHeight(this.textDisclosure, this.textDisclosure.getResources().getString(R.string.description_height));
            LayoutBindingAdapter.setGuideline(this.titleGuidelineHorizontal, this.titleGuidelineHorizontal.getResources().getString(R.string.title_guideline_horizontal));
            LayoutBindingAdapter.setGuideline(this.titleGuidelineVertical, this.titleGuidelineVertical.getResources().getString(R.string.title_guideline_vertical));
            LayoutBindingAdapter.setHeight(this.titleIcon, this.titleIcon.getResources().getString(R.string.title_icon_height));
            LayoutBindingAdapter.setWidth(this.titleIcon, this.titleIcon.getResources().getString(R.string.title_icon_width));
            LayoutBindingAdapter.setGuideline(this.titleIconGuidelineHorizontal, this.titleIconGuidelineHorizontal.getResources().getString(R.string.title_icon_guideline_horizontal));
            LayoutBindingAdapter.setGuideline(this.titleIconGuidelineVertical, this.titleIconGuidelineVertical.getResources().getString(R.string.title_icon_guideline_vertical));
            // The two uninstall guidelines go through setUninstallGuideline, whereas every other
            // guideline in this block uses setGuideline.
            LayoutBindingAdapter.setUninstallGuideline(this.uninstallGuidelineHorizontal, this.uninstallGuidelineHorizontal.getResources().getString(R.string.uninstall_guideline_horizontal));
            LayoutBindingAdapter.setUninstallGuideline(this.uninstallGuidelineVertical, this.uninstallGuidelineVertical.getResources().getString(R.string.uninstall_guideline_vertical));
            LayoutBindingAdapter.setHeight(this.uninstallLayout, this.uninstallLayout.getResources().getString(R.string.uninstall_height));
            LayoutBindingAdapter.setWidth(this.uninstallLayout, this.uninstallLayout.getResources().getString(R.string.uninstall_width));
            // Listener-to-id map: cancel is 11, color is 3, folderColor1 to folderColor6 are 5 to
            // 10 in order, moreOptions is 4, textDisclosure is 2 and uninstallLayout is 1;
            // _internalCallbackOnClick switches on these ids.
            this.cancel.setOnClickListener(mCallback11);
            this.color.setOnClickListener(mCallback3);
            this.folderColor1.setOnClickListener(mCallback5);
            this.folderColor2.setOnClickListener(mCallback6);
            this.folderColor3.setOnClickListener(mCallback7);
            this.folderColor4.setOnClickListener(mCallback8);
            this.folderColor5.setOnClickListener(mCallback9);
            this.folderColor6.setOnClickListener(mCallback10);
            this.moreOptions.setOnClickListener(mCallback4);
            this.textDisclosure.setOnClickListener(mCallback2);
            this.uninstallLayout.setOnClickListener(mCallback1);
        }
        // Applies the visibility computed above; because 0x8 is inside mask 0xd, the first pass
        // also sets it from whatever the event holds at that moment, which is GONE if no
        // launcherViewModel has been set yet.
        if ((dirtyFlags & 0xdL) != 0) {

            this.uninstallLayout.setVisibility(launcherViewModelIsDeskTopModeEnableViewGONEVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // separatedFolderLauncherViewModel != null
        boolean separatedFolderLauncherViewModelJavaLangObjectNull = false;
        // separatedFolderLauncherViewModel
        com.samsung.android.appseparation.launcher.viewmodel.SeparatedFolderLauncherViewModel separatedFolderLauncherViewModel = mSeparatedFolderLauncherViewModel;
            // launcherViewModel != null
            boolean launcherViewModelJavaLangObjectNull = false;
        // launcherViewModel
        com.samsung.knox.launcher.viewmodel.LauncherViewModel launcherViewModel = mLauncherViewModel;

        // Routes a click by the source id carried by its listener. Each view model is read once
        // from its field at click time, and a branch does nothing if the view model it calls is
        // null, so clicks that arrive before the setters run are dropped.
        switch(sourceId) {
            // Cancel button: calls onClickCancel on the folder view model when that view model is
            // set.
            case 11: {
                // separatedFolderLauncherViewModel != null
                launcherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (launcherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickCancel();
                }
                break;
            }
            // Second swatch: id 6 selects COLOR2; the swatch ids run from 5 to 10 for folderColor1
            // to folderColor6.
            case 6: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickPaletteColor(com.samsung.android.appseparation.launcher.constant.FolderColor.COLOR2);
                }
                break;
            }
            // textDisclosure tap: every tap is forwarded to checkCountAndStartDebugScreen, with no
            // filtering done here.
            case 2: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.checkCountAndStartDebugScreen();
                }
                break;
            }
            case 9: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickPaletteColor(com.samsung.android.appseparation.launcher.constant.FolderColor.COLOR5);
                }
                break;
            }
            case 5: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickPaletteColor(com.samsung.android.appseparation.launcher.constant.FolderColor.COLOR1);
                }
                break;
            }
            // uninstallLayout is the only click routed to launcherViewModel rather than to the
            // folder view model.
            case 1: {
                // launcherViewModel != null
                launcherViewModelJavaLangObjectNull = (launcherViewModel) != (null);
                if (launcherViewModelJavaLangObjectNull) {
                    launcherViewModel.collectCheckedApps();
                }
                break;
            }
            case 8: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickPaletteColor(com.samsung.android.appseparation.launcher.constant.FolderColor.COLOR4);
                }
                break;
            }
            // moreOptions opens the popup menu through the folder view model.
            case 4: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.showPopupMenu();
                }
                break;
            }
            // The sixth swatch selects FolderColor.CUSTOM rather than a sixth fixed color.
            case 10: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickPaletteColor(com.samsung.android.appseparation.launcher.constant.FolderColor.CUSTOM);
                }
                break;
            }
            case 7: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickPaletteColor(com.samsung.android.appseparation.launcher.constant.FolderColor.COLOR3);
                }
                break;
            }
            // The color view opens the color picker instead of selecting a color directly.
            case 3: {
                // separatedFolderLauncherViewModel != null
                separatedFolderLauncherViewModelJavaLangObjectNull = (separatedFolderLauncherViewModel) != (null);
                if (separatedFolderLauncherViewModelJavaLangObjectNull) {
                    separatedFolderLauncherViewModel.onClickColorPicker();
                }
                break;
            }
        }
    }
}
