/*
 * Abstract data binding for the quick_menu_layout layout: it keeps final references to eleven
 * views of the inflated tree, plus one bindable PopupLayoutViewModel. Callers get an instance in
 * one of two ways. Both inflate overloads reach inflateInternal with this layout id and the
 * default binding component, or bind wraps an already inflated root. The concrete subclass
 * supplies setViewModel. getRoot narrows the root to LinearLayout, so the layout's root element
 * must be a LinearLayout.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.common.view.ExtendedEditText;
import com.samsung.knox.launcher.quickmenu.viewmodel.PopupLayoutViewModel;

public abstract class QuickMenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blurLayout;

  @NonNull
  public final AppCompatImageView detailIcon;

  @NonNull
  public final MaterialCardView downArrow;

  @NonNull
  public final AppCompatImageView editFolderNameIcon;

  @NonNull
  public final LinearLayout elevationLayout;

  @NonNull
  public final LinearLayout menuItemContainer;

  @NonNull
  public final LinearLayout quickLayout;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final LinearLayout titleMenuLayout;

  @NonNull
  public final ExtendedEditText titleText;

  @NonNull
  public final MaterialCardView upArrow;

  /**
   * Protected so the concrete subclass can store the model that setViewModel receives;
   * getViewModel returns null until something is stored here.
   */
  @Bindable
  protected PopupLayoutViewModel mViewModel;

  /**
   * Each view argument goes unchanged into its matching final field. The super call receives the
   * binding component, the root view and the count of observed local fields.
   */
  protected QuickMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout blurLayout, AppCompatImageView detailIcon, MaterialCardView downArrow, AppCompatImageView editFolderNameIcon, LinearLayout elevationLayout, LinearLayout menuItemContainer, LinearLayout quickLayout, LinearLayout titleContainer, LinearLayout titleMenuLayout, ExtendedEditText titleText, MaterialCardView upArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurLayout = blurLayout;
    this.detailIcon = detailIcon;
    this.downArrow = downArrow;
    this.editFolderNameIcon = editFolderNameIcon;
    this.elevationLayout = elevationLayout;
    this.menuItemContainer = menuItemContainer;
    this.quickLayout = quickLayout;
    this.titleContainer = titleContainer;
    this.titleMenuLayout = titleMenuLayout;
    this.titleText = titleText;
    this.upArrow = upArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return (LinearLayout) super.getRoot();
  }

  public abstract void setViewModel(@Nullable PopupLayoutViewModel viewModel);

  @Nullable
  public PopupLayoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuickMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the root is added to parent. With a null parent there is nothing to
    // attach to, and no parent layout params are applied.
    return ViewDataBinding.<QuickMenuLayoutBinding>inflateInternal(inflater, R.layout.quick_menu_layout, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated quick_menu_layout layout; an already bound root gives its binding. */
  @NonNull
  public static QuickMenuLayoutBinding bind(@NonNull View view) {
    // Uses the same default binding component as inflate, so both ways of getting a binding build
    // it alike.
    return (QuickMenuLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.quick_menu_layout);
  }
}
