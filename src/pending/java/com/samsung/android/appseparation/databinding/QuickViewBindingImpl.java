/*
 * Drives the quick_view views from an App, a view model and a QuickMenu entry through a dirty-bit
 * mask. The setters mark bit 0x1, 0x2 or 0x4, notify and request a rebind. executeBindings then
 * clears the mask and refreshes the label from the app and the detail image from the menu entry.
 * Bit 0x8 is a full refresh that also attaches the detail click listener. Clicking the detail
 * image passes the clicked view, the menu entry and the app to the view model.
 */
package com.samsung.android.appseparation.databinding;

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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.generated.callback.OnClickListener;
import com.samsung.android.appseparation.model.data.App;
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModelInterface;
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickMenu;

@SuppressWarnings("unchecked")
public class QuickViewBindingImpl extends QuickViewBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four containers carry no binding expressions, so they are found by id and placed in slots 3
     * to 6. The tagged root, label and detail image fill slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.quick_label_layout, 3);
        sViewsWithIds.put(R.id.quick_label_container, 4);
        sViewsWithIds.put(R.id.quick_shortcut_container_layout, 5);
        sViewsWithIds.put(R.id.quick_menu_layout, 6);
    }

    private final View.OnClickListener mCallback14;
    private long mDirtyFlags = -1L;

    public QuickViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private QuickViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
        );

        // Clears binding tags on the three tag-mapped views after mapping.
        this.quickDetail.setTag(null);
        this.quickLabel.setTag(null);
        this.quickLayout.setTag(null);
        setRootTag(root);
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 is also the view model id in the shortcut binding, so setVariable(12, ...) reaches
        // the view model in either layout.
        if (1 == variableId) {
            setApp((App) variable);
        } else if (12 == variableId) {
            setQuickViewModel((QuickViewModelInterface) variable);
        } else if (5 == variableId) {
            setDetail((QuickMenu) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setApp(@Nullable App App) {

        this.mApp = App;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void setQuickViewModel(@Nullable QuickViewModelInterface QuickViewModel) {

        this.mQuickViewModel = QuickViewModel;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(12);

        super.requestRebind();
    }

    @Override
    public void setDetail(@Nullable QuickMenu Detail) {

        this.mDetail = Detail;

        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(5);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The mask is copied and cleared under the lock, so setter calls made during this pass
        // re-mark their bits for a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        App app = null;
        QuickViewModelInterface quickViewModel = null;
        QuickMenu detail = null;
        String appLabel = null;
        Drawable detailDrawable = null;

        app = mApp;
        quickViewModel = mQuickViewModel;
        detail = mDetail;
        // 0x9 covers the app or a full refresh, and 0xc covers the menu entry or a full refresh.
        // For example, after setDetail alone the mask is 0x4, so only the image is recomputed. A
        // null app or entry passes null to its view.
        if ((dirtyFlags & 0x9L) != 0) {
            if (app != null) {
                appLabel = app.getLabel();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            if (detail != null) {
                detailDrawable = detail.getDrawable();
            }
        }

        // The listener never changes, so it is attached only on the full refresh from
        // invalidateAll, which the constructor calls.
        if ((dirtyFlags & 0x8L) != 0) {
            this.quickDetail.setOnClickListener(mCallback14);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.quickDetail, detailDrawable);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.quickLabel, appLabel);
        }
    }


    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        App app = mApp;
        QuickViewModelInterface quickViewModel = mQuickViewModel;
        QuickMenu detail = mDetail;
        boolean quickViewModelJavaLangObjectNull = false;

        // Only the view model is null-checked; detail and app are passed on even when null, unlike
        // the shortcut binding, which requires both values.
        quickViewModelJavaLangObjectNull = (quickViewModel) != (null);
        if (quickViewModelJavaLangObjectNull) {


            quickViewModel.onClick(callbackArg_0, detail, app);
        }
    }
}
