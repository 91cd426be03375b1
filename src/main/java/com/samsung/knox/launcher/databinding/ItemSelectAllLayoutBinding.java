/*
 * Data-binding holder for the select-all row: a checkbox, its text, the button area around them
 * and the row's ConstraintLayout. One LauncherStateViewModel variable is set through the abstract
 * setter and read back from the protected field. inflate and bind both hand
 * R.layout.item_select_all_layout and the default component to the data binding library, which
 * builds the concrete subclass that fills the final view fields through the protected constructor.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel;

public abstract class ItemSelectAllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout selectAllButtonLayout;

  /**
   * An AppCompatCheckBox, so it keeps the AppCompat tinting behavior. It is final and fixed for
   * the life of this binding.
   */
  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final ConstraintLayout selectAllLayout;

  @NonNull
  public final AppCompatTextView selectAllText;

  /**
   * Null until assigned. The getter returns whatever value was last stored here.
   */
  @Bindable
  protected LauncherStateViewModel mLauncherStateViewModel;

  /**
   * The parameter order must match the view fields that the concrete subclass passes in. The
   * superclass takes the component, the root and the count of observed local fields.
   */
  protected ItemSelectAllLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout selectAllButtonLayout, AppCompatCheckBox selectAllCheckBox, ConstraintLayout selectAllLayout, AppCompatTextView selectAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllButtonLayout = selectAllButtonLayout;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllLayout = selectAllLayout;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The superclass stores the root as a plain View, and this layout's root is a
    // ConstraintLayout, so the narrowing cast holds.
    return (ConstraintLayout) super.getRoot();
  }

  public abstract void setLauncherStateViewModel(@Nullable LauncherStateViewModel launcherStateViewModel);

  @Nullable
  public LauncherStateViewModel getLauncherStateViewModel() {
    return mLauncherStateViewModel;
  }

  @NonNull
  public static ItemSelectAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAllLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if non-null, supplies layout params, and it receives the view when
    // attachToParent is true.
    return ViewDataBinding.<ItemSelectAllLayoutBinding>inflateInternal(inflater, R.layout.item_select_all_layout, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated item_select_all_layout layout; an already bound root gives its binding. */
  @NonNull
  public static ItemSelectAllLayoutBinding bind(@NonNull View view) {
    return (ItemSelectAllLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_all_layout);
  }
}
