/*
 * Concrete binding for launcher_activity, which has no layout variables and no observed fields. A
 * single dirty bit records whether a rebind is pending. invalidateAll sets that bit and schedules
 * a rebind. executeBindings only clears it, because nothing has to be written to the views.
 */
package com.samsung.android.appseparation.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class LauncherActivityBindingImpl extends LauncherActivityBinding {

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Nonzero while a rebind is pending; every read and write happens under the instance lock.
     */
    private long mDirtyFlags;

    public LauncherActivityBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the one tagged view, the fragment container, into bindings[0]; with
        // a null id table, only tagged views are found.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, sViewsWithIds));
    }

    private LauncherActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FragmentContainerView) bindings[0]);
        // -1 marks every bit dirty until invalidateAll narrows it to the single bit this layout
        // uses.
        this.mDirtyFlags = -1;
        this.fragmentContainerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so a rebind that runs at once already
        // sees pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so none can be set.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
