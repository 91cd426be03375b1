/*
 * Abstract binding for the debug_screen layout: it exposes three RecyclerView and TextView pairs
 * for installation, configuration and logging, plus the DebugScreenViewModel they display. The
 * static inflate and bind overloads all resolve R.layout.debug_screen through ViewDataBinding, and
 * the ones without a component argument pass DataBindingUtil.getDefaultComponent().
 * DebugScreenBindingImpl fills the view fields through the constructor and implements
 * setDebugViewModel.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.viewmodel.debugscreen.DebugScreenViewModel;

public abstract class DebugScreenBinding extends ViewDataBinding {
  public final RecyclerView configurationRecyclerView;

  public final TextView configurationTextView;

  public final RecyclerView installationRecyclerView;

  public final TextView installationTextView;

  public final RecyclerView loggingRecyclerView;

  public final TextView loggingTextView;

  /**
   * Null until setDebugViewModel stores a view model; getDebugViewModel returns it as is.
   */
  @Bindable
  protected DebugScreenViewModel mDebugViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches; DebugScreenBindingImpl
   * passes 3, one per LiveData list.
   */
  protected DebugScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView configurationRecyclerView, TextView configurationTextView,
      RecyclerView installationRecyclerView, TextView installationTextView,
      RecyclerView loggingRecyclerView, TextView loggingTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configurationRecyclerView = configurationRecyclerView;
    this.configurationTextView = configurationTextView;
    this.installationRecyclerView = installationRecyclerView;
    this.installationTextView = installationTextView;
    this.loggingRecyclerView = loggingRecyclerView;
    this.loggingTextView = loggingTextView;
  }

  public abstract void setDebugViewModel(DebugScreenViewModel debugViewModel);

  public DebugScreenViewModel getDebugViewModel() {
    return mDebugViewModel;
  }

  public static DebugScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DebugScreenBinding>inflateInternal(inflater, R.layout.debug_screen, root, attachToRoot, component);
  }

  public static DebugScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is passed, so the inflated layout is neither attached nor given parent layout
    // parameters.
    return ViewDataBinding.<DebugScreenBinding>inflateInternal(inflater, R.layout.debug_screen, null, false, component);
  }

  public static DebugScreenBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugScreenBinding bind(View view, Object component) {
    // Wraps an already inflated debug_screen view instead of inflating a new one.
    return (DebugScreenBinding)bind(component, view, R.layout.debug_screen);
  }
}
