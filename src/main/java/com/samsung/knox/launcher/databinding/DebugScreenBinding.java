package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.knox.launcher.R;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binds debug_screen, a ScrollView root with four RecyclerView and TextView pairs.
 * debugScreenScrollView and getRoot return the same object.
 */
public final class DebugScreenBinding implements ItemLabelComparator {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final RecyclerView configurationRecyclerView;

   @NonNull
   public final TextView configurationTextView;

   @NonNull
   public final ScrollView debugScreenScrollView;

   @NonNull
   public final RecyclerView developmentRecyclerView;

   @NonNull
   public final TextView developmentTextView;

   @NonNull
   public final RecyclerView installationRecyclerView;

   @NonNull
   public final TextView installationTextView;

   @NonNull
   public final RecyclerView loggingRecyclerView;

   @NonNull
   public final TextView loggingTextView;

   /**
    * Returns the screen unattached, with no parent layout params.
    */
   @NonNull
   public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DebugScreenBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated detached, so the caller's parent is never handed to bind.
      View root = inflater.inflate(R.layout.debug_screen, parent, false);
      if (attachToParent) {
         // Throws NullPointerException if parent is null while attachToParent is true.
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public ScrollView getRoot() {
      return rootView;
   }

   private DebugScreenBinding(@NonNull ScrollView rootView,
       @NonNull RecyclerView configurationRecyclerView, @NonNull TextView configurationTextView,
       @NonNull ScrollView debugScreenScrollView,
       @NonNull RecyclerView developmentRecyclerView, @NonNull TextView developmentTextView,
       @NonNull RecyclerView installationRecyclerView, @NonNull TextView installationTextView,
       @NonNull RecyclerView loggingRecyclerView, @NonNull TextView loggingTextView) {
      this.rootView = rootView;
      this.configurationRecyclerView = configurationRecyclerView;
      this.configurationTextView = configurationTextView;
      this.debugScreenScrollView = debugScreenScrollView;
      this.developmentRecyclerView = developmentRecyclerView;
      this.developmentTextView = developmentTextView;
      this.installationRecyclerView = installationRecyclerView;
      this.installationTextView = installationTextView;
      this.loggingRecyclerView = loggingRecyclerView;
      this.loggingTextView = loggingTextView;
   }

   @NonNull
   public static DebugScreenBinding bind(@NonNull View rootView) {
      // Holds the last ID tried, so the exception names the first missing view.
      int id;
      // Views are checked in field order; a gap stops the block at once.
      missingId: {
         id = R.id.configuration_recycler_view;
         RecyclerView configurationRecyclerView = (RecyclerView) ChildViewFinder.findChild(rootView, id);
         if (configurationRecyclerView == null) {
            break missingId;
         }

         id = R.id.configuration_text_view;
         TextView configurationTextView = (TextView) ChildViewFinder.findChild(rootView, id);
         if (configurationTextView == null) {
            break missingId;
         }

         // The root view itself is the debug screen scroll view.
         ScrollView debugScreenScrollView = (ScrollView) rootView;

         // debugScreenScrollView is not looked up and cannot fail. The casts above and below both
         // require the root to be a ScrollView.
         id = R.id.development_recycler_view;
         RecyclerView developmentRecyclerView = (RecyclerView) ChildViewFinder.findChild(rootView, id);
         if (developmentRecyclerView == null) {
            break missingId;
         }

         id = R.id.development_text_view;
         TextView developmentTextView = (TextView) ChildViewFinder.findChild(rootView, id);
         if (developmentTextView == null) {
            break missingId;
         }

         id = R.id.installation_recycler_view;
         RecyclerView installationRecyclerView = (RecyclerView) ChildViewFinder.findChild(rootView, id);
         if (installationRecyclerView == null) {
            break missingId;
         }

         id = R.id.installation_text_view;
         TextView installationTextView = (TextView) ChildViewFinder.findChild(rootView, id);
         if (installationTextView == null) {
            break missingId;
         }

         id = R.id.logging_recycler_view;
         RecyclerView loggingRecyclerView = (RecyclerView) ChildViewFinder.findChild(rootView, id);
         if (loggingRecyclerView == null) {
            break missingId;
         }

         id = R.id.logging_text_view;
         TextView loggingTextView = (TextView) ChildViewFinder.findChild(rootView, id);
         if (loggingTextView == null) {
            break missingId;
         }

         // Passes rootView twice: once as the root and once, already cast, as
         // debugScreenScrollView.
         return new DebugScreenBinding((ScrollView) rootView, configurationRecyclerView,
             configurationTextView, debugScreenScrollView, developmentRecyclerView,
             developmentTextView, installationRecyclerView, installationTextView,
             loggingRecyclerView, loggingTextView);
      }
      // Only reached by a break. The resource name makes the message readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
