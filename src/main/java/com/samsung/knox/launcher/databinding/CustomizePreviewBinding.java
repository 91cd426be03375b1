package com.samsung.knox.launcher.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.knox.launcher.R;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binding for the preview include: a LinearLayout root with two ImageViews and a TextView.
 */
public final class CustomizePreviewBinding implements ItemLabelComparator {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView previewBackground;

   @NonNull
   public final ImageView previewIcon;

   @NonNull
   public final TextView previewText;

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   private CustomizePreviewBinding(@NonNull LinearLayout rootView,
       @NonNull ImageView previewBackground, @NonNull ImageView previewIcon,
       @NonNull TextView previewText) {
      this.rootView = rootView;
      this.previewBackground = previewBackground;
      this.previewIcon = previewIcon;
      this.previewText = previewText;
   }

   @NonNull
   public static CustomizePreviewBinding bind(@NonNull View rootView) {
      // Tracks the ID being looked up, so the error can name the missing view.
      int id;
      // Checks preview_background, preview_icon, then preview_text, and stops at the first one
      // missing.
      missingId: {
         id = R.id.preview_background;
         ImageView previewBackground = (ImageView) ChildViewFinder.findChild(rootView, id);
         if (previewBackground == null) {
            break missingId;
         }

         id = R.id.preview_icon;
         ImageView previewIcon = (ImageView) ChildViewFinder.findChild(rootView, id);
         if (previewIcon == null) {
            break missingId;
         }

         id = R.id.preview_text;
         TextView previewText = (TextView) ChildViewFinder.findChild(rootView, id);
         if (previewText == null) {
            break missingId;
         }

         // The root cast throws ClassCastException if the include root is not a LinearLayout.
         return new CustomizePreviewBinding((LinearLayout) rootView, previewBackground, previewIcon,
             previewText);
      }
      // Names the missing resource rather than printing its numeric ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
