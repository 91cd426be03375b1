/*
 * Binds a LinearLayout holding a title text view and a recycler view to a LauncherStateViewModel.
 * The title comes from getHiddenDialogTitle, and the list comes from getFolderRemovedSelectionList
 * through HomeBinding.bindSelectedItemList. Neither value is observed, so the views refresh only
 * when the view model is set again or the binding is invalidated; bit 0 and bit 1 of the dirty
 * mask record those two causes.
 */
package com.samsung.knox.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.knox.launcher.BR;

public class HiddenItemFragmentBindingImpl extends HiddenItemFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so all three views are found through their layout tags and fill slots
     * 0–2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;

    public HiddenItemFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HiddenItemFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, which is why onFieldChange has no cases and always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation; the mask 0x3 in executeBindings includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.launcherStateViewModel is accepted. For any other id, false is returned so the
        // caller can tell the variable was not set.
        if (BR.launcherStateViewModel == variableId) {
            setLauncherStateViewModel((com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLauncherStateViewModel(@Nullable com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel launcherStateViewModel) {
        this.mLauncherStateViewModel = launcherStateViewModel;
        synchronized(this) {
            // Bit 0 is enough to re-read both the title and the list, because both use the mask
            // 0x3.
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
        java.lang.String launcherStateViewModelHiddenDialogTitle = null;
        com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;
        java.util.List<com.samsung.knox.common.model.Item> launcherStateViewModelFolderRemovedSelectionList = null;

        // Either bit re-reads both values. With a null model both stay null, and null reaches the
        // text view and the list adapter.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    if (launcherStateViewModel != null) {
                        // read launcherStateViewModel.hiddenDialogTitle
                        launcherStateViewModelHiddenDialogTitle = launcherStateViewModel.getHiddenDialogTitle();
                        // read launcherStateViewModel.folderRemovedSelectionList
                        launcherStateViewModelFolderRemovedSelectionList = launcherStateViewModel.getFolderRemovedSelectionList();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, launcherStateViewModelHiddenDialogTitle);
            // The list is read once per pass. Later changes inside the returned list are not seen
            // until the model is set again or the binding is invalidated.
            com.samsung.knox.launcher.home.HomeBinding.bindSelectedItemList(this.mboundView2, launcherStateViewModelFolderRemovedSelectionList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): launcherStateViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
