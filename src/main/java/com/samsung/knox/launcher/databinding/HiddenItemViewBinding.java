/*
 * Binds the hidden_item_view layout: a LinearLayout root with an icon image and a label text. It
 * declares no bindable variable or setter. The inflate and bind methods create instances through
 * ViewDataBinding with DataBindingUtil's default component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;

public abstract class HiddenItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView hiddenAppIcon;

  @NonNull
  public final AppCompatTextView hiddenAppLabel;

  /**
   * Subclasses pass the icon and the label, and the first three arguments go to ViewDataBinding.
   */
  protected HiddenItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView hiddenAppIcon, AppCompatTextView hiddenAppLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hiddenAppIcon = hiddenAppIcon;
    this.hiddenAppLabel = hiddenAppLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // A top element other than LinearLayout would throw ClassCastException here.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static HiddenItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    return ViewDataBinding.<HiddenItemViewBinding>inflateInternal(inflater, R.layout.hidden_item_view, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated hidden_item_view layout; an already bound root gives its binding. */
  @NonNull
  public static HiddenItemViewBinding bind(@NonNull View view) {
    return (HiddenItemViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.hidden_item_view);
  }
}
