/*
 * Binds a select-all row to a LauncherStateViewModel, whose onClickSelectAll receives taps on the
 * check box. The constructor maps the row's four views from the root, creates one click callback
 * and marks everything dirty, so the first executeBindings pass attaches that callback to the
 * check box. The view model setter only stores the model and flags bit 1. The click handler reads
 * the stored model when the tap happens, so swapping models needs no new listener. All dirty bits
 * are read and written under synchronized(this).
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.generated.callback.OnClickListener;
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel;

public class ItemSelectAllLayoutBindingImpl extends ItemSelectAllLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mCallback7;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 2 and 3 hold the views found only by ID. Slots 0 and 1 are the root layout and the
        // check box, which the constructor reads as tagged views.
        sparseIntArray.put(R.id.select_all_button_layout, 2);
        sViewsWithIds.put(R.id.select_all_text, 3);
    }

    public ItemSelectAllLayoutBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // The array size of 4 covers the two tagged views plus the two ID-mapped ones.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSelectAllLayoutBindingImpl(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] objArr) {
        super(component, root, 0, (LinearLayout) objArr[2], (AppCompatCheckBox) objArr[1], (ConstraintLayout) objArr[0], (AppCompatTextView) objArr[3]);
        // Setting every bit makes the binding pending from the start; invalidateAll below then
        // narrows the flags to bit 2.
        this.mDirtyFlags = -1;
        this.selectAllCheckBox.setTag(null);
        this.selectAllLayout.setTag(null);
        setRootTag(root);
        // The source ID 1 reaches _internalCallbackOnClick, which ignores it because there is only
        // this one callback.
        this.mCallback7 = new OnClickListener(this, 1);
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
            // Bit 2 marks the one-time listener setup, and bit 1 marks a new view model.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // The super call registers no observable fields (count 0), so no field change can dirty
        // this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.launcherStateViewModel == variableId) {
            setLauncherStateViewModel((LauncherStateViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLauncherStateViewModel(@Nullable LauncherStateViewModel viewModel) {
        this.mLauncherStateViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.launcherStateViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 2 binds anything. A pass with only bit 1 set just clears the flags, because the
        // view model is used only at tap time.
        if ((dirtyFlags & 2) != 0) {
            this.selectAllCheckBox.setOnClickListener(this.mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap made while no view model is set does nothing.
        LauncherStateViewModel viewModel = this.mLauncherStateViewModel;
        if (viewModel != null) {
            viewModel.onClickSelectAll(callbackArg_0);
        }
    }
}
