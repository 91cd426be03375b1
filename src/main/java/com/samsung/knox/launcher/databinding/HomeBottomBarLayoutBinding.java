package com.samsung.knox.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.knox.launcher.R;

/**
 * Has no inflate methods, so it binds only a view already in the hierarchy, such as one produced
 * by inflating a ViewStub.
 */
public final class HomeBottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout disableButton;

  @NonNull
  public final ConstraintLayout homeBottomBarLayout;

  @NonNull
  public final LinearLayout uninstallButton;

  private HomeBottomBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout disableButton, @NonNull ConstraintLayout homeBottomBarLayout,
      @NonNull LinearLayout uninstallButton) {
    this.rootView = rootView;
    this.disableButton = disableButton;
    this.homeBottomBarLayout = homeBottomBarLayout;
    this.uninstallButton = uninstallButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomBarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.disable_button;
      LinearLayout disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      // The root itself serves as homeBottomBarLayout, so this needs no lookup and can never be
      // missing; the cast fails if the root is not a ConstraintLayout.
      ConstraintLayout homeBottomBarLayout = (ConstraintLayout) rootView;

      id = R.id.uninstall_button;
      LinearLayout uninstallButton = ViewBindings.findChildViewById(rootView, id);
      if (uninstallButton == null) {
        break missingId;
      }

      return new HomeBottomBarLayoutBinding((ConstraintLayout) rootView, disableButton,
          homeBottomBarLayout, uninstallButton);
    }
    // Reached only from a break, so id is the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
