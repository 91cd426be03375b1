package com.samsung.knox.launcher.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.knox.common.view.MaxLargeSizeTextView;
import com.samsung.knox.launcher.R;

/**
 * Each ViewStub field stays valid only until that stub is inflated, after which the stub is
 * removed from the hierarchy and its content takes its place.
 */
public final class ItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final MaxLargeSizeTextView appLabel;

  @NonNull
  public final ConstraintLayout appLayout;

  @NonNull
  public final ViewStub stubAppCheckBox;

  @NonNull
  public final ViewStub stubAppOutline;

  @NonNull
  public final ViewStub stubBadgeDot;

  @NonNull
  public final ViewStub stubBadgeNumber;

  @NonNull
  public final ViewStub stubFolderRing;

  private ItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull MaxLargeSizeTextView appLabel,
      @NonNull ConstraintLayout appLayout, @NonNull ViewStub stubAppCheckBox,
      @NonNull ViewStub stubAppOutline, @NonNull ViewStub stubBadgeDot,
      @NonNull ViewStub stubBadgeNumber, @NonNull ViewStub stubFolderRing) {
    this.rootView = rootView;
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
    return rootView;
  }

  /**
   * Binds an existing view, such as one made for each list item, and checks every child on each
   * call.
   */
  @NonNull
  public static ItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_label;
      MaxLargeSizeTextView appLabel = ViewBindings.findChildViewById(rootView, id);
      if (appLabel == null) {
        break missingId;
      }

      // The root is used as appLayout, so this child cannot be missing; the cast needs a
      // ConstraintLayout root.
      ConstraintLayout appLayout = (ConstraintLayout) rootView;

      // All five stubs are required, so bind throws if it is called after any of them has been
      // inflated and removed from the layout.
      id = R.id.stub_app_check_box;
      ViewStub stubAppCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (stubAppCheckBox == null) {
        break missingId;
      }

      id = R.id.stub_app_outline;
      ViewStub stubAppOutline = ViewBindings.findChildViewById(rootView, id);
      if (stubAppOutline == null) {
        break missingId;
      }

      id = R.id.stub_badge_dot;
      ViewStub stubBadgeDot = ViewBindings.findChildViewById(rootView, id);
      if (stubBadgeDot == null) {
        break missingId;
      }

      id = R.id.stub_badge_number;
      ViewStub stubBadgeNumber = ViewBindings.findChildViewById(rootView, id);
      if (stubBadgeNumber == null) {
        break missingId;
      }

      id = R.id.stub_folder_ring;
      ViewStub stubFolderRing = ViewBindings.findChildViewById(rootView, id);
      if (stubFolderRing == null) {
        break missingId;
      }

      return new ItemViewBinding((ConstraintLayout) rootView, appIcon, appLabel, appLayout,
          stubAppCheckBox, stubAppOutline, stubBadgeDot, stubBadgeNumber, stubFolderRing);
    }
    // id holds the first view not found, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
