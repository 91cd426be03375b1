package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.samsung.knox.launcher.R$id;
import com.samsung.knox.launcher.R$layout;
import com.samsung.knox.launcher.common.view.ExtendedEditText;

import g1.ViewFinder;
import o1.ViewBinding;

/**
 * Holds typed references to the views of the quick menu layout; instances come only from bind or
 * inflate, so every field is non-null once built.
 */
public final class QuickMenuLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout blurLayout;
    @NonNull
    public final ImageButton detailIcon;
    @NonNull
    public final MaterialCardView downArrow;
    @NonNull
    public final ImageButton editFolderNameIcon;
    @NonNull
    public final LinearLayout elevationLayout;
    @NonNull
    public final LinearLayout menuItemContainer;
    /**
     * Same object as quickLayout, since bind passes the cast root view for both.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout quickLayout;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final LinearLayout titleMenuLayout;
    @NonNull
    public final ExtendedEditText titleText;
    @NonNull
    public final MaterialCardView upArrow;

    private QuickMenuLayoutBinding(@NonNull final LinearLayout rootView2, @NonNull final LinearLayout blurLayout2, @NonNull final ImageButton detailIcon2, @NonNull final MaterialCardView downArrow2, @NonNull final ImageButton editFolderNameIcon2, @NonNull final LinearLayout elevationLayout2, @NonNull final LinearLayout menuItemContainer2, @NonNull final LinearLayout quickLayout2, @NonNull final LinearLayout titleContainer2, @NonNull final LinearLayout titleMenuLayout2, @NonNull final ExtendedEditText titleText2, @NonNull final MaterialCardView upArrow2) {
        this.rootView = rootView2;
        this.blurLayout = blurLayout2;
        this.detailIcon = detailIcon2;
        this.downArrow = downArrow2;
        this.editFolderNameIcon = editFolderNameIcon2;
        this.elevationLayout = elevationLayout2;
        this.menuItemContainer = menuItemContainer2;
        this.quickLayout = quickLayout2;
        this.titleContainer = titleContainer2;
        this.titleMenuLayout = titleMenuLayout2;
        this.titleText = titleText2;
        this.upArrow = upArrow2;
    }

    @NonNull
    public static QuickMenuLayoutBinding bind(@NonNull View rootView2) {
        // i always holds the id of the view being looked up, so the exception after the chain
        // names the first missing view.
        int i = R$id.blur_layout;
        LinearLayout blurLayout2 = (LinearLayout) ViewFinder.findChildView(rootView2, i);
        if (blurLayout2 != null) {
            i = R$id.detail_icon;
            ImageButton detailIcon2 = (ImageButton) ViewFinder.findChildView(rootView2, i);
            if (detailIcon2 != null) {
                i = R$id.down_arrow;
                MaterialCardView downArrow2 = (MaterialCardView) ViewFinder.findChildView(rootView2, i);
                if (downArrow2 != null) {
                    i = R$id.edit_folder_name_icon;
                    ImageButton editFolderNameIcon2 = (ImageButton) ViewFinder.findChildView(rootView2, i);
                    if (editFolderNameIcon2 != null) {
                        i = R$id.elevation_layout;
                        LinearLayout elevationLayout2 = (LinearLayout) ViewFinder.findChildView(rootView2, i);
                        if (elevationLayout2 != null) {
                            i = R$id.menu_item_container;
                            LinearLayout menuItemContainer2 = (LinearLayout) ViewFinder.findChildView(rootView2, i);
                            if (menuItemContainer2 != null) {
                                // The root itself is the quick layout; this cast fails with
                                // ClassCastException rather than the missing-view exception if the
                                // root is not a LinearLayout.
                                LinearLayout quickLayout2 = (LinearLayout) rootView2;
                                i = R$id.title_container;
                                LinearLayout titleContainer2 = (LinearLayout) ViewFinder.findChildView(rootView2, i);
                                if (titleContainer2 != null) {
                                    i = R$id.title_menu_layout;
                                    LinearLayout titleMenuLayout2 = (LinearLayout) ViewFinder.findChildView(rootView2, i);
                                    if (titleMenuLayout2 != null) {
                                        i = R$id.title_text;
                                        ExtendedEditText titleText2 = (ExtendedEditText) ViewFinder.findChildView(rootView2, i);
                                        if (titleText2 != null) {
                                            i = R$id.up_arrow;
                                            MaterialCardView upArrow2 = (MaterialCardView) ViewFinder.findChildView(rootView2, i);
                                            if (upArrow2 != null) {
                                                // quickLayout2 is passed twice, once as the root and
                                                // once as the quickLayout field.
                                                QuickMenuLayoutBinding quickMenuLayoutBinding = new QuickMenuLayoutBinding(quickLayout2, blurLayout2, detailIcon2, downArrow2, editFolderNameIcon2, elevationLayout2, menuItemContainer2, quickLayout2, titleContainer2, titleMenuLayout2, titleText2, upArrow2);
                                                return quickMenuLayoutBinding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id held in i into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static QuickMenuLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so layout params come from viewGroup without adding it;
        // the add is done by hand below.
        View view = layoutInflater.inflate(R$layout.quick_menu_layout, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws, even though it is marked
        // nullable.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
