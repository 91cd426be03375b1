/*
 * Binds an item cell with an icon, a label, a root layout and five optional view stubs, and has no
 * variables of its own. Each stub is wrapped in a ViewStubProxy that is linked to this binding, so
 * a layout later inflated from a stub can have its own nested binding. executeBindings flushes
 * each nested binding that exists. Dirty state is a single bit, which invalidateAll sets and each
 * binding pass clears.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.knox.common.view.MaxLargeSizeTextView;
import com.samsung.knox.launcher.R;

public class ItemViewBindingImpl extends ItemViewBinding {

    private long mDirtyFlags;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 7 hold the views found by ID; slot 0 is the tagged root layout.
        sparseIntArray.put(R.id.stub_app_outline, 1);
        sViewsWithIds.put(R.id.stub_folder_ring, 2);
        sViewsWithIds.put(R.id.app_icon, 3);
        sViewsWithIds.put(R.id.stub_badge_number, 4);
        sViewsWithIds.put(R.id.stub_app_check_box, 5);
        sViewsWithIds.put(R.id.stub_badge_dot, 6);
        sViewsWithIds.put(R.id.app_label, 7);
    }

    public ItemViewBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // The size 8 is the root plus the seven ID-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemViewBindingImpl(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] objArr) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // slot 5 (stub_app_check_box) becomes the first ViewStubProxy, and slot 1
        // (stub_app_outline) becomes the second.
        super(component, root, 0, (AppCompatImageView) objArr[3], (MaxLargeSizeTextView) objArr[7], (ConstraintLayout) objArr[0], new ViewStubProxy((ViewStub) objArr[5]), new ViewStubProxy((ViewStub) objArr[1]), new ViewStubProxy((ViewStub) objArr[6]), new ViewStubProxy((ViewStub) objArr[4]), new ViewStubProxy((ViewStub) objArr[2]));
        this.mDirtyFlags = -1;
        this.appLayout.setTag(null);
        // Linking each proxy to this binding is what lets getBinding in executeBindings return the
        // inflated stub's own binding.
        this.stubAppCheckBox.setContainingBinding(this);
        this.stubAppOutline.setContainingBinding(this);
        this.stubBadgeDot.setContainingBinding(this);
        this.stubBadgeNumber.setContainingBinding(this);
        this.stubFolderRing.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read because there are no bound expressions. Every
        // pass forwards to the nested bindings whatever bit was set.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // getBinding returns null until a stub has been inflated with a binding, so each stub is
        // checked on its own.
        ViewDataBinding binding = this.stubAppCheckBox.getBinding();
        if (binding != null) {
            ViewDataBinding.executeBindingsOn(binding);
        }
        ViewDataBinding binding2 = this.stubAppOutline.getBinding();
        if (binding2 != null) {
            ViewDataBinding.executeBindingsOn(binding2);
        }
        ViewDataBinding binding3 = this.stubBadgeDot.getBinding();
        if (binding3 != null) {
            ViewDataBinding.executeBindingsOn(binding3);
        }
        ViewDataBinding binding4 = this.stubBadgeNumber.getBinding();
        if (binding4 != null) {
            ViewDataBinding.executeBindingsOn(binding4);
        }
        ViewDataBinding binding5 = this.stubFolderRing.getBinding();
        if (binding5 != null) {
            ViewDataBinding.executeBindingsOn(binding5);
        }
    }
}
