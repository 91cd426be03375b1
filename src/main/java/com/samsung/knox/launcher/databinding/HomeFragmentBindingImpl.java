/*
 * Binds the home screen: a rounded ConstraintLayout root holding the app recycler view, an
 * empty-state scroll view with an included no-apps layout, a select view and a lazily inflated
 * select-all stub. It applies LayoutViewModel's recyclerViewWidthPercent LiveData to the inner
 * constraintLayout through HomeBinding.bindRecyclerViewWidthPercent, and passes HomeViewModelBase
 * on to the included binding. It also manages that included binding: invalidation, the pending
 * check, the lifecycle owner and execution are all passed down, and the stub's binding is executed
 * once the stub has been inflated.
 */
package com.samsung.knox.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots are used. Slot 1, the empty scroll view, holds the no_apps_layout include,
        // whose binding is put in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"no_apps_layout"}, new int[] {3}, new int[] {com.samsung.knox.launcher.R.layout.no_apps_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stub_item_select_all_layout, 4);
        sViewsWithIds.put(R.id.home_item_recycler_view, 5);
        sViewsWithIds.put(R.id.select, 6);
    }
    // views
    @NonNull
    private final com.samsung.knox.common.view.RoundedCornerConstraintLayout mboundView0;

    public HomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 is the included binding and 1 is the width LiveData. The stub in
        // slot 4 is wrapped in a ViewStubProxy because it has no view of its own until it is
        // inflated.
        super(bindingComponent, root, 2
            , (com.samsung.knox.common.view.RoundedCornerLinearLayout) bindings[2]
            , (com.samsung.knox.common.view.RoundedCornerNestedScrollView) bindings[1]
            , (com.samsung.knox.launcher.home.view.LauncherRecyclerView) bindings[5]
            , (com.samsung.knox.launcher.databinding.NoAppsLayoutBinding) bindings[3]
            , (com.samsung.knox.common.view.RoundedCornerFrameLayout) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        this.constraintLayout.setTag(null);
        this.emptyScrollView.setTag(null);
        this.mboundView0 = (com.samsung.knox.common.view.RoundedCornerConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child makes its changes reach onFieldChange as id 0. Linking the stub
        // lets a binding inflated from it be tied to this parent.
        setContainedBinding(this.noAppsLayout);
        this.stubItemSelectAllLayout.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 marks a full invalidation. The included layout is invalidated too, so both
                // redo every expression.
                mDirtyFlags = 0x10L;
        }
        noAppsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the child has work, so waiting on this binding
        // covers the nested layout as well.
        if (noAppsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoAppsLayout((com.samsung.knox.launcher.databinding.NoAppsLayoutBinding) object, fieldId);
            case 1 :
                return onChangeLayoutViewModelRecyclerViewWidthPercent((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0, which none of the masks in executeBindings (0x1a, 0x14) tests. The change only
     * schedules a pass, and that pass ends by executing the child.
     */
    private boolean onChangeNoAppsLayout(com.samsung.knox.launcher.databinding.NoAppsLayoutBinding NoAppsLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutViewModelRecyclerViewWidthPercent(androidx.lifecycle.LiveData layoutViewModelRecyclerViewWidthPercent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so LiveData bound inside the included layout follow the same
        // lifecycle.
        noAppsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setHomeViewModelBase(@Nullable com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase homeViewModelBase) {
        this.mHomeViewModelBase = homeViewModelBase;
        synchronized(this) {
            // Bit 2 leads, through the mask 0x14, to the model being passed on to noAppsLayout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeViewModelBase);
        super.requestRebind();
    }

    @Override
    public void setLayoutViewModel(@Nullable com.samsung.knox.launcher.home.viewmodel.LayoutViewModel layoutViewModel) {
        this.mLayoutViewModel = layoutViewModel;
        synchronized(this) {
            // Bit 3 belongs to the mask 0x1a, so the width LiveData is fetched again from the new
            // model and observed instead of the old one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.layoutViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase homeViewModelBase = mHomeViewModelBase;
        com.samsung.knox.launcher.home.viewmodel.LayoutViewModel layoutViewModel = mLayoutViewModel;
        androidx.lifecycle.LiveData<java.lang.Float> layoutViewModelRecyclerViewWidthPercent = null;
        java.lang.Float layoutViewModelRecyclerViewWidthPercentGetValue = null;
        float homeActivityBinding0 = 0;

        // 0x1a is bit 1 (a new LiveData value), bit 3 (a new layout model) and bit 4 (a full
        // invalidation).
        if ((dirtyFlags & 0x1aL) != 0) {


                if (layoutViewModel != null) {
                    // read layoutViewModel.recyclerViewWidthPercent
                    layoutViewModelRecyclerViewWidthPercent = layoutViewModel.getRecyclerViewWidthPercent();
                }
                // Slot 1 is re-registered even with a null LiveData, so an old LiveData stops
                // triggering rebinds.
                updateLiveDataRegistration(1, layoutViewModelRecyclerViewWidthPercent);


            if (layoutViewModelRecyclerViewWidthPercent != null) {
                // read layoutViewModel.recyclerViewWidthPercent.getValue()
                layoutViewModelRecyclerViewWidthPercentGetValue = layoutViewModelRecyclerViewWidthPercent.getValue();
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(layoutViewModel.recyclerViewWidthPercent.getValue())
                homeActivityBinding0 = androidx.databinding.ViewDataBinding.safeUnbox(layoutViewModelRecyclerViewWidthPercentGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            com.samsung.knox.launcher.home.HomeBinding.bindRecyclerViewWidthPercent(this.constraintLayout, homeActivityBinding0);
        }
        // 0x14 is bit 2 (a new HomeViewModelBase) plus bit 4 (a full invalidation).
        if ((dirtyFlags & 0x14L) != 0) {

            this.noAppsLayout.setHomeViewModelBase(homeViewModelBase);
        }
        // The child is executed on every pass whatever the mask, so its own pending changes are
        // applied in the same pass as the parent's.
        executeBindingsOn(noAppsLayout);
        // the stub has no binding until it is inflated
        if (stubItemSelectAllLayout.getBinding() != null) {
            executeBindingsOn(stubItemSelectAllLayout.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noAppsLayout
        flag 1 (0x2L): layoutViewModel.recyclerViewWidthPercent
        flag 2 (0x4L): homeViewModelBase
        flag 3 (0x8L): layoutViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
