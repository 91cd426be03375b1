/*
 * Declares the typed binding for the quick_shortcut_view layout. It holds that layout's ImageView,
 * LinearLayout and TextView, and three bindable values: a ShortcutInfo, a Drawable and a view
 * model. Callers get an instance from the inflate or bind factories, which all target the same
 * layout and fall back to the default binding component. They then push values through the
 * abstract setters, which the concrete subclass implements. The getters only return the last value
 * set; the views change only when the subclass runs its bindings.
 */
package com.samsung.android.appseparation.databinding;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModelInterface;

@SuppressWarnings("unchecked")
public abstract class QuickShortcutViewBinding extends ViewDataBinding {
    /**
     * Bound values that the getters read back and that only the abstract setters write, so the
     * subclass can mark the matching dirty bit on each change.
     */
    @Bindable
    protected ShortcutInfo mShortCutInfo;
    @Bindable
    protected Drawable mShortCutInfoDrawable;
    @Bindable
    protected QuickViewModelInterface mQuickViewModel;
    /**
     * Views mapped from the inflated layout, assigned once in the constructor and never replaced.
     */
    public final ImageView quickShortcutImage;
    public final LinearLayout quickShortcutLayout;
    public final TextView quickShortcutText;

    protected QuickShortcutViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView quickShortcutImage, LinearLayout quickShortcutLayout, TextView quickShortcutText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickShortcutImage = quickShortcutImage;
        this.quickShortcutLayout = quickShortcutLayout;
        this.quickShortcutText = quickShortcutText;
    }

    public abstract void setShortCutInfo(@Nullable ShortcutInfo shortCutInfo);

    @Nullable
    public ShortcutInfo getShortCutInfo() {
        return mShortCutInfo;
    }

    public abstract void setShortCutInfoDrawable(@Nullable Drawable shortCutInfoDrawable);

    @Nullable
    public Drawable getShortCutInfoDrawable() {
        return mShortCutInfoDrawable;
    }

    public abstract void setQuickViewModel(@Nullable QuickViewModelInterface quickViewModel);

    @Nullable
    public QuickViewModelInterface getQuickViewModel() {
        return mQuickViewModel;
    }

    /**
     * Inflates quick_shortcut_view under root, attaching only when attachToRoot is true, with the
     * default binding component.
     */
    @NonNull
    public static QuickShortcutViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuickShortcutViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (QuickShortcutViewBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.quick_shortcut_view, root,
                        attachToRoot, component);
    }

    @NonNull
    public static QuickShortcutViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuickShortcutViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (QuickShortcutViewBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.quick_shortcut_view, null, false, component);
    }

    /**
     * Wraps a view already inflated from quick_shortcut_view; the cast only holds for a view from
     * that layout.
     */
    public static QuickShortcutViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuickShortcutViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (QuickShortcutViewBinding) bind(component, view, R.layout.quick_shortcut_view);
    }
}
