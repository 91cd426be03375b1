/*
 * Ties the launcher_pager layout, whose only exposed view is a RecyclerView, to two bindable
 * variables: the AppPage it displays and the shared MainViewModel. Factories inflate or bind that
 * layout id via ViewDataBinding. The setters are abstract, and the concrete subclass decides how
 * the two values combine into list content.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.model.data.AppPage;
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel;

public abstract class LauncherPagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The page this pager item shows; null until setLauncherPage is called.
   */
  @Bindable
  protected AppPage mLauncherPage;

  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * _localFieldCount counts the observable fields the base class tracks for this binding.
   */
  protected LauncherPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Page and view model are set through separate setters, so each can change without the other.
   */
  public abstract void setLauncherPage(@Nullable AppPage launcherPage);

  @Nullable
  public AppPage getLauncherPage() {
    return mLauncherPage;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static LauncherPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps root for layout parameters only.
    return ViewDataBinding.<LauncherPagerBinding>inflateInternal(inflater, R.layout.launcher_pager, root, attachToRoot, component);
  }

  @NonNull
  public static LauncherPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is returned detached and without layout parameters from one.
    return ViewDataBinding.<LauncherPagerBinding>inflateInternal(inflater, R.layout.launcher_pager, null, false, component);
  }

  public static LauncherPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LauncherPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from the launcher_pager layout, since bind looks it up by that id.
    return (LauncherPagerBinding)bind(component, view, R.layout.launcher_pager);
  }
}
