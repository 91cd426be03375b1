package com.samsung.knox.launcher.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.samsung.knox.common.view.ShapeAppCompatButton;
import com.samsung.knox.launcher.R;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binding for an included bottom bar. It has no inflate, so it is only built by bind on a view
 * from another layout.
 */
public final class CustomizeBottomBarBinding implements ItemLabelComparator {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ShapeAppCompatButton bottomButtonApply;

   @NonNull
   public final ShapeAppCompatButton cancelButton;

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   private CustomizeBottomBarBinding(@NonNull LinearLayout rootView,
       @NonNull ShapeAppCompatButton bottomButtonApply,
       @NonNull ShapeAppCompatButton cancelButton) {
      this.rootView = rootView;
      this.bottomButtonApply = bottomButtonApply;
      this.cancelButton = cancelButton;
   }

   /**
    * Both buttons must be ShapeAppCompatButton, and the root must be a LinearLayout.
    */
   @NonNull
   public static CustomizeBottomBarBinding bind(@NonNull View rootView) {
      // Holds the ID of the current lookup, so the exception below can name the missing view.
      int id;
      missingId: {
         id = R.id.bottom_button_apply;
         ShapeAppCompatButton bottomButtonApply = (ShapeAppCompatButton) ChildViewFinder.findChild(rootView, id);
         if (bottomButtonApply == null) {
            break missingId;
         }

         id = R.id.cancel_button;
         ShapeAppCompatButton cancelButton = (ShapeAppCompatButton) ChildViewFinder.findChild(rootView, id);
         if (cancelButton == null) {
            break missingId;
         }

         return new CustomizeBottomBarBinding((LinearLayout) rootView, bottomButtonApply,
             cancelButton);
      }
      // Reached only by a break, with id set to the view that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
