/*
 * Holds typed references to the home activity screen's views, so callers reach them without
 * repeated lookups by ID. The inflate overloads load R.layout.home_activity and pass the new root
 * to bind. bind finds nine required children below that root and gives them, with the root, to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming that ID
 * rather than returning a partial binding. All references are final and are fixed once the binding
 * is built.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.common.view.RoundedCornerFrameLayout;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.common.view.ExtendedEditText;

public final class HomeActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its concrete type is what bind requires of the
   * view it is given.
   */
  @NonNull
  private final RoundedCornerConstraintLayout rootView;

  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final ExtendedEditText actionBarTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ExtendedEditText appBarTitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final FrameLayout contentArea;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RoundedCornerFrameLayout roundedFrame;

  /**
   * A plain ViewStub. Inflating a ViewStub replaces it in the hierarchy with the inflated layout,
   * so after that this field points at a view that has been detached rather than at the bottom
   * bar.
   */
  @NonNull
  public final ViewStub stubHomeBottomBarLayout;

  private HomeActivityBinding(@NonNull RoundedCornerConstraintLayout rootView,
      @NonNull Toolbar actionBar, @NonNull ExtendedEditText actionBarTitle,
      @NonNull AppBarLayout appBar, @NonNull ExtendedEditText appBarTitle,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull FrameLayout contentArea,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RoundedCornerFrameLayout roundedFrame,
      @NonNull ViewStub stubHomeBottomBarLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarTitle = actionBarTitle;
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.collapsingAppBar = collapsingAppBar;
    this.contentArea = contentArea;
    this.coordinatorLayout = coordinatorLayout;
    this.roundedFrame = roundedFrame;
    this.stubHomeBottomBarLayout = stubHomeBottomBarLayout;
  }

  @Override
  @NonNull
  public RoundedCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new views get no parent layout params and are left detached. The caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attach set to false, so the parent only supplies layout params.
    // Attaching happens below through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block. Each break skips the return and falls through to the error path with id
    // still holding the ID that failed. For example, if action_bar_title is absent, id equals
    // R.id.action_bar_title when control leaves the block.
    missingId: {
      id = R.id.action_bar;
      // findChildViewById searches the views beneath rootView, not rootView itself, and gives null
      // when nothing matches. Its generic return is assigned straight to the typed local.
      Toolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      ExtendedEditText actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      ExtendedEditText appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.content_area;
      FrameLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.rounded_frame;
      RoundedCornerFrameLayout roundedFrame = ViewBindings.findChildViewById(rootView, id);
      if (roundedFrame == null) {
        break missingId;
      }

      id = R.id.stub_home_bottom_bar_layout;
      ViewStub stubHomeBottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubHomeBottomBarLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundedCornerConstraintLayout. Any other root type
      // throws ClassCastException here, after every child lookup has already passed.
      return new HomeActivityBinding((RoundedCornerConstraintLayout) rootView, actionBar,
          actionBarTitle, appBar, appBarTitle, collapsingAppBar, contentArea, coordinatorLayout,
          roundedFrame, stubHomeBottomBarLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
