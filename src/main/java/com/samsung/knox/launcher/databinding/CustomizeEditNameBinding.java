/*
 * Binds the customize_edit_name layout: a CardView root containing a LinearLayout, a
 * CustomizeEditText for the app name and a TextView named errorCase. A CustomizeViewModel is
 * passed in through the subclass's setViewModel and read back with getViewModel. The inflate and
 * bind methods create instances with DataBindingUtil's default component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.view.CustomizeEditText;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public abstract class CustomizeEditNameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customizeLayout;

  @NonNull
  public final CustomizeEditText editAppName;

  @NonNull
  public final TextView errorCase;

  @Bindable
  protected CustomizeViewModel mViewModel;

  /**
   * Subclasses supply the three views, and the first three arguments go to ViewDataBinding.
   */
  protected CustomizeEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout customizeLayout, CustomizeEditText editAppName, TextView errorCase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizeLayout = customizeLayout;
    this.editAppName = editAppName;
    this.errorCase = errorCase;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The layout's top element must be a CardView, or this cast throws ClassCastException.
    return (CardView) super.getRoot();
  }

  public abstract void setViewModel(@Nullable CustomizeViewModel viewModel);

  @Nullable
  public CustomizeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomizeEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the CardView is not attached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeEditNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must not be null.
    return ViewDataBinding.<CustomizeEditNameBinding>inflateInternal(inflater, R.layout.customize_edit_name, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated customize_edit_name layout; an already bound root gives its binding. */
  @NonNull
  public static CustomizeEditNameBinding bind(@NonNull View view) {
    return (CustomizeEditNameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.customize_edit_name);
  }
}
