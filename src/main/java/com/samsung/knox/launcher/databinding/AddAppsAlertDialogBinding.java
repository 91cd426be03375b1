package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.knox.launcher.R;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binds the add_apps_alert_dialog layout, whose root must be a LinearLayout holding a view with ID
 * check_box.
 */
public final class AddAppsAlertDialogBinding implements ItemLabelComparator {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public static AddAppsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static AddAppsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached; the manual addView below does the attaching, so bind gets the new root.
      View root = inflater.inflate(R.layout.add_apps_alert_dialog, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent set to true throws NullPointerException here.
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   private AddAppsAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox) {
      this.rootView = rootView;
      this.checkBox = checkBox;
   }

   @NonNull
   public static AddAppsAlertDialogBinding bind(@NonNull View rootView) {
      int id = R.id.check_box;
      CheckBox checkBox = (CheckBox) ChildViewFinder.findChild(rootView, id);
      if (checkBox == null) {
         // Looked up only to build the message, so the exception names the missing ID and not just
         // a number.
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new AddAppsAlertDialogBinding((LinearLayout) rootView, checkBox);
   }
}
