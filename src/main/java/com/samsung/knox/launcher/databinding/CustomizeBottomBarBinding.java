/*
 * Binds the customize_bottom_bar layout, a LinearLayout with an apply button and a cancel button,
 * and carries a CustomizeViewModel. Subclasses implement setViewModel, and getViewModel returns
 * what is stored in mViewModel. The inflate and bind methods build instances through
 * ViewDataBinding with DataBindingUtil's default component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public abstract class CustomizeBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton bottomButtonApply;

  @NonNull
  public final AppCompatButton cancelButton;

  @Bindable
  protected CustomizeViewModel mViewModel;

  /**
   * Subclasses pass both buttons, and the first three arguments go to ViewDataBinding.
   */
  protected CustomizeBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton bottomButtonApply, AppCompatButton cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonApply = bottomButtonApply;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A top element other than LinearLayout would throw ClassCastException here.
    return (LinearLayout) super.getRoot();
  }

  public abstract void setViewModel(@Nullable CustomizeViewModel viewModel);

  @Nullable
  public CustomizeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomizeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    return ViewDataBinding.<CustomizeBottomBarBinding>inflateInternal(inflater, R.layout.customize_bottom_bar, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated customize_bottom_bar layout; an already bound root gives its binding. */
  @NonNull
  public static CustomizeBottomBarBinding bind(@NonNull View view) {
    return (CustomizeBottomBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.customize_bottom_bar);
  }
}
