/*
 * Binds the customize_preview layout, a LinearLayout root with a background image, an icon image
 * and a text view. A CustomizeViewModel reaches it through the abstract setViewModel and is
 * returned by getViewModel. The inflate and bind methods produce instances through ViewDataBinding
 * with DataBindingUtil's default component.
 */
package com.samsung.knox.launcher.databinding;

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

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public abstract class CustomizePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewBackground;

  @NonNull
  public final ImageView previewIcon;

  @NonNull
  public final TextView previewText;

  @Bindable
  protected CustomizeViewModel mViewModel;

  /**
   * Subclasses pass the three views, and the first three arguments go to ViewDataBinding.
   */
  protected CustomizePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewBackground, ImageView previewIcon, TextView previewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewBackground = previewBackground;
    this.previewIcon = previewIcon;
    this.previewText = previewText;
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
  public static CustomizePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    return ViewDataBinding.<CustomizePreviewBinding>inflateInternal(inflater, R.layout.customize_preview, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated customize_preview layout; an already bound root gives its binding. */
  @NonNull
  public static CustomizePreviewBinding bind(@NonNull View view) {
    return (CustomizePreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.customize_preview);
  }
}
