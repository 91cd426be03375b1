/*
 * Abstract binding for the debug_screen_checkbox_item layout, giving access to its CheckBox and
 * the DebugScreenData item it shows. The inflate and bind factories look up
 * R.layout.debug_screen_checkbox_item through ViewDataBinding, and the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). DebugScreenCheckboxItemBindingImpl
 * implements setData.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.model.data.DebugScreenData;

public abstract class DebugScreenCheckboxItemBinding extends ViewDataBinding {
  public final CheckBox checkboxItem;

  /**
   * Set only through setData; the subclass uses its key as the checkbox label.
   */
  @Bindable
  protected DebugScreenData mData;

  /**
   * The subclass passes 0 for _localFieldCount, since the checkbox item observes no fields.
   */
  protected DebugScreenCheckboxItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkboxItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxItem = checkboxItem;
  }

  public abstract void setData(DebugScreenData data);

  public DebugScreenData getData() {
    return mData;
  }

  public static DebugScreenCheckboxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenCheckboxItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the item is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<DebugScreenCheckboxItemBinding>inflateInternal(inflater, R.layout.debug_screen_checkbox_item, root, attachToRoot, component);
  }

  public static DebugScreenCheckboxItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenCheckboxItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the view stays detached.
    return ViewDataBinding.<DebugScreenCheckboxItemBinding>inflateInternal(inflater, R.layout.debug_screen_checkbox_item, null, false, component);
  }

  public static DebugScreenCheckboxItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenCheckboxItemBinding bind(View view, Object component) {
    // Binds a view already inflated from debug_screen_checkbox_item.
    return (DebugScreenCheckboxItemBinding)bind(component, view, R.layout.debug_screen_checkbox_item);
  }
}
