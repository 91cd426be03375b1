/*
 * Data-binding holder for one quick-menu entry: an image and a text inside a LinearLayout root. It
 * has two variables, a PopupLayoutViewModel under the name behaviorViewModel and the MenuItemInfo
 * describing the entry. Each variable is set through an abstract setter and read back from its
 * protected field. Instances come from inflate or bind using R.layout.quick_menu_item and the
 * default binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.quickmenu.interfaces.MenuItemInfo;
import com.samsung.knox.launcher.quickmenu.viewmodel.PopupLayoutViewModel;

public abstract class QuickMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView quickMenuImage;

  @NonNull
  public final LinearLayout quickMenuItem;

  @NonNull
  public final AppCompatTextView quickMenuText;

  /**
   * Both variables are null until assigned. The getters return the stored values.
   */
  @Bindable
  protected PopupLayoutViewModel mBehaviorViewModel;

  @Bindable
  protected MenuItemInfo mMenuInfo;

  /**
   * The superclass records the component, the root and the count of observed local fields, and
   * then the three views are stored.
   */
  protected QuickMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView quickMenuImage, LinearLayout quickMenuItem, AppCompatTextView quickMenuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickMenuImage = quickMenuImage;
    this.quickMenuItem = quickMenuItem;
    this.quickMenuText = quickMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root of quick_menu_item is a LinearLayout, so the cast holds. quickMenuItem has the same
    // type.
    return (LinearLayout) super.getRoot();
  }

  public abstract void setBehaviorViewModel(@Nullable PopupLayoutViewModel behaviorViewModel);

  @Nullable
  public PopupLayoutViewModel getBehaviorViewModel() {
    return mBehaviorViewModel;
  }

  /**
   * Each menu entry gets its own binding, so setting menu info on one binding affects only that
   * entry.
   */
  public abstract void setMenuInfo(@Nullable MenuItemInfo menuInfo);

  @Nullable
  public MenuItemInfo getMenuInfo() {
    return mMenuInfo;
  }

  @NonNull
  public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if non-null, shapes the layout params, and it receives the view when
    // attachToParent is true.
    return ViewDataBinding.<QuickMenuItemBinding>inflateInternal(inflater, R.layout.quick_menu_item, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated quick_menu_item layout; an already bound root gives its binding. */
  @NonNull
  public static QuickMenuItemBinding bind(@NonNull View view) {
    return (QuickMenuItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.quick_menu_item);
  }
}
