/*
 * Ties the launcher_recycler layout's icon, icon layout, name, badge text and check box views to
 * six bindable variables: the App, MainViewModel, LauncherStateViewModel, BitmapUtil, and two
 * Boolean flags for safe and dark mode. Each variable has a protected field read by a getter and
 * an abstract setter that the concrete subclass implements. Inflate and bind factories pass the
 * layout id to ViewDataBinding and use the default binding component when none is given.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.common.graphic.BitmapUtil;
import com.samsung.android.appseparation.model.data.App;
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel;
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel;

public abstract class LauncherRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final ConstraintLayout appIconLayout;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatTextView badgeTextView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Boxed Boolean, so besides true and false it is null when never set; code that unboxes it must
   * check for null first.
   */
  @Bindable
  protected Boolean mIsSafeMode;

  /**
   * Also nullable; the same null check applies.
   */
  @Bindable
  protected Boolean mIsDarkMode;

  /**
   * A second view model alongside mMainViewModel; each is set through its own setter.
   */
  @Bindable
  protected LauncherStateViewModel mLauncherStateViewModel;

  /**
   * The app this item shows; null until setApp runs.
   */
  @Bindable
  protected App mApp;

  /**
   * Passed in as a variable rather than created here; null until setBitmapUtil is called.
   */
  @Bindable
  protected BitmapUtil mBitmapUtil;

  /**
   * Views come in alphabetical order of their field names and must match the subclass's argument
   * list.
   */
  protected LauncherRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon, ConstraintLayout appIconLayout, AppCompatTextView appName,
      AppCompatTextView badgeTextView, AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appIconLayout = appIconLayout;
    this.appName = appName;
    this.badgeTextView = badgeTextView;
    this.checkBox = checkBox;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  /**
   * Takes null as well as true or false; the subclass decides what null means for the views.
   */
  public abstract void setIsSafeMode(@Nullable Boolean isSafeMode);

  @Nullable
  public Boolean getIsSafeMode() {
    return mIsSafeMode;
  }

  public abstract void setIsDarkMode(@Nullable Boolean isDarkMode);

  @Nullable
  public Boolean getIsDarkMode() {
    return mIsDarkMode;
  }

  public abstract void setLauncherStateViewModel(
      @Nullable LauncherStateViewModel launcherStateViewModel);

  @Nullable
  public LauncherStateViewModel getLauncherStateViewModel() {
    return mLauncherStateViewModel;
  }

  public abstract void setApp(@Nullable App app);

  @Nullable
  public App getApp() {
    return mApp;
  }

  public abstract void setBitmapUtil(@Nullable BitmapUtil bitmapUtil);

  @Nullable
  public BitmapUtil getBitmapUtil() {
    return mBitmapUtil;
  }

  @NonNull
  public static LauncherRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps root for layout parameters only.
    return ViewDataBinding.<LauncherRecyclerBinding>inflateInternal(inflater, R.layout.launcher_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static LauncherRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back with no parent and no layout parameters from one.
    return ViewDataBinding.<LauncherRecyclerBinding>inflateInternal(inflater, R.layout.launcher_recycler, null, false, component);
  }

  public static LauncherRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LauncherRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from launcher_recycler, since bind looks it up by that layout id.
    return (LauncherRecyclerBinding)bind(component, view, R.layout.launcher_recycler);
  }
}
