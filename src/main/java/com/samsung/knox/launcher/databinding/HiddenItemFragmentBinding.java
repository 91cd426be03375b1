package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.knox.launcher.R;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binds hidden_item_fragment: a LinearLayout root with a title text view and a RecyclerView.
 */
public final class HiddenItemFragmentBinding implements ItemLabelComparator {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final AppCompatTextView hiddenDialogTitle;

   @NonNull
   public final RecyclerView hiddenItemRecyclerview;

   /**
    * Creates the binding with no parent, so the root is not attached to anything.
    */
   @NonNull
   public static HiddenItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static HiddenItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false, so bind always receives the new root and never the
      // parent.
      View root = inflater.inflate(R.layout.hidden_item_fragment, parent, false);
      if (attachToParent) {
         // A null parent here, with attachToParent true, throws NullPointerException.
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   private HiddenItemFragmentBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatTextView hiddenDialogTitle,
       @NonNull RecyclerView hiddenItemRecyclerview) {
      this.rootView = rootView;
      this.hiddenDialogTitle = hiddenDialogTitle;
      this.hiddenItemRecyclerview = hiddenItemRecyclerview;
   }

   @NonNull
   public static HiddenItemFragmentBinding bind(@NonNull View rootView) {
      // Updated before each lookup, so the message reports the view that was actually missing.
      int id;
      missingId: {
         id = R.id.hidden_dialog_title;
         AppCompatTextView hiddenDialogTitle = (AppCompatTextView) ChildViewFinder.findChild(rootView, id);
         if (hiddenDialogTitle == null) {
            break missingId;
         }

         id = R.id.hidden_item_recyclerview;
         RecyclerView hiddenItemRecyclerview = (RecyclerView) ChildViewFinder.findChild(rootView, id);
         if (hiddenItemRecyclerview == null) {
            break missingId;
         }

         // The root must be a LinearLayout, or this throws ClassCastException.
         return new HiddenItemFragmentBinding((LinearLayout) rootView, hiddenDialogTitle,
             hiddenItemRecyclerview);
      }
      // Reached only when hidden_dialog_title or hidden_item_recyclerview is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
