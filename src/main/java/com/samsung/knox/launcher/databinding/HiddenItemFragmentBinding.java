/*
 * Binds the hidden_item_fragment layout, whose root is a LinearLayout; it exposes no child views,
 * only a LauncherStateViewModel variable. The view model is given through the abstract
 * setLauncherStateViewModel and read back through getLauncherStateViewModel. Instances come from
 * inflate or bind with DataBindingUtil's default component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel;

public abstract class HiddenItemFragmentBinding extends ViewDataBinding {
  @Bindable
  protected LauncherStateViewModel mLauncherStateViewModel;

  /**
   * Takes no view arguments, since the binding keeps no child views.
   */
  protected HiddenItemFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A top element other than LinearLayout would throw ClassCastException here.
    return (LinearLayout) super.getRoot();
  }

  public abstract void setLauncherStateViewModel(@Nullable LauncherStateViewModel launcherStateViewModel);

  @Nullable
  public LauncherStateViewModel getLauncherStateViewModel() {
    return mLauncherStateViewModel;
  }

  @NonNull
  public static HiddenItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenItemFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    return ViewDataBinding.<HiddenItemFragmentBinding>inflateInternal(inflater, R.layout.hidden_item_fragment, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated hidden_item_fragment layout; an already bound root gives its binding. */
  @NonNull
  public static HiddenItemFragmentBinding bind(@NonNull View view) {
    return (HiddenItemFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.hidden_item_fragment);
  }
}
