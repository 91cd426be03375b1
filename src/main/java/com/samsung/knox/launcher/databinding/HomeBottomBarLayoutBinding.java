/*
 * Data-binding holder for the home bottom bar: three button rows, their container, and one
 * LauncherStateViewModel variable. inflate goes through inflateInternal and bind goes through the
 * library's layout lookup, both using the default binding component. The library creates the
 * concrete subclass, which fills these fields through the protected constructor. The view model is
 * set through the abstract setter and read back through getLauncherStateViewModel.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel;

public abstract class HomeBottomBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout disableButton;

  @NonNull
  public final LinearLayout hideButton;

  @NonNull
  public final ConstraintLayout homeBottomBarLayout;

  @NonNull
  public final LinearLayout uninstallButton;

  @Bindable
  protected LauncherStateViewModel mLauncherStateViewModel;

  protected HomeBottomBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout disableButton, LinearLayout hideButton, ConstraintLayout homeBottomBarLayout, LinearLayout uninstallButton) {
    // The superclass records the binding component, the root view and the number of observed local
    // fields before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.disableButton = disableButton;
    this.hideButton = hideButton;
    this.homeBottomBarLayout = homeBottomBarLayout;
    this.uninstallButton = uninstallButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The superclass keeps the root as a plain View. This cast holds because the root of
    // home_bottom_bar_layout is a ConstraintLayout.
    return (ConstraintLayout) super.getRoot();
  }

  /**
   * Abstract, so the binding's concrete subclass decides how a new view model reaches the bound
   * views. Passing null is allowed.
   */
  public abstract void setLauncherStateViewModel(@Nullable LauncherStateViewModel launcherStateViewModel);

  @Nullable
  public LauncherStateViewModel getLauncherStateViewModel() {
    return mLauncherStateViewModel;
  }

  @NonNull
  public static HomeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params, and it also receives the view when
    // attachToParent is true.
    return ViewDataBinding.<HomeBottomBarLayoutBinding>inflateInternal(inflater, R.layout.home_bottom_bar_layout, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated home_bottom_bar_layout layout; an already bound root gives its binding. */
  @NonNull
  public static HomeBottomBarLayoutBinding bind(@NonNull View view) {
    return (HomeBottomBarLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_bottom_bar_layout);
  }
}
