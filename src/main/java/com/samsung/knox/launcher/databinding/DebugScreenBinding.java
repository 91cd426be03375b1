/*
 * Binds the debug_screen layout, a ScrollView root with four sections: configuration, development,
 * installation and logging. Each section is a TextView paired with a RecyclerView, and the binding
 * also has a ScrollView field of its own. A DebugScreenViewModel is set through the abstract
 * setDebugViewModel and read back through getDebugViewModel. The inflate and bind methods create
 * instances through ViewDataBinding with DataBindingUtil's default component.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.debugscreen.viewmodel.DebugScreenViewModel;

public abstract class DebugScreenBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView configurationRecyclerView;

  @NonNull
  public final TextView configurationTextView;

  @NonNull
  public final ScrollView debugScreenScrollView;

  @NonNull
  public final RecyclerView developmentRecyclerView;

  @NonNull
  public final TextView developmentTextView;

  @NonNull
  public final RecyclerView installationRecyclerView;

  @NonNull
  public final TextView installationTextView;

  @NonNull
  public final RecyclerView loggingRecyclerView;

  @NonNull
  public final TextView loggingTextView;

  @Bindable
  protected DebugScreenViewModel mDebugViewModel;

  /**
   * Subclasses pass all nine views in alphabetical order of field name, not grouped by section,
   * and the first three arguments go to ViewDataBinding.
   */
  protected DebugScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView configurationRecyclerView, TextView configurationTextView, ScrollView debugScreenScrollView, RecyclerView developmentRecyclerView, TextView developmentTextView, RecyclerView installationRecyclerView, TextView installationTextView, RecyclerView loggingRecyclerView, TextView loggingTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configurationRecyclerView = configurationRecyclerView;
    this.configurationTextView = configurationTextView;
    this.debugScreenScrollView = debugScreenScrollView;
    this.developmentRecyclerView = developmentRecyclerView;
    this.developmentTextView = developmentTextView;
    this.installationRecyclerView = installationRecyclerView;
    this.installationTextView = installationTextView;
    this.loggingRecyclerView = loggingRecyclerView;
    this.loggingTextView = loggingTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // A top element other than ScrollView would throw ClassCastException here.
    return (ScrollView) super.getRoot();
  }

  /**
   * Abstract, so what happens on set is up to the subclass; null is accepted.
   */
  public abstract void setDebugViewModel(@Nullable DebugScreenViewModel debugViewModel);

  @Nullable
  public DebugScreenViewModel getDebugViewModel() {
    return mDebugViewModel;
  }

  @NonNull
  public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false.
    return ViewDataBinding.<DebugScreenBinding>inflateInternal(inflater, R.layout.debug_screen, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated debug_screen layout; an already bound root gives its binding. */
  @NonNull
  public static DebugScreenBinding bind(@NonNull View view) {
    return (DebugScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.debug_screen);
  }
}
