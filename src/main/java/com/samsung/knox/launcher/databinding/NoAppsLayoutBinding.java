/*
 * Data-binding holder for the empty-home message: two text views inside a rounded ConstraintLayout
 * root, plus one HomeViewModelBase variable. The variable is set through the abstract setter and
 * read through the getter. Instances come from inflate or bind using R.layout.no_apps_layout and
 * the default component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase;

public abstract class NoAppsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView noApps;

  @NonNull
  public final AppCompatTextView protectYourFiles;

  /**
   * Null until assigned. Because this binding is exposed through HomeFragmentBinding.noAppsLayout,
   * it holds its own value separate from that class's field of the same name.
   */
  @Bindable
  protected HomeViewModelBase mHomeViewModelBase;

  /**
   * Only the two text views are stored here; the root is reached through getRoot.
   */
  protected NoAppsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView noApps, AppCompatTextView protectYourFiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noApps = noApps;
    this.protectYourFiles = protectYourFiles;
  }

  @Override
  @NonNull
  public RoundedCornerConstraintLayout getRoot() {
    // The cast holds because the root of no_apps_layout is a RoundedCornerConstraintLayout.
    return (RoundedCornerConstraintLayout) super.getRoot();
  }

  public abstract void setHomeViewModelBase(@Nullable HomeViewModelBase homeViewModelBase);

  @Nullable
  public HomeViewModelBase getHomeViewModelBase() {
    return mHomeViewModelBase;
  }

  @NonNull
  public static NoAppsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoAppsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent supplies layout params, and it also receives the view when attachToParent
    // is true.
    return ViewDataBinding.<NoAppsLayoutBinding>inflateInternal(inflater, R.layout.no_apps_layout, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated no_apps_layout layout; an already bound root gives its binding. */
  @NonNull
  public static NoAppsLayoutBinding bind(@NonNull View view) {
    return (NoAppsLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.no_apps_layout);
  }
}
