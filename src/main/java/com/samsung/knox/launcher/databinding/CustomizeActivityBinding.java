package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.common.view.RoundedCornerFrameLayout;
import com.samsung.knox.launcher.R;

import views.ChildViewFinder;
import ui.ItemLabelComparator;

/**
 * Binds customize_activity. Four fields are nested bindings built from included layouts, and each
 * must also contain all of its own required views.
 */
public final class CustomizeActivityBinding implements ItemLabelComparator {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout activityContents;

   @NonNull
   public final LinearLayout bottomButton;

   @NonNull
   public final RoundedCornerFrameLayout bottomRoundCorner;

   @NonNull
   public final RoundedCornerConstraintLayout contentLayout;

   @NonNull
   public final CustomizeBottomBarBinding customizeBottomBarLayout;

   @NonNull
   public final ConstraintLayout customizeContents;

   @NonNull
   public final CustomizePreviewBinding customizePreviewLayout;

   @NonNull
   public final CustomizeEditNameBinding editName;

   @NonNull
   public final CustomizeIconPickerBinding picker;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final Toolbar toolbar;

   /**
    * Same as passing a null parent and false. The root is returned unattached.
    */
   @NonNull
   public static CustomizeActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CustomizeActivityBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflated with attachToRoot false, so the returned root is the inflated view and not
      // the parent.
      View root = inflater.inflate(R.layout.customize_activity, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true.
         parent.addView(root);
      }
      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   private CustomizeActivityBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout activityContents, @NonNull LinearLayout bottomButton,
       @NonNull RoundedCornerFrameLayout bottomRoundCorner,
       @NonNull RoundedCornerConstraintLayout contentLayout,
       @NonNull CustomizeBottomBarBinding customizeBottomBarLayout,
       @NonNull ConstraintLayout customizeContents,
       @NonNull CustomizePreviewBinding customizePreviewLayout,
       @NonNull CustomizeEditNameBinding editName, @NonNull CustomizeIconPickerBinding picker,
       @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.activityContents = activityContents;
      this.bottomButton = bottomButton;
      this.bottomRoundCorner = bottomRoundCorner;
      this.contentLayout = contentLayout;
      this.customizeBottomBarLayout = customizeBottomBarLayout;
      this.customizeContents = customizeContents;
      this.customizePreviewLayout = customizePreviewLayout;
      this.editName = editName;
      this.picker = picker;
      this.scrollView = scrollView;
      this.toolbar = toolbar;
   }

   @NonNull
   public static CustomizeActivityBinding bind(@NonNull View rootView) {
      // Updated before each lookup, so when the block is left early it holds the ID that was not
      // found.
      int id;
      // Lookups run in field order, and the first missing view ends the block, so later gaps are
      // only reported once earlier ones are fixed.
      missingId: {
         id = R.id.activity_contents;
         ConstraintLayout activityContents = (ConstraintLayout) ChildViewFinder.findChild(rootView, id);
         if (activityContents == null) {
            break missingId;
         }

         id = R.id.bottom_button;
         LinearLayout bottomButton = (LinearLayout) ChildViewFinder.findChild(rootView, id);
         if (bottomButton == null) {
            break missingId;
         }

         id = R.id.bottom_round_corner;
         RoundedCornerFrameLayout bottomRoundCorner = (RoundedCornerFrameLayout) ChildViewFinder.findChild(rootView, id);
         if (bottomRoundCorner == null) {
            break missingId;
         }

         id = R.id.content_layout;
         RoundedCornerConstraintLayout contentLayout = (RoundedCornerConstraintLayout) ChildViewFinder.findChild(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }

         id = R.id.customize_bottom_bar_layout;
         // Kept as a plain View because its own binding checks its contents. A miss there throws
         // an exception naming the inner ID, not this one.
         View customizeBottomBarLayout = ChildViewFinder.findChild(rootView, id);
         if (customizeBottomBarLayout == null) {
            break missingId;
         }
         // Binding the include here means a missing inner button fails the whole bind even though
         // the outer view was found.
         CustomizeBottomBarBinding binding_customizeBottomBarLayout = CustomizeBottomBarBinding.bind(customizeBottomBarLayout);

         id = R.id.customize_contents;
         ConstraintLayout customizeContents = (ConstraintLayout) ChildViewFinder.findChild(rootView, id);
         if (customizeContents == null) {
            break missingId;
         }

         id = R.id.customize_preview_layout;
         // Like the bottom bar, this include is bound as a nested CustomizePreviewBinding after
         // its presence is checked.
         View customizePreviewLayout = ChildViewFinder.findChild(rootView, id);
         if (customizePreviewLayout == null) {
            break missingId;
         }
         CustomizePreviewBinding binding_customizePreviewLayout = CustomizePreviewBinding.bind(customizePreviewLayout);

         id = R.id.edit_name;
         // The edit_name include must have a CardView root, or the nested bind throws
         // ClassCastException.
         View editName = ChildViewFinder.findChild(rootView, id);
         if (editName == null) {
            break missingId;
         }
         CustomizeEditNameBinding binding_editName = CustomizeEditNameBinding.bind(editName);

         id = R.id.picker;
         // The picker include also needs a CardView root for CustomizeIconPickerBinding.
         View picker = ChildViewFinder.findChild(rootView, id);
         if (picker == null) {
            break missingId;
         }
         CustomizeIconPickerBinding binding_picker = CustomizeIconPickerBinding.bind(picker);

         id = R.id.scroll_view;
         NestedScrollView scrollView = (NestedScrollView) ChildViewFinder.findChild(rootView, id);
         if (scrollView == null) {
            break missingId;
         }

         id = R.id.toolbar;
         Toolbar toolbar = (Toolbar) ChildViewFinder.findChild(rootView, id);
         if (toolbar == null) {
            break missingId;
         }

         // The cast requires the layout root to be a ConstraintLayout.
         return new CustomizeActivityBinding((ConstraintLayout) rootView, activityContents,
             bottomButton, bottomRoundCorner, contentLayout, binding_customizeBottomBarLayout,
             customizeContents, binding_customizePreviewLayout, binding_editName, binding_picker,
             scrollView, toolbar);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
