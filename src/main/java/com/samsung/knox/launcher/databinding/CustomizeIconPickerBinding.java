/*
 * Binds the customize_icon_picker layout, a CardView root holding two ExpandedGridView lists,
 * colorList and iconList. It carries a CustomizeViewModel, set through the abstract setViewModel
 * and read through getViewModel. Instances are built by inflate or bind with DataBindingUtil's
 * default component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.view.ExpandedGridView;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public abstract class CustomizeIconPickerBinding extends ViewDataBinding {
  @NonNull
  public final ExpandedGridView colorList;

  @NonNull
  public final ExpandedGridView iconList;

  @Bindable
  protected CustomizeViewModel mViewModel;

  /**
   * Subclasses pass both grids, and the first three arguments go to ViewDataBinding.
   */
  protected CustomizeIconPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ExpandedGridView colorList, ExpandedGridView iconList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorList = colorList;
    this.iconList = iconList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // A top element other than CardView would throw ClassCastException here.
    return (CardView) super.getRoot();
  }

  public abstract void setViewModel(@Nullable CustomizeViewModel viewModel);

  @Nullable
  public CustomizeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomizeIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeIconPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    return ViewDataBinding.<CustomizeIconPickerBinding>inflateInternal(inflater, R.layout.customize_icon_picker, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated customize_icon_picker layout; an already bound root gives its binding. */
  @NonNull
  public static CustomizeIconPickerBinding bind(@NonNull View view) {
    return (CustomizeIconPickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.customize_icon_picker);
  }
}
