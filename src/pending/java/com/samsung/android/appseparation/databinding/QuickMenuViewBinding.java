/*
 * Declares the image and text views of one quick-menu entry, plus App, QuickMenu and view-model
 * slots that a concrete subclass fills through its setters. Every static inflate and bind overload
 * ends at the same quick_menu_view layout, and the shorter overloads pass the default binding
 * component.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.model.data.App;
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModelInterface;
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickMenu;

public abstract class QuickMenuViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView quickMenuImage;
    @NonNull
    public final TextView quickMenuText;
    /**
     * The protected fields hold the current values. The getters return them, and only the subclass
     * setters change them.
     */
    @Bindable
    protected QuickMenu mQuickMenu;
    @Bindable
    protected QuickViewModelInterface mQuickViewModel;
    @Bindable
    protected App mApp;

    public abstract void setApp(@Nullable App app);
    public abstract void setQuickMenu(@Nullable QuickMenu quickMenu);
    public abstract void setQuickViewModel(@Nullable QuickViewModelInterface quickViewModel);

    protected QuickMenuViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView quickMenuImage, TextView quickMenuText) {
        // The local field count is passed straight to the base class, and the two views arrive
        // already mapped from the layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.quickMenuImage = quickMenuImage;
        this.quickMenuText = quickMenuText;
    }
    @Nullable
    public QuickMenu getQuickMenu() {
        return mQuickMenu;
    }
    @Nullable
    public QuickViewModelInterface getQuickViewModel() {
        return mQuickViewModel;
    }
    @Nullable
    public App getApp() {
        return mApp;
    }

    @NonNull
    public static QuickMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload using the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuickMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QuickMenuViewBinding>inflateInternal(inflater, R.layout.quick_menu_view, root, attachToRoot, component);
    }
    @NonNull
    public static QuickMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuickMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attachment, the inflated view comes back detached.
        return ViewDataBinding.<QuickMenuViewBinding>inflateInternal(inflater, R.layout.quick_menu_view, null, false, component);
    }
    public static QuickMenuViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static QuickMenuViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from quick_menu_view; the cast assumes the
        // binding found for it has this type.
        return (QuickMenuViewBinding)bind(component, view, R.layout.quick_menu_view);
    }
}
