package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.knox.launcher.R;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binds hidden_item_view: an icon and a label under a LinearLayout root. Only the three-argument
 * inflate exists, so the caller has to choose the parent.
 */
public final class HiddenItemViewBinding implements ItemLabelComparator {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final AppCompatImageView hiddenAppIcon;

   @NonNull
   public final AppCompatTextView hiddenAppLabel;

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   private HiddenItemViewBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatImageView hiddenAppIcon, @NonNull AppCompatTextView hiddenAppLabel) {
      this.rootView = rootView;
      this.hiddenAppIcon = hiddenAppIcon;
      this.hiddenAppLabel = hiddenAppLabel;
   }

   @NonNull
   public static HiddenItemViewBinding bind(@NonNull View rootView) {
      // Tracks the ID being looked up, so a miss names the view that was absent.
      int id;
      // Checks the icon first, so if both are missing only hidden_app_icon is reported.
      missingId: {
         id = R.id.hidden_app_icon;
         AppCompatImageView hiddenAppIcon = (AppCompatImageView) ChildViewFinder.findChild(rootView, id);
         if (hiddenAppIcon == null) {
            break missingId;
         }

         id = R.id.hidden_app_label;
         AppCompatTextView hiddenAppLabel = (AppCompatTextView) ChildViewFinder.findChild(rootView, id);
         if (hiddenAppLabel == null) {
            break missingId;
         }

         // A root other than LinearLayout throws ClassCastException.
         return new HiddenItemViewBinding((LinearLayout) rootView, hiddenAppIcon, hiddenAppLabel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static HiddenItemViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against the parent without attaching lets it take the parent's layout params;
      // the caller decides whether to add it.
      View root = inflater.inflate(R.layout.hidden_item_view, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }
      return bind(root);
   }
}
