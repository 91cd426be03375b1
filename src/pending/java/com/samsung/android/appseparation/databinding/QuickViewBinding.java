/*
 * Declares the typed binding for the quick_view layout. It exposes seven views (a detail image, a
 * label and five LinearLayout containers) and three bindable values: an App, a view model and a
 * QuickMenu entry. Instances come from the inflate or bind factories, which all target the same
 * layout and fall back to the default binding component when none is given. Values go in through
 * the abstract setters, which the subclass implements to schedule a rebind; the getters return
 * only what was last set.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.model.data.App;
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModelInterface;
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickMenu;

@SuppressWarnings("unchecked")
public abstract class QuickViewBinding extends ViewDataBinding {
    /**
     * Bound values that the subclass reads when it rebinds and at click time; each may be null.
     */
    @Bindable
    protected App mApp;
    @Bindable
    protected QuickViewModelInterface mQuickViewModel;
    @Bindable
    protected QuickMenu mDetail;
    /**
     * Views mapped from the layout when the binding is built; they are final, so they stay tied to
     * that one inflated hierarchy.
     */
    public final AppCompatImageView quickDetail;
    public final AppCompatTextView quickLabel;
    public final LinearLayout quickLabelContainer;
    public final LinearLayout quickLabelLayout;
    public final LinearLayout quickLayout;
    public final LinearLayout quickMenuLayout;
    public final LinearLayout quickShortcutContainerLayout;

    protected QuickViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView quickDetail, AppCompatTextView quickLabel, LinearLayout quickLabelContainer,
            LinearLayout quickLabelLayout, LinearLayout quickLayout, LinearLayout quickMenuLayout,
            LinearLayout quickShortcutContainerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickDetail = quickDetail;
        this.quickLabel = quickLabel;
        this.quickLabelContainer = quickLabelContainer;
        this.quickLabelLayout = quickLabelLayout;
        this.quickLayout = quickLayout;
        this.quickMenuLayout = quickMenuLayout;
        this.quickShortcutContainerLayout = quickShortcutContainerLayout;
    }

    public abstract void setApp(@Nullable App app);

    @Nullable
    public App getApp() {
        return mApp;
    }

    public abstract void setQuickViewModel(@Nullable QuickViewModelInterface quickViewModel);

    @Nullable
    public QuickViewModelInterface getQuickViewModel() {
        return mQuickViewModel;
    }

    public abstract void setDetail(@Nullable QuickMenu detail);

    @Nullable
    public QuickMenu getDetail() {
        return mDetail;
    }

    @NonNull
    public static QuickViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component overloads pass a caller-chosen binding component to inflateInternal; the other
     * overloads supply DataBindingUtil's default.
     */
    @NonNull
    @Deprecated
    public static QuickViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (QuickViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quick_view,
                root, attachToRoot, component);
    }

    @NonNull
    public static QuickViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuickViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and never attaches, so the caller must add the root view
        // itself.
        return (QuickViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quick_view,
                null, false, component);
    }

    public static QuickViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuickViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an existing view, which must come from quick_view for the cast to hold.
        return (QuickViewBinding) bind(component, view, R.layout.quick_view);
    }
}
