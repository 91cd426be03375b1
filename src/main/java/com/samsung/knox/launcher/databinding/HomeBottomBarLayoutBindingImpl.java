/*
 * Binds a bottom bar of uninstall, disable and hide buttons to a LauncherStateViewModel. It shows
 * the hide button only when isSupportHide is true and routes each button's click to the matching
 * view-model action. Three listener objects, each built with a source id, call back into
 * _internalCallbackOnClick, which reads the current view model at click time, so a model set after
 * the listeners were attached is still used. Bit 0 of the dirty mask marks a new model, bit 1 a
 * full invalidation, and bits 2–3 record which branch of isSupportHide was taken.
 */
package com.samsung.knox.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.knox.launcher.BR;

/**
 * The class implements the listener callback interface so the click objects built in the
 * constructor can hand clicks back to this binding.
 */
public class HomeBottomBarLayoutBindingImpl extends HomeBottomBarLayoutBinding implements com.samsung.knox.launcher.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public HomeBottomBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeBottomBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, slot 1 uninstall, slot 2 disable and slot 3 hide.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.disableButton.setTag(null);
        this.hideButton.setTag(null);
        this.homeBottomBarLayout.setTag(null);
        this.uninstallButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.samsung.knox.launcher.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.samsung.knox.launcher.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.samsung.knox.launcher.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 re-applies both the hide visibility (mask 0x3) and the click listeners
                // (mask 0x2).
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLauncherStateViewModel(@Nullable com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel launcherStateViewModel) {
        this.mLauncherStateViewModel = launcherStateViewModel;
        synchronized(this) {
            // Bit 0 re-evaluates only the visibility. The listeners need no re-attaching because
            // they look up the model when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.launcherStateViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean launcherStateViewModelIsSupportHide = false;
        com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;
        int homeBottomBarLayoutHideButtonVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null model, isSupportHide stays false, so the hide button ends up
                    // GONE.
                    if (launcherStateViewModel != null) {
                        // read launcherStateViewModel.isSupportHide()
                        launcherStateViewModelIsSupportHide = launcherStateViewModel.isSupportHide();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(launcherStateViewModelIsSupportHide) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read launcherStateViewModel.isSupportHide() ? View.VISIBLE : View.GONE
                    homeBottomBarLayoutHideButtonVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE = ((launcherStateViewModelIsSupportHide) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.hideButton.setVisibility(homeBottomBarLayoutHideButtonVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        // Bit 1 is set only by invalidateAll, which includes the constructor, so the listeners are
        // attached once per invalidation and not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.disableButton.setOnClickListener(mCallback2);
            this.hideButton.setOnClickListener(mCallback3);
            this.uninstallButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId selects the action. An id other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // launcherStateViewModel
                com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;
                // launcherStateViewModel != null
                boolean launcherStateViewModelJavaLangObjectNull = false;



                launcherStateViewModelJavaLangObjectNull = (launcherStateViewModel) != (null);
                if (launcherStateViewModelJavaLangObjectNull) {



                    launcherStateViewModel.hide();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // launcherStateViewModel != null
                boolean launcherStateViewModelJavaLangObjectNull = false;
                // launcherStateViewModel
                com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;



                launcherStateViewModelJavaLangObjectNull = (launcherStateViewModel) != (null);
                if (launcherStateViewModelJavaLangObjectNull) {



                    launcherStateViewModel.uninstall();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // launcherStateViewModel != null
                boolean launcherStateViewModelJavaLangObjectNull = false;
                // launcherStateViewModel
                com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;



                launcherStateViewModelJavaLangObjectNull = (launcherStateViewModel) != (null);
                if (launcherStateViewModelJavaLangObjectNull) {



                    launcherStateViewModel.disable();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launcherStateViewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): launcherStateViewModel.isSupportHide()
        flag 3 (0x8L): !launcherStateViewModel.isSupportHide()
    flag mapping end*/
}
