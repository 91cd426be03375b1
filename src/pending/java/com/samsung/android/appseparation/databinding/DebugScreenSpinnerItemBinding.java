/*
 * Ties the debug_screen_spinner_item layout to typed fields for its spinner and text view, plus
 * one bindable DebugScreenData variable. Every inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, using the default binding component
 * unless the caller passes one. A caller inflates or binds first, then hands data to setData,
 * which the concrete subclass implements.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.model.data.DebugScreenData;

public abstract class DebugScreenSpinnerItemBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinnerItem;

  @NonNull
  public final TextView textItem;

  /**
   * Current data object, returned by getData; it is written by setData in the subclass and stays
   * null until that is called.
   */
  @Bindable
  protected DebugScreenData mData;

  /**
   * Views arrive already located in the inflated tree; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected DebugScreenSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinnerItem, TextView textItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerItem = spinnerItem;
    this.textItem = textItem;
  }

  public abstract void setData(@Nullable DebugScreenData data);

  @Nullable
  public DebugScreenData getData() {
    return mData;
  }

  @NonNull
  public static DebugScreenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugScreenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the inflated view is not
    // added to it.
    return ViewDataBinding.<DebugScreenSpinnerItemBinding>inflateInternal(inflater, R.layout.debug_screen_spinner_item, root, attachToRoot, component);
  }

  @NonNull
  public static DebugScreenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugScreenSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false means the returned view has no parent and no layout parameters
    // from one.
    return ViewDataBinding.<DebugScreenSpinnerItemBinding>inflateInternal(inflater, R.layout.debug_screen_spinner_item, null, false, component);
  }

  public static DebugScreenSpinnerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenSpinnerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DebugScreenSpinnerItemBinding)bind(component, view, R.layout.debug_screen_spinner_item);
  }
}
