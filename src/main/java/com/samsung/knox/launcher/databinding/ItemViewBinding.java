/*
 * Data-binding holder for one app cell: an icon, a label and their ConstraintLayout, plus five
 * stubs for optional decorations. These are a check box, an outline, a badge dot, a badge number
 * and a folder ring. The class declares no bindable variables, so callers set content directly on
 * the exposed views. Instances come from inflate or bind, which pass R.layout.item_view and the
 * default component to the data binding library.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.samsung.knox.common.view.MaxLargeSizeTextView;
import com.samsung.knox.launcher.R;

public abstract class ItemViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final MaxLargeSizeTextView appLabel;

  @NonNull
  public final ConstraintLayout appLayout;

  /**
   * The five ViewStubProxy fields stand for parts that create no views until their stub is
   * inflated. After inflation, each proxy gives the inflated view in place of the stub.
   */
  @NonNull
  public final ViewStubProxy stubAppCheckBox;

  @NonNull
  public final ViewStubProxy stubAppOutline;

  @NonNull
  public final ViewStubProxy stubBadgeDot;

  @NonNull
  public final ViewStubProxy stubBadgeNumber;

  @NonNull
  public final ViewStubProxy stubFolderRing;

  /**
   * The superclass records the component, the root and the count of observed local fields. The
   * view and stub references are then stored in the order the parameters list them.
   */
  protected ItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView appIcon, MaxLargeSizeTextView appLabel, ConstraintLayout appLayout, ViewStubProxy stubAppCheckBox, ViewStubProxy stubAppOutline, ViewStubProxy stubBadgeDot, ViewStubProxy stubBadgeNumber, ViewStubProxy stubFolderRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appLabel = appLabel;
    this.appLayout = appLayout;
    this.stubAppCheckBox = stubAppCheckBox;
    this.stubAppOutline = stubAppOutline;
    this.stubBadgeDot = stubBadgeDot;
    this.stubBadgeNumber = stubBadgeNumber;
    this.stubFolderRing = stubFolderRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root of item_view is a ConstraintLayout, so casting the superclass's plain View is safe
    // for this layout.
    return (ConstraintLayout) super.getRoot();
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The default binding component is passed so that binding adapters supplied through a
    // component apply to this cell as well.
    return ViewDataBinding.<ItemViewBinding>inflateInternal(inflater, R.layout.item_view, parent, attachToParent,
        DataBindingUtil.getDefaultComponent());
  }

  /** The view must be the root of an inflated item_view layout; an already bound root gives its binding. */
  @NonNull
  public static ItemViewBinding bind(@NonNull View view) {
    return (ItemViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_view);
  }
}
