package com.samsung.knox.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.launcher.R;

/**
 * Also used from HomeFragmentBinding to bind the included no_apps_layout child.
 */
public final class NoAppsLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView noApps;

  @NonNull
  public final RoundedCornerConstraintLayout noAppsLayout;

  @NonNull
  public final AppCompatTextView protectYourFiles;

  private NoAppsLayoutBinding(@NonNull RoundedCornerConstraintLayout rootView,
      @NonNull AppCompatTextView noApps, @NonNull RoundedCornerConstraintLayout noAppsLayout,
      @NonNull AppCompatTextView protectYourFiles) {
    this.rootView = rootView;
    this.noApps = noApps;
    this.noAppsLayout = noAppsLayout;
    this.protectYourFiles = protectYourFiles;
  }

  @Override
  @NonNull
  public RoundedCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoAppsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.no_apps;
      AppCompatTextView noApps = ViewBindings.findChildViewById(rootView, id);
      if (noApps == null) {
        break missingId;
      }

      // noAppsLayout is the root itself; the cast fails if the root is not a
      // RoundedCornerConstraintLayout.
      RoundedCornerConstraintLayout noAppsLayout = (RoundedCornerConstraintLayout) rootView;

      id = R.id.protect_your_files;
      AppCompatTextView protectYourFiles = ViewBindings.findChildViewById(rootView, id);
      if (protectYourFiles == null) {
        break missingId;
      }

      return new NoAppsLayoutBinding((RoundedCornerConstraintLayout) rootView, noApps, noAppsLayout,
          protectYourFiles);
    }
    // Only views found by lookup can reach here; the root cast fails with its own exception
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
