/*
 * Abstract data binding for one rv_search_item row. It holds final references to the row's icon,
 * label, layout and user badge, plus two bindable values: the Item shown and the SearchViewModel.
 * The concrete subclass implements both setters. Instances come from either inflate overload or
 * from bind on an existing root. getRoot narrows the root to LinearLayout.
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

import com.samsung.knox.common.model.Item;
import com.samsung.knox.common.view.MaxLargeSizeTextView;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.search.viewmodel.SearchViewModel;

public abstract class RvSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaxLargeSizeTextView label;

  @NonNull
  public final LinearLayout searchItemLayout;

  @NonNull
  public final AppCompatImageView userBadge;

  /**
   * Null until the subclass's setApp stores an Item; getApp returns it as is.
   */
  @Bindable
  protected Item mApp;

  /**
   * Kept beside the Item so one binding can reach both the row's data and the shared search model;
   * null until set.
   */
  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * Stores the four views unchanged; the super call takes the component, root and local field
   * count.
   */
  protected RvSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, MaxLargeSizeTextView label, LinearLayout searchItemLayout, AppCompatImageView userBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.searchItemLayout = searchItemLayout;
    this.userBadge = userBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Throws ClassCastException if the row layout's root is not a LinearLayout.
    return (LinearLayout) super.getRoot();
  }

  public abstract void setApp(@Nullable Item app);

  @Nullable
  public Item getApp() {
    return mApp;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static RvSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. A list adapter usually wants the three-argument form with its parent and
    // false, so the parent's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Both overloads end here with the rv_search_item id and the default component.
    return ViewDataBinding.<RvSearchItemBinding>inflateInternal(inflater, R.layout.rv_search_item, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated rv_search_item layout; an already bound root gives its binding. */
  @NonNull
  public static RvSearchItemBinding bind(@NonNull View view) {
    return (RvSearchItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rv_search_item);
  }
}
