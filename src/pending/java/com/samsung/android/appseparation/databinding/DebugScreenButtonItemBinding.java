/*
 * Abstract binding for the debug_screen_button_item layout, exposing its Button and the
 * DebugScreenData bound to it. The static inflate and bind methods resolve
 * R.layout.debug_screen_button_item through ViewDataBinding, and the overloads without a component
 * use DataBindingUtil.getDefaultComponent(). DebugScreenButtonItemBindingImpl supplies setData.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.model.data.DebugScreenData;

public abstract class DebugScreenButtonItemBinding extends ViewDataBinding {
  public final Button buttonItem;

  /**
   * Holds the item last passed to setData; the subclass shows its key as the button text.
   */
  @Bindable
  protected DebugScreenData mData;

  /**
   * DebugScreenButtonItemBindingImpl passes 0 as _localFieldCount because it watches no observable
   * fields.
   */
  protected DebugScreenButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonItem = buttonItem;
  }

  public abstract void setData(DebugScreenData data);

  public DebugScreenData getData() {
    return mData;
  }

  public static DebugScreenButtonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenButtonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated item is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<DebugScreenButtonItemBinding>inflateInternal(inflater, R.layout.debug_screen_button_item, root, attachToRoot, component);
  }

  public static DebugScreenButtonItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenButtonItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the item view is never attached.
    return ViewDataBinding.<DebugScreenButtonItemBinding>inflateInternal(inflater, R.layout.debug_screen_button_item, null, false, component);
  }

  public static DebugScreenButtonItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenButtonItemBinding bind(View view, Object component) {
    // Wraps a view already inflated from debug_screen_button_item.
    return (DebugScreenButtonItemBinding)bind(component, view, R.layout.debug_screen_button_item);
  }
}
