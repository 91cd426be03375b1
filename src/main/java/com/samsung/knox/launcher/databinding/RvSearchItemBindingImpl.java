/*
 * Binds one search result row. The icon comes from SearchViewModel.getIcon for the row's Item, and
 * the label comes from the Item itself. A tap on the row hands the item to the view model along
 * with a scale-up launch animation built from the tapped view. Bit 1 tracks the view model, bit 2
 * the item and bit 4 a full rebind. The icon depends on both variables and refreshes on any
 * change, while the label refreshes only when the item changes. The row's click listener is
 * attached once, on the full-rebind bit.
 */
package com.samsung.knox.launcher.databinding;

import android.app.ActivityOptions;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.knox.common.model.Item;
import com.samsung.knox.common.view.MaxLargeSizeTextView;
import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.generated.callback.OnClickListener;
import com.samsung.knox.launcher.search.viewmodel.SearchViewModel;

public class RvSearchItemBindingImpl extends RvSearchItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback8;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // user_badge takes slot 3. Slots 0 to 2 are the root, the icon and the label.
        sparseIntArray.put(R.id.user_badge, 3);
    }

    public RvSearchItemBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private RvSearchItemBindingImpl(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] objArr) {
        // Slot 3 is passed as the user badge image view and slot 0 as the root row.
        super(component, root, 0, (AppCompatImageView) objArr[1], (MaxLargeSizeTextView) objArr[2], (LinearLayout) objArr[0], (AppCompatImageView) objArr[3]);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.label.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(root);
        this.mCallback8 = new OnClickListener(this, 1);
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
            // Bit 4 is the full rebind, which also attaches the row's click listener.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setApp(@Nullable Item item) {
        this.mApp = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.app);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        this.mSearchViewModel = searchViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        Drawable searchViewModelGetIcon;
        String appGetLabel;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchViewModel searchViewModel = this.mSearchViewModel;
        Item item = this.mApp;
        // 7 is 1|2|4. With flags 1 (only a new view model), the icon is recomputed through
        // getIcon(item), while the label is skipped because 1&6 is 0.
        if ((dirtyFlags & 7) != 0) {
            if (searchViewModel != null) {
                // The item is passed to getIcon even when it is null.
                searchViewModelGetIcon = searchViewModel.getIcon(item);
            } else {
                searchViewModelGetIcon = null;
            }
            // 6 is 2|4: a new item or a full rebind. A null item clears the label.
            if ((dirtyFlags & 6) == 0 || item == null) {
                appGetLabel = null;
            } else {
                appGetLabel = item.getLabel();
            }
        } else {
            searchViewModelGetIcon = null;
            appGetLabel = null;
        }
        if ((dirtyFlags & 7) != 0) {
            this.icon.setImageDrawable(searchViewModelGetIcon);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.label, appGetLabel);
        }
        if ((dirtyFlags & 4) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback8);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SearchViewModel viewModel = this.mSearchViewModel;
        Item app = this.mApp;
        // A tap does nothing while no view model is set. A null item is still passed on to
        // onClickApp.
        if (viewModel != null && callbackArg_0 != null) {
            callbackArg_0.getMeasuredWidth();
            callbackArg_0.getMeasuredHeight();
            ActivityOptions.makeScaleUpAnimation(callbackArg_0, 0, 0, callbackArg_0.getMeasuredWidth(), callbackArg_0.getMeasuredHeight());
            // The options make the launched activity scale up from the tapped view's whole
            // measured area, starting at its top-left corner (0,0).
            viewModel.onClickApp(app, ActivityOptions.makeScaleUpAnimation(callbackArg_0, 0, 0, callbackArg_0.getMeasuredWidth(), callbackArg_0.getMeasuredHeight()));
        }
    }
}
