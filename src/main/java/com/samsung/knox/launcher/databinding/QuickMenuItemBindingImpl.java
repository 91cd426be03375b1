/*
 * Binds one quick-menu row. The icon and title come from a MenuItemInfo, and a tap on the row
 * calls PopupLayoutViewModel.onMenuItemClick with that item's type. Each variable can be set
 * through its own setter or through setVariable. Each setter flags its own bit and requests a
 * rebind, and executeBindings then refreshes only the views whose inputs changed. The click
 * listener is attached once, on the full-rebind bit, and reads both variables when the tap
 * happens.
 */
package com.samsung.knox.launcher.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.generated.callback.OnClickListener;
import com.samsung.knox.launcher.quickmenu.interfaces.MenuItemInfo;
import com.samsung.knox.launcher.quickmenu.viewmodel.PopupLayoutViewModel;

public class QuickMenuItemBindingImpl extends QuickMenuItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags;

    public QuickMenuItemBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 3 slots are the root (0), the image (1) and the text (2). No view is mapped by ID
        // because sViewsWithIds is null.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private QuickMenuItemBindingImpl(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] objArr) {
        super(component, root, 0, (AppCompatImageView) objArr[1], (LinearLayout) objArr[0], (AppCompatTextView) objArr[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.quickMenuImage.setTag(null);
        this.quickMenuText.setTag(null);
        setRootTag(root);
        this.mCallback6 = new OnClickListener(this, 1);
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
            // Bit 4 is the full rebind; bit 1 is a new menu info, and bit 2 a new behavior view
            // model.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable ID this layout does not declare, so the caller can tell
        // the value was not taken.
        boolean variableSet = true;
        if (BR.menuInfo == variableId) {
            setMenuInfo((MenuItemInfo) variable);
        } else if (BR.behaviorViewModel == variableId) {
            setBehaviorViewModel((PopupLayoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBehaviorViewModel(@Nullable PopupLayoutViewModel viewModel) {
        this.mBehaviorViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.behaviorViewModel);
        super.requestRebind();
    }

    @Override
    public void setMenuInfo(@Nullable MenuItemInfo info) {
        this.mMenuInfo = info;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.menuInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String menuItemInfoGetTitle;
        long dirtyFlags;
        Drawable menuItemInfoGetIcon;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MenuItemInfo info = this.mMenuInfo;
        // 5 is 1|4. With flags 2 (only the behavior view model changed), 2&5 is 0, so the image
        // and text are left alone. A null info while bit 1 or 4 is set clears both.
        if ((dirtyFlags & 5) == 0 || info == null) {
            menuItemInfoGetTitle = null;
            menuItemInfoGetIcon = null;
        } else {
            menuItemInfoGetTitle = info.getTitle();
            menuItemInfoGetIcon = info.getIcon(this.quickMenuImage);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listener is attached only on a full rebind and is not attached again later.
            this.mboundView0.setOnClickListener(this.mCallback6);
        }
        if ((dirtyFlags & 5) != 0) {
            this.quickMenuImage.setImageDrawable(menuItemInfoGetIcon);
            TextViewBindingAdapter.setText(this.quickMenuText, menuItemInfoGetTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MenuItemInfo info = this.mMenuInfo;
        PopupLayoutViewModel viewModel = this.mBehaviorViewModel;
        // A tap does nothing until both the view model and the menu info are set.
        if (viewModel != null && info != null) {
            viewModel.onMenuItemClick(info.getType());
        }
    }
}
