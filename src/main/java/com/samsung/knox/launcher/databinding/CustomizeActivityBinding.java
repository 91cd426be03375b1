/*
 * Binds the customize_activity screen: a ConstraintLayout root with a toolbar, a scroll view,
 * rounded containers and a bottom button row. It also holds four nested bindings, for the preview,
 * the name editor, the icon picker and the bottom bar. A CustomizeViewModel is passed in through
 * setCustomizeViewModel, which subclasses implement, and read back through getCustomizeViewModel.
 * Instances come from the inflate or bind methods, both of which use DataBindingUtil's default
 * component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.common.view.RoundedCornerFrameLayout;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public abstract class CustomizeActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityContents;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final RoundedCornerFrameLayout bottomRoundCorner;

  /**
   * Each nested binding has its own view model field and setter, separate from mCustomizeViewModel
   * in this class.
   */
  @NonNull
  public final CustomizeBottomBarBinding customizeBottomBarLayout;

  @NonNull
  public final LinearLayout customizeContents;

  @NonNull
  public final CustomizePreviewBinding customizePreviewLayout;

  @NonNull
  public final CustomizeEditNameBinding editName;

  @NonNull
  public final CustomizeIconPickerBinding picker;

  @NonNull
  public final RoundedCornerConstraintLayout rounded;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected CustomizeViewModel mCustomizeViewModel;

  /**
   * Subclasses pass every view and nested binding here, and the first three arguments go to
   * ViewDataBinding.
   */
  protected CustomizeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout activityContents, LinearLayout bottomButton, RoundedCornerFrameLayout bottomRoundCorner, CustomizeBottomBarBinding customizeBottomBarLayout, LinearLayout customizeContents, CustomizePreviewBinding customizePreviewLayout, CustomizeEditNameBinding editName, CustomizeIconPickerBinding picker, RoundedCornerConstraintLayout rounded, NestedScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContents = activityContents;
    this.bottomButton = bottomButton;
    this.bottomRoundCorner = bottomRoundCorner;
    this.customizeBottomBarLayout = customizeBottomBarLayout;
    this.customizeContents = customizeContents;
    this.customizePreviewLayout = customizePreviewLayout;
    this.editName = editName;
    this.picker = picker;
    this.rounded = rounded;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // A top element other than ConstraintLayout would throw ClassCastException here.
    return (ConstraintLayout) super.getRoot();
  }

  /**
   * Declared abstract, so whatever happens when the value is set is left to the subclass; null is
   * accepted.
   */
  public abstract void setCustomizeViewModel(@Nullable CustomizeViewModel customizeViewModel);

  @Nullable
  public CustomizeViewModel getCustomizeViewModel() {
    return mCustomizeViewModel;
  }

  @NonNull
  public static CustomizeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must not be null.
    return ViewDataBinding.<CustomizeActivityBinding>inflateInternal(inflater, R.layout.customize_activity, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated customize_activity layout; an already bound root gives its binding. */
  @NonNull
  public static CustomizeActivityBinding bind(@NonNull View view) {
    return (CustomizeActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.customize_activity);
  }
}
