/*
 * Binds the customize screen: a ConstraintLayout holding a rounded container, a toolbar, a scroll
 * view and four included bindings (edit name, icon picker, preview, bottom bar). A single
 * CustomizeViewModel arrives through setVariable or setCustomizeViewModel. executeBindings passes
 * it to all four includes and applies its recycler view width percent to the rounded container.
 * Invalidation, pending checks, the lifecycle owner and execution are each forwarded to the four
 * includes, so they stay in step with this parent.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;

public class CustomizeActivityBindingImpl extends CustomizeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots come from mapBindings. Slot 2 holds the edit-name and icon-picker includes
        // (5, 6), slot 3 the preview (7) and slot 4 the bottom bar (8). The toolbar is 9, the
        // scroll view 10, the contents 11, the bottom round corner 12, rounded is 1 and the root is 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Two includes share container slot 2. The names, slot indexes and layout ids are parallel
        // arrays, so position 0 in each describes the edit-name include and position 1 the icon
        // picker.
        sIncludes.setIncludes(2, 
            new String[] {"customize_edit_name", "customize_icon_picker"},
            new int[] {5, 6},
            new int[] {R.layout.customize_edit_name,
                R.layout.customize_icon_picker});
        sIncludes.setIncludes(3, 
            new String[] {"customize_preview"},
            new int[] {7},
            new int[] {R.layout.customize_preview});
        sIncludes.setIncludes(4, 
            new String[] {"customize_bottom_bar"},
            new int[] {8},
            new int[] {R.layout.customize_bottom_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.customize_contents, 11);
        sViewsWithIds.put(R.id.bottom_round_corner, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.samsung.knox.launcher.databinding.CustomizePreviewBinding mboundView31;
    @NonNull
    private final com.samsung.knox.launcher.databinding.CustomizeBottomBarBinding mboundView4;

    public CustomizeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CustomizeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field ids this binding observes. It matches ids 0 (picker)
        // and 1 (editName) handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.samsung.knox.common.view.RoundedCornerFrameLayout) bindings[12]
            , (com.samsung.knox.launcher.databinding.CustomizeBottomBarBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.samsung.knox.launcher.databinding.CustomizePreviewBinding) bindings[7]
            , (com.samsung.knox.launcher.databinding.CustomizeEditNameBinding) bindings[5]
            , (com.samsung.knox.launcher.databinding.CustomizeIconPickerBinding) bindings[6]
            , (com.samsung.knox.common.view.RoundedCornerConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        this.bottomButton.setTag(null);
        // Each included binding is registered with this parent through setContainedBinding. Here
        // that covers editName, the preview, the bottom bar and the picker.
        setContainedBinding(this.editName);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // The preview include is the same slot-7 object handed to the superclass, kept here under
        // its own field so it can be invalidated, forwarded and executed.
        this.mboundView31 = (com.samsung.knox.launcher.databinding.CustomizePreviewBinding) bindings[7];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (com.samsung.knox.launcher.databinding.CustomizeBottomBarBinding) bindings[8];
        setContainedBinding(this.mboundView4);
        setContainedBinding(this.picker);
        this.rounded.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment sets only flag 3 (0x8), replacing earlier bits. Because 0x8 &
                // 0xc is non-zero, the next executeBindings pushes the view model again.
                mDirtyFlags = 0x8L;
        }
        editName.invalidateAll();
        picker.invalidateAll();
        mboundView31.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, then each include in turn. The first include
        // with pending work ends the check with true.
        if (editName.hasPendingBindings()) {
            return true;
        }
        if (picker.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.customizeViewModel == variableId) {
            setCustomizeViewModel((com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomizeViewModel(@Nullable com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel CustomizeViewModel) {
        this.mCustomizeViewModel = CustomizeViewModel;
        synchronized(this) {
            // Flag 2 (0x4) records a new view model. notifyPropertyChanged then tells observers of
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.customizeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so all four includes use the same owner as this parent.
        super.setLifecycleOwner(lifecycleOwner);
        editName.setLifecycleOwner(lifecycleOwner);
        picker.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the picker and the edit-name includes. Any other id returns false
        // and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangePicker((com.samsung.knox.launcher.databinding.CustomizeIconPickerBinding) object, fieldId);
            case 1 :
                return onChangeEditName((com.samsung.knox.launcher.databinding.CustomizeEditNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePicker(com.samsung.knox.launcher.databinding.CustomizeIconPickerBinding Picker, int fieldId) {
        // Only a BR._all change sets flag 0 and returns true; other field ids are ignored. Flag 0
        // lies outside the 0xc mask, so it never causes the view model to be pushed again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditName(com.samsung.knox.launcher.databinding.CustomizeEditNameBinding EditName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // bindings run sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0.0f when the view model is null. A null model therefore sets a width percent of 0
        // on the rounded container.
        float androidCustomizeViewModelRecyclerViewWidthPercent = 0.0f;
        com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel customizeViewModel = mCustomizeViewModel;

        // 0xc covers flag 2 (a new view model) and flag 3 (a full invalidate). For example, after
        // only setCustomizeViewModel the flags are 0x4, and 0x4 & 0xc = 0x4, so the model is
        // pushed. After only onChangePicker they are 0x1, and 0x1 & 0xc = 0, so the push is
        // skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            if (customizeViewModel != null) {
                androidCustomizeViewModelRecyclerViewWidthPercent = customizeViewModel.getRecyclerViewWidthPercent();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The same reference, null included, is passed to all four includes, so they always
            // share one view model.
            this.editName.setViewModel(customizeViewModel);
            this.mboundView31.setViewModel(customizeViewModel);
            this.mboundView4.setViewModel(customizeViewModel);
            this.picker.setViewModel(customizeViewModel);
            com.samsung.knox.launcher.home.HomeBinding.bindRecyclerViewWidthPercent(this.rounded, androidCustomizeViewModelRecyclerViewWidthPercent);
        }
        // Each include runs its own pending bindings on every pass, whether or not any of this
        // binding's dirty bits were set.
        executeBindingsOn(editName);
        executeBindingsOn(picker);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): picker
        flag 1 (0x2L): editName
        flag 2 (0x4L): customizeViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
