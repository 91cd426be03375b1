/*
 * Abstract data binding for the search_activity layout. It holds final references to nine views:
 * toolbar, search view, result list, empty-state views and containers. It also holds one bindable
 * SearchViewModel, whose setter the concrete subclass implements. Instances come from either
 * inflate overload, which calls inflateInternal with this layout id, or from bind on an already
 * inflated root. getRoot narrows the root to ConstraintLayout, so the layout's root element must
 * be one.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.common.view.RoundedCornerRecyclerView;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.search.view.CustomSearchView;
import com.samsung.knox.launcher.search.viewmodel.SearchViewModel;

public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RoundedCornerRecyclerView recyclerView;

  /**
   * A field passed in separately from the binding root, so code should not assume it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout searchContent;

  @NonNull
  public final TextView searchEmptyText;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until the subclass's setSearchViewModel stores a model; getSearchViewModel returns this
   * field.
   */
  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * Each of the nine view arguments goes unchanged into its final field after the super call
   * records the component, root and local field count.
   */
  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentsLayout, LinearLayout emptyView, RoundedCornerRecyclerView recyclerView, ConstraintLayout rootView, LinearLayout searchContent, TextView searchEmptyText, TextView searchLabel, CustomSearchView searchView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsLayout = contentsLayout;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.searchContent = searchContent;
    this.searchEmptyText = searchEmptyText;
    this.searchLabel = searchLabel;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Throws ClassCastException if the activity layout's root is not a ConstraintLayout.
    return (ConstraintLayout) super.getRoot();
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. An activity then passes getRoot() to
    // setContentView itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true adds the root to parent. A null parent gives a detached root with no
    // parent layout params.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated search_activity layout; an already bound root gives its binding. */
  @NonNull
  public static SearchActivityBinding bind(@NonNull View view) {
    return (SearchActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_activity);
  }
}
