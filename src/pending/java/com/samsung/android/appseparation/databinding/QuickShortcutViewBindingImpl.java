/*
 * Keeps the quick shortcut views in step with a ShortcutInfo, a Drawable and a view model through
 * a four-bit dirty mask. Each setter stores its value, sets its bit, announces the property and
 * requests a rebind. executeBindings later snapshots and clears the mask and updates only the
 * views whose inputs changed. Bit 0x1 is the shortcut, 0x2 the drawable, 0x4 the view model, and
 * 0x8 a full refresh that also sizes the views and attaches the click listener. A click on the
 * container forwards the current shortcut's intent to the current view model.
 */
package com.samsung.android.appseparation.databinding;

import android.content.pm.ShortcutInfo;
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

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.generated.callback.OnClickListener;
import com.samsung.android.appseparation.view.launcher.BindingAdaptersKt;
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModelInterface;

@SuppressWarnings("unchecked")
public class QuickShortcutViewBindingImpl extends QuickShortcutViewBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public QuickShortcutViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds all three views by their binding tags: slot 0 is the
        // root layout, 1 the image and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QuickShortcutViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
        );

        // Clears the binding tags once the views have been mapped.
        this.quickShortcutImage.setTag(null);
        this.quickShortcutLayout.setTag(null);
        this.quickShortcutText.setTag(null);
        setRootTag(root);
        // One listener with source id 1 routes container clicks into _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones initial mask with the full-refresh bit, so the first pass sets
        // sizes, the listener, the image and the label.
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
        // The ids match those each setter passes to notifyPropertyChanged; any other id changes
        // nothing and returns false.
        boolean variableSet = true;
        if (13 == variableId) {
            setShortCutInfo((ShortcutInfo) variable);
        } else if (14 == variableId) {
            setShortCutInfoDrawable((Drawable) variable);
        } else if (12 == variableId) {
            setQuickViewModel((QuickViewModelInterface) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setShortCutInfo(@Nullable ShortcutInfo ShortCutInfo) {

        this.mShortCutInfo = ShortCutInfo;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(13);

        super.requestRebind();
    }

    @Override
    public void setShortCutInfoDrawable(@Nullable Drawable ShortCutInfoDrawable) {

        this.mShortCutInfoDrawable = ShortCutInfoDrawable;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(14);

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
        long dirtyFlags;

        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a setter that runs during this pass
            // re-marks its bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ShortcutInfo shortCutInfo = null;
        QuickViewModelInterface quickViewModel = null;
        Drawable shortCutInfoDrawable = null;
        CharSequence shortCutInfoShortLabel = null;

        shortCutInfo = mShortCutInfo;
        shortCutInfoDrawable = mShortCutInfoDrawable;
        quickViewModel = mQuickViewModel;
        // 0x9 means the shortcut changed or a full refresh. For example, after only
        // setShortCutInfoDrawable the mask is 0x2, so the label stays as it is while the 0xa test
        // swaps the image.
        if ((dirtyFlags & 0x9L) != 0) {
            if (shortCutInfo != null) {
                shortCutInfoShortLabel = shortCutInfo.getShortLabel();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.quickShortcutImage, shortCutInfoDrawable);
        }

        // Runs only on a full refresh, because no bound value affects these resource dimensions or
        // the listener.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdaptersKt.setQuickHeight(this.quickShortcutImage, this.quickShortcutImage.getResources().getDimension(R.dimen.quick_shortcut_image_width));
            BindingAdaptersKt.setQuickWidth(this.quickShortcutImage, this.quickShortcutImage.getResources().getDimension(R.dimen.quick_shortcut_image_height));
            this.quickShortcutLayout.setOnClickListener(mCallback1);
            BindingAdaptersKt.setQuickHeight(this.quickShortcutLayout, this.quickShortcutLayout.getResources().getDimension(R.dimen.quick_shortcut_height));
            BindingAdaptersKt.setQuickHeight(this.quickShortcutText, this.quickShortcutText.getResources().getDimension(R.dimen.quick_shortcut_text_height));
            BindingAdaptersKt.setQuickWidth(this.quickShortcutText, this.quickShortcutText.getResources().getDimension(R.dimen.quick_shortcut_text_width));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.quickShortcutText, shortCutInfoShortLabel);
        }
    }


    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Values are read at click time, so bit 0x4 needs no binding step. The intent is sent only
        // when both the view model and the shortcut are non-null; otherwise the click does
        // nothing.
        QuickViewModelInterface quickViewModel = mQuickViewModel;
        ShortcutInfo shortCutInfo = mShortCutInfo;
        boolean quickViewModelJavaLangObjectNull = false;
        boolean shortCutInfoJavaLangObjectNull = false;

        quickViewModelJavaLangObjectNull = (quickViewModel) != (null);
        if (quickViewModelJavaLangObjectNull) {

            shortCutInfoJavaLangObjectNull = (shortCutInfo) != (null);
            if (shortCutInfoJavaLangObjectNull) {


                quickViewModel.onClickShortcut(shortCutInfo.getIntent());
            }
        }
    }
}
