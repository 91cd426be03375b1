package com.samsung.knox.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.knox.common.view.RoundedTopCornerConstraintLayout;
import com.samsung.knox.launcher.R;

/**
 * Has no inflate methods; it binds an existing view, such as one produced by inflating the
 * select-all ViewStub.
 */
public final class ItemSelectAllLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundedTopCornerConstraintLayout rootView;

  @NonNull
  public final LinearLayout selectAllButtonLayout;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final RoundedTopCornerConstraintLayout selectAllLayout;

  @NonNull
  public final AppCompatTextView selectAllText;

  private ItemSelectAllLayoutBinding(@NonNull RoundedTopCornerConstraintLayout rootView,
      @NonNull LinearLayout selectAllButtonLayout, @NonNull AppCompatCheckBox selectAllCheckBox,
      @NonNull RoundedTopCornerConstraintLayout selectAllLayout,
      @NonNull AppCompatTextView selectAllText) {
    this.rootView = rootView;
    this.selectAllButtonLayout = selectAllButtonLayout;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllLayout = selectAllLayout;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public RoundedTopCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAllLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.select_all_button_layout;
      LinearLayout selectAllButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButtonLayout == null) {
        break missingId;
      }

      id = R.id.select_all_check_box;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      // selectAllLayout is the root itself, so it is never looked up and never missing; the cast
      // needs a RoundedTopCornerConstraintLayout root.
      RoundedTopCornerConstraintLayout selectAllLayout = (RoundedTopCornerConstraintLayout) rootView;

      id = R.id.select_all_text;
      AppCompatTextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      return new ItemSelectAllLayoutBinding((RoundedTopCornerConstraintLayout) rootView,
          selectAllButtonLayout, selectAllCheckBox, selectAllLayout, selectAllText);
    }
    // Reports only the first missing view; later children were not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
