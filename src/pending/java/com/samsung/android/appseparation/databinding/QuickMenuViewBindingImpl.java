/*
 * Binds one quick-menu entry: the QuickMenu's drawable and name go into the image and text, and a
 * click anywhere on the root row calls the quick view model with the view, menu and app. The
 * setters record dirty bits and request a rebind. executeBindings takes those bits and redraws
 * only when the menu changed or a full invalidation is pending. Nothing here is observed, so
 * onFieldChange always returns false.
 */
package com.samsung.android.appseparation.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.appseparation.generated.callback.OnClickListener;
import com.samsung.android.appseparation.model.data.App;
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModelInterface;
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickMenu;

public class QuickMenuViewBindingImpl extends QuickMenuViewBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so the three views are found by their tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public QuickMenuViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root LinearLayout, 1 the image and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QuickMenuViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is ever registered for this binding.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quickMenuImage.setTag(null);
        this.quickMenuText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new OnClickListener(this, 1);
        // invalidateAll replaces the initial -1 with 0x8, which selects both the listener block
        // and the menu block.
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
        // Ids 1, 11 and 12 select the setters; any other id returns false and changes nothing.
        if (1 == variableId) {
            setApp((App) variable);
        }
        else if (11 == variableId) {
            setQuickMenu((QuickMenu) variable);
        }
        else if (12 == variableId) {
            setQuickViewModel((QuickViewModelInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApp(@Nullable App App) {
        this.mApp = App;
        synchronized(this) {
            // Bits: 0x1 app, 0x2 quick menu, 0x4 quick view model, 0x8 full invalidation. The app
            // and view-model bits match no mask in executeBindings, so they only request a pass,
            // and the click handler reads those fields when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setQuickMenu(@Nullable QuickMenu QuickMenu) {
        this.mQuickMenu = QuickMenu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setQuickViewModel(@Nullable QuickViewModelInterface QuickViewModel) {
        this.mQuickViewModel = QuickViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change made during this pass starts
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        App app = mApp;
        QuickMenu quickMenu = mQuickMenu;
        QuickViewModelInterface quickViewModel = mQuickViewModel;
        Drawable quickMenuGetDrawable = null;
        String quickMenuGetName = null;

        // 0xa is the quick-menu bit plus full invalidation. With no menu, both values stay null
        // and the image and text are cleared.
        if ((dirtyFlags & 0xaL) != 0) {
            if (quickMenu != null) {
                // read quickMenu.getDrawable()
                quickMenuGetDrawable = quickMenu.getDrawable();
                // read quickMenu.getName()
                quickMenuGetName = quickMenu.getName();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener goes on the whole row, and only once, on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.quickMenuImage, quickMenuGetDrawable);
            TextViewBindingAdapter.setText(this.quickMenuText, quickMenuGetName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // app
        App app = mApp;
        // quickViewModel
        QuickViewModelInterface quickViewModel = mQuickViewModel;
        // quickViewModel != null
        boolean quickViewModelJavaLangObjectNull = false;
        // quickMenu
        QuickMenu quickMenu = mQuickMenu;

        quickViewModelJavaLangObjectNull = (quickViewModel) != (null);
        // Without a view model the click does nothing; a null menu or app is passed on unchanged.
        if (quickViewModelJavaLangObjectNull) {
            // quickViewModel.onClick(callbackArg_0, quickMenu, app)
            quickViewModel.onClick(callbackArg_0, quickMenu, app);
        }
    }

    /**
     * The root row that receives the click listener.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // runtime stub stuff
    private final View.OnClickListener mCallback29;

}
