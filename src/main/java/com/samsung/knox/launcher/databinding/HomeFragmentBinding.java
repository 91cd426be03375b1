package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.common.view.RoundedCornerLinearLayout;
import com.samsung.knox.common.view.RoundedCornerNestedScrollView;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.view.LauncherRecyclerView;

/**
 * The noAppsLayout field is a nested binding, not a view, because that child is an included layout
 * with its own binding class.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerConstraintLayout rootView;

  @NonNull
  public final RoundedCornerLinearLayout constraintLayout;

  @NonNull
  public final RoundedCornerNestedScrollView emptyScrollView;

  @NonNull
  public final RoundedCornerConstraintLayout fragmentContainerLayout;

  @NonNull
  public final LauncherRecyclerView homeItemRecyclerView;

  @NonNull
  public final NoAppsLayoutBinding noAppsLayout;

  @NonNull
  public final RoundedCornerLinearLayout select;

  @NonNull
  public final ViewStub stubItemSelectAllLayout;

  private HomeFragmentBinding(@NonNull RoundedCornerConstraintLayout rootView,
      @NonNull RoundedCornerLinearLayout constraintLayout,
      @NonNull RoundedCornerNestedScrollView emptyScrollView,
      @NonNull RoundedCornerConstraintLayout fragmentContainerLayout,
      @NonNull LauncherRecyclerView homeItemRecyclerView, @NonNull NoAppsLayoutBinding noAppsLayout,
      @NonNull RoundedCornerLinearLayout select, @NonNull ViewStub stubItemSelectAllLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emptyScrollView = emptyScrollView;
    this.fragmentContainerLayout = fragmentContainerLayout;
    this.homeItemRecyclerView = homeItemRecyclerView;
    this.noAppsLayout = noAppsLayout;
    this.select = select;
    this.stubItemSelectAllLayout = stubItemSelectAllLayout;
  }

  @Override
  @NonNull
  public RoundedCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind checks the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.constraint_layout;
      RoundedCornerLinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.empty_scroll_view;
      RoundedCornerNestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScrollView == null) {
        break missingId;
      }

      // The root doubles as fragmentContainerLayout, so no lookup is needed; both fields refer to
      // the same object.
      RoundedCornerConstraintLayout fragmentContainerLayout = (RoundedCornerConstraintLayout) rootView;

      id = R.id.home_item_recycler_view;
      LauncherRecyclerView homeItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_apps_layout;
      // Found as a plain View because its type is checked by the nested bind, which throws for its
      // own missing children before this method goes on.
      View noAppsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAppsLayout == null) {
        break missingId;
      }
      // Failures inside this nested bind come out as that class's exception, not through this
      // method's missing-ID report.
      NoAppsLayoutBinding binding_noAppsLayout = NoAppsLayoutBinding.bind(noAppsLayout);

      id = R.id.select;
      RoundedCornerLinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.stub_item_select_all_layout;
      ViewStub stubItemSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubItemSelectAllLayout == null) {
        break missingId;
      }

      return new HomeFragmentBinding((RoundedCornerConstraintLayout) rootView, constraintLayout,
          emptyScrollView, fragmentContainerLayout, homeItemRecyclerView, binding_noAppsLayout,
          select, stubItemSelectAllLayout);
    }
    // id is the last one assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
