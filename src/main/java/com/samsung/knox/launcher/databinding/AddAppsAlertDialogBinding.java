/*
 * Exposes the single check box of the add_apps_alert_dialog layout, whose root is a LinearLayout.
 * Both inflate paths go through ViewDataBinding.inflateInternal with DataBindingUtil's default
 * component. The object returned is the concrete subclass that the data binding library maps to
 * this layout.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;

public abstract class AddAppsAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * Only subclasses can call this, and the first three arguments go straight to ViewDataBinding.
   */
  protected AddAppsAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the stored root, so a layout whose top element is not a LinearLayout would throw
    // ClassCastException here.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static AddAppsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAppsAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return ViewDataBinding.<AddAppsAlertDialogBinding>inflateInternal(inflater, R.layout.add_apps_alert_dialog, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated add_apps_alert_dialog layout; an already bound root gives its binding. */
  @NonNull
  public static AddAppsAlertDialogBinding bind(@NonNull View view) {
    return (AddAppsAlertDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.add_apps_alert_dialog);
  }
}
