package com.samsung.knox.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.view.CustomizeEditText;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binding for an included name editor whose root must be a CardView. There is no inflate; it is
 * created only through bind.
 */
public final class CustomizeEditNameBinding implements ItemLabelComparator {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final LinearLayout customizeLayout;

   @NonNull
   public final CustomizeEditText editAppName;

   @NonNull
   public final TextView errorCase;

   @Override
   @NonNull
   public CardView getRoot() {
      return rootView;
   }

   private CustomizeEditNameBinding(@NonNull CardView rootView,
       @NonNull LinearLayout customizeLayout, @NonNull CustomizeEditText editAppName,
       @NonNull TextView errorCase) {
      this.rootView = rootView;
      this.customizeLayout = customizeLayout;
      this.editAppName = editAppName;
      this.errorCase = errorCase;
   }

   @NonNull
   public static CustomizeEditNameBinding bind(@NonNull View rootView) {
      // Set before each lookup, so on failure the message names exactly the view that was missing.
      int id;
      // Checks customize_layout, then edit_app_name, then error_case, and stops at the first one
      // absent.
      missingId: {
         id = R.id.customize_layout;
         LinearLayout customizeLayout = (LinearLayout) ChildViewFinder.findChild(rootView, id);
         if (customizeLayout == null) {
            break missingId;
         }

         id = R.id.edit_app_name;
         CustomizeEditText editAppName = (CustomizeEditText) ChildViewFinder.findChild(rootView, id);
         if (editAppName == null) {
            break missingId;
         }

         id = R.id.error_case;
         TextView errorCase = (TextView) ChildViewFinder.findChild(rootView, id);
         if (errorCase == null) {
            break missingId;
         }

         // Throws ClassCastException if the root is not a CardView.
         return new CustomizeEditNameBinding((CardView) rootView, customizeLayout, editAppName, errorCase);
      }
      // Reached only after a break, and the ID is resolved to its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
