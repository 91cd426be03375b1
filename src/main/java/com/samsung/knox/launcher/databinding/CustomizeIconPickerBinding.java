package com.samsung.knox.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.view.ExpandedGridView;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binding for the icon picker include. The root must be a CardView holding two ExpandedGridView
 * children.
 */
public final class CustomizeIconPickerBinding implements ItemLabelComparator {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final ExpandedGridView colorList;

   @NonNull
   public final ExpandedGridView iconList;

   @Override
   @NonNull
   public CardView getRoot() {
      return rootView;
   }

   private CustomizeIconPickerBinding(@NonNull CardView rootView,
       @NonNull ExpandedGridView colorList, @NonNull ExpandedGridView iconList) {
      this.rootView = rootView;
      this.colorList = colorList;
      this.iconList = iconList;
   }

   @NonNull
   public static CustomizeIconPickerBinding bind(@NonNull View rootView) {
      // Records which lookup is running, so a failure reports that ID.
      int id;
      missingId: {
         id = R.id.color_list;
         ExpandedGridView colorList = (ExpandedGridView) ChildViewFinder.findChild(rootView, id);
         if (colorList == null) {
            break missingId;
         }

         id = R.id.icon_list;
         ExpandedGridView iconList = (ExpandedGridView) ChildViewFinder.findChild(rootView, id);
         if (iconList == null) {
            break missingId;
         }

         // A root other than CardView throws ClassCastException here.
         return new CustomizeIconPickerBinding((CardView) rootView, colorList, iconList);
      }
      // Only reached when color_list or icon_list is absent; the earlier one in order is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
