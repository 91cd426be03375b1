/*
 * Binds a quick-menu popup frame to a PopupLayoutViewModel. The title text shows the model's
 * label, and two icons forward taps to it: one opens app details and the other starts editing the
 * folder name. setViewModel flags bit 1 and requests a rebind. invalidateAll flags bit 2, which
 * also attaches both click listeners. The two callbacks share _internalCallbackOnClick, which
 * tells them apart by source ID and reads the view model when the tap happens.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.common.view.ExtendedEditText;
import com.samsung.knox.launcher.generated.callback.OnClickListener;
import com.samsung.knox.launcher.quickmenu.viewmodel.PopupLayoutViewModel;

public class QuickMenuLayoutBindingImpl extends QuickMenuLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final View.OnClickListener mCallback9;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 4 to 10 hold the views found by ID. Slots 0 to 3 are the root, the title text and
        // the two icons, which the constructor reads as tagged views.
        sparseIntArray.put(R.id.up_arrow, 4);
        sViewsWithIds.put(R.id.elevation_layout, 5);
        sViewsWithIds.put(R.id.blur_layout, 6);
        sViewsWithIds.put(R.id.title_menu_layout, 7);
        sViewsWithIds.put(R.id.title_container, 8);
        sViewsWithIds.put(R.id.menu_item_container, 9);
        sViewsWithIds.put(R.id.down_arrow, 10);
    }

    public QuickMenuLayoutBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // The size 11 covers the four tagged views plus the seven ID-mapped ones.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private QuickMenuLayoutBindingImpl(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] objArr) {
        // The arguments follow the superclass parameter order, not the slot order. For example,
        // slot 6 (blur_layout) comes first and slot 10 (down_arrow) third.
        super(component, root, 0, (LinearLayout) objArr[6], (AppCompatImageView) objArr[2], (MaterialCardView) objArr[10], (AppCompatImageView) objArr[3], (LinearLayout) objArr[5], (LinearLayout) objArr[9], (LinearLayout) objArr[0], (LinearLayout) objArr[8], (LinearLayout) objArr[7], (ExtendedEditText) objArr[1], (MaterialCardView) objArr[4]);
        this.mDirtyFlags = -1;
        this.detailIcon.setTag(null);
        this.editFolderNameIcon.setTag(null);
        this.quickLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source ID 2 is the edit-folder-name icon and ID 1 the details icon;
        // _internalCallbackOnClick switches on these IDs.
        this.mCallback10 = new OnClickListener(this, 2);
        this.mCallback9 = new OnClickListener(this, 1);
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable PopupLayoutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String viewModelGetLabel;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PopupLayoutViewModel viewModel = this.mViewModel;
        // 3 is 1|2. A null view model gives a null label, which clears the title.
        if ((dirtyFlags & 3) == 0 || viewModel == null) {
            viewModelGetLabel = null;
        } else {
            viewModelGetLabel = viewModel.getLabel();
        }
        // The listeners are attached only on a full rebind. They call the current model at tap
        // time, so setViewModel does not need to attach them again.
        if ((dirtyFlags & 2) != 0) {
            this.detailIcon.setOnClickListener(this.mCallback9);
            this.editFolderNameIcon.setOnClickListener(this.mCallback10);
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelGetLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PopupLayoutViewModel viewModel;
        // A source ID other than 1 or 2 is ignored, as is a tap made while no view model is set.
        if (sourceId != 1) {
            if (sourceId == 2 && (viewModel = this.mViewModel) != null) {
                viewModel.startEditFolderName();
            }
        } else {
            PopupLayoutViewModel viewModel2 = this.mViewModel;
            if (viewModel2 != null) {
                viewModel2.startAppDetailsActivity();
            }
        }
    }
}
