package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.knox.launcher.R;

/**
 * Binding for one quick_menu_item row, whose root LinearLayout is also exposed as quickMenuItem.
 */
public final class QuickMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView quickMenuImage;

  @NonNull
  public final LinearLayout quickMenuItem;

  @NonNull
  public final AppCompatTextView quickMenuText;

  private QuickMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView quickMenuImage, @NonNull LinearLayout quickMenuItem,
      @NonNull AppCompatTextView quickMenuText) {
    this.rootView = rootView;
    this.quickMenuImage = quickMenuImage;
    this.quickMenuItem = quickMenuItem;
    this.quickMenuText = quickMenuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller must place in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_menu_item, parent, false);
    // parent must be non-null when attachToParent is true or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.quick_menu_image;
      AppCompatImageView quickMenuImage = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuImage == null) {
        break missingId;
      }

      // quickMenuItem and the root are the same object; the cast needs a LinearLayout root.
      LinearLayout quickMenuItem = (LinearLayout) rootView;

      id = R.id.quick_menu_text;
      AppCompatTextView quickMenuText = ViewBindings.findChildViewById(rootView, id);
      if (quickMenuText == null) {
        break missingId;
      }

      return new QuickMenuItemBinding((LinearLayout) rootView, quickMenuImage, quickMenuItem,
          quickMenuText);
    }
    // id is the view that was not found, named in the message through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
