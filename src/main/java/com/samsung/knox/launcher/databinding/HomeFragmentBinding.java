/*
 * Data-binding holder for the home fragment: the app grid's recycler view, an empty-state scroll
 * view, the nested no-apps binding, a selection frame and a select-all stub that is inflated
 * later. There are two variables, a HomeViewModelBase and a LayoutViewModel. Each is set through
 * an abstract setter that the concrete subclass implements, and each is read back through a plain
 * getter. Instances come from inflate or bind, and both go through the data binding library with
 * the default component and R.layout.home_fragment.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.common.view.RoundedCornerFrameLayout;
import com.samsung.knox.common.view.RoundedCornerLinearLayout;
import com.samsung.knox.common.view.RoundedCornerNestedScrollView;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.view.LauncherRecyclerView;
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase;
import com.samsung.knox.launcher.home.viewmodel.LayoutViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RoundedCornerLinearLayout constraintLayout;

  @NonNull
  public final RoundedCornerNestedScrollView emptyScrollView;

  @NonNull
  public final LauncherRecyclerView homeItemRecyclerView;

  /**
   * The included no_apps_layout is exposed as its own binding rather than as a view. Its texts and
   * its own HomeViewModelBase are reached through that object.
   */
  @NonNull
  public final NoAppsLayoutBinding noAppsLayout;

  @NonNull
  public final RoundedCornerFrameLayout select;

  /**
   * The ViewStubProxy keeps a handle on the select-all stub. Once the stub is inflated, the proxy
   * gives access to the inflated view and its binding instead.
   */
  @NonNull
  public final ViewStubProxy stubItemSelectAllLayout;

  /**
   * Both variables start null and stay null until assigned. The getters below just return the
   * stored value.
   */
  @Bindable
  protected HomeViewModelBase mHomeViewModelBase;

  @Bindable
  protected LayoutViewModel mLayoutViewModel;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedCornerLinearLayout constraintLayout, RoundedCornerNestedScrollView emptyScrollView, LauncherRecyclerView homeItemRecyclerView, NoAppsLayoutBinding noAppsLayout, RoundedCornerFrameLayout select, ViewStubProxy stubItemSelectAllLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.emptyScrollView = emptyScrollView;
    this.homeItemRecyclerView = homeItemRecyclerView;
    this.noAppsLayout = noAppsLayout;
    this.select = select;
    this.stubItemSelectAllLayout = stubItemSelectAllLayout;
  }

  @Override
  @NonNull
  public RoundedCornerConstraintLayout getRoot() {
    // The cast holds because the root of home_fragment is a RoundedCornerConstraintLayout, while
    // the superclass stores it as a plain View.
    return (RoundedCornerConstraintLayout) super.getRoot();
  }

  public abstract void setHomeViewModelBase(@Nullable HomeViewModelBase homeViewModelBase);

  @Nullable
  public HomeViewModelBase getHomeViewModelBase() {
    return mHomeViewModelBase;
  }

  public abstract void setLayoutViewModel(@Nullable LayoutViewModel layoutViewModel);

  @Nullable
  public LayoutViewModel getLayoutViewModel() {
    return mLayoutViewModel;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout ID and the binding component passed here decide which concrete binding the
    // library builds.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated home_fragment layout; an already bound root gives its binding. */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View view) {
    return (HomeFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment);
  }
}
