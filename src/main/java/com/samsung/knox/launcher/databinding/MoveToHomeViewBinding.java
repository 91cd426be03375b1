/*
 * Holds typed references to the move-to-home view. These are a background image, a title and the
 * ConstraintLayout that contains them. inflate loads R.layout.move_to_home_view and passes the
 * root to bind. bind looks up the two children, reuses the root as the container, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.knox.launcher.R;

public final class MoveToHomeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * This is the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout moveToHomeContainer;

  @NonNull
  public final TextView moveToHomeTitle;

  private MoveToHomeViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout moveToHomeContainer, @NonNull TextView moveToHomeTitle) {
    this.rootView = rootView;
    this.background = background;
    this.moveToHomeContainer = moveToHomeContainer;
    this.moveToHomeTitle = moveToHomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveToHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes the layout params. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.move_to_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveToHomeViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block. A break leaves id set to the ID that failed, so the error path after the
    // block can name it.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The container's ID belongs to the root itself, which findChildViewById does not search, so
      // the root is cast instead of looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, once background has been found.
      ConstraintLayout moveToHomeContainer = (ConstraintLayout) rootView;

      id = R.id.move_to_home_title;
      TextView moveToHomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveToHomeTitle == null) {
        break missingId;
      }

      return new MoveToHomeViewBinding((ConstraintLayout) rootView, background,
          moveToHomeContainer, moveToHomeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
