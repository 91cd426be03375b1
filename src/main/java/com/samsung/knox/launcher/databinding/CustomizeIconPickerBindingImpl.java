/*
 * Holds the two ExpandedGridView lists of an icon-picker card, found by id, and keeps a
 * CustomizeViewModel reference without binding any view to it. Nothing is observed, so
 * executeBindings only clears the dirty flags.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.view.ExpandedGridView;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public class CustomizeIconPickerBindingImpl extends CustomizeIconPickerBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // color_list and icon_list carry no binding expressions, so they are found by id and
        // stored at indexes 1 and 2 for the base class constructor.
        sViewsWithIds.put(R.id.color_list, 1);
        sViewsWithIds.put(R.id.icon_list, 2);
    }

    private long mDirtyFlags;
    private final CardView mboundView0;

    private CustomizeIconPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 means no LiveData slots are observed, which is why onFieldChange returns false for
        // every input.
        super(bindingComponent, root, 0, (ExpandedGridView) bindings[1], (ExpandedGridView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public CustomizeIconPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CustomizeViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable CustomizeViewModel Viewmodel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since no view
        // here reads the view model.
        this.mViewModel = Viewmodel;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole binding pass, and
        // afterwards hasPendingBindings reports false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
