/*
 * Gives typed access to the views of the side_margin_activity layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child by ID in a fixed order and throws on the first one it cannot find. The private
 * constructor then just stores the references, so a returned binding has every field non-null, and
 * callers reach the tree through getRoot or the public fields.
 */
package com.samsung.knox.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.knox.common.R;
import com.samsung.knox.common.view.MaxLargeSizeTextView;
import com.samsung.knox.common.view.RoundedCornerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SideMarginActivityBinding implements ViewBinding {
    public final Toolbar actionBar;
    public final CoordinatorLayout activityContents;
    public final AppBarLayout appBar;
    public final ConstraintLayout bottomBar;
    public final MaxLargeSizeTextView bottomButton;
    public final FrameLayout bottomPane;
    public final ConstraintLayout bottomRoundedContainer;
    public final LinearLayout bottomRoundedCorner;
    public final ConstraintLayout bottomRoundedCornerContainer;
    public final ConstraintLayout buttonsContainer;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final RoundedCornerFrameLayout contentPane;
    public final ConstraintLayout contentPaneContainer;
    /**
     * Holds the same object as rootView, because bind sets it by casting the root rather than by
     * looking up a child. It is not the CoordinatorLayout, which is activityContents.
     */
    public final LinearLayout coordinatorLayout;
    public final MaxLargeSizeTextView negativeButton;
    /**
     * Root of the inflated tree, exposed through getRoot, which narrows the return type to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Inflates without a parent, so the root's XML layout parameters are not resolved against any
     * container and nothing is attached.
     */
    public static SideMarginActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     * With a parent but attachToParent false, the parent only supplies layout parameters for the
     * root.
     */
    public static SideMarginActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching is requested, so the inflater returns the layout's own
        // root rather than the parent; any attaching is done by hand below.
        View root = layoutInflater.inflate(R.layout.side_margin_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout's own root, which it casts to LinearLayout for both rootView
        // and coordinatorLayout.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance goes through bind. The constructor performs no checks and relies
     * on bind having passed non-null views in the order shown.
     */
    private SideMarginActivityBinding(LinearLayout rootView, Toolbar actionBar, CoordinatorLayout activityContents, AppBarLayout appBar, ConstraintLayout bottomBar, MaxLargeSizeTextView bottomButton, FrameLayout bottomPane, ConstraintLayout bottomRoundedContainer, LinearLayout bottomRoundedCorner, ConstraintLayout bottomRoundedCornerContainer, ConstraintLayout buttonsContainer, CollapsingToolbarLayout collapsingAppBar, RoundedCornerFrameLayout contentPane, ConstraintLayout contentPaneContainer, LinearLayout coordinatorLayout, MaxLargeSizeTextView negativeButton) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.activityContents = activityContents;
        this.appBar = appBar;
        this.bottomBar = bottomBar;
        this.bottomButton = bottomButton;
        this.bottomPane = bottomPane;
        this.bottomRoundedContainer = bottomRoundedContainer;
        this.bottomRoundedCorner = bottomRoundedCorner;
        this.bottomRoundedCornerContainer = bottomRoundedCornerContainer;
        this.buttonsContainer = buttonsContainer;
        this.collapsingAppBar = collapsingAppBar;
        this.contentPane = contentPane;
        this.contentPaneContainer = contentPaneContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.negativeButton = negativeButton;
    }

    /**
     * Each lookup is nested inside the success branch of the one before it, so only the first
     * missing ID in this order is reported. For example, if both bottom_bar and content_pane are
     * absent, the exception names bottom_bar because it is checked first. A view found under the
     * right ID but of another class fails its cast with ClassCastException rather than
     * NullPointerException.
     */
    public static SideMarginActivityBinding bind(View rootView) {
        // findChildViewById searches below the given root and yields null when the ID is absent.
        // The result is cast to the expected widget type before the null test.
        Toolbar actionBar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_bar);
        if (actionBar != null) {
            CoordinatorLayout activityContents = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.activity_contents);
            if (activityContents != null) {
                AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.app_bar);
                if (appBar != null) {
                    ConstraintLayout bottomBar = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
                    if (bottomBar != null) {
                        MaxLargeSizeTextView bottomButton = (MaxLargeSizeTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_button);
                        if (bottomButton != null) {
                            FrameLayout bottomPane = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_pane);
                            if (bottomPane != null) {
                                ConstraintLayout bottomRoundedContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_rounded_container);
                                if (bottomRoundedContainer != null) {
                                    LinearLayout bottomRoundedCorner = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_rounded_corner);
                                    if (bottomRoundedCorner != null) {
                                        ConstraintLayout bottomRoundedCornerContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_rounded_corner_container);
                                        if (bottomRoundedCornerContainer != null) {
                                            ConstraintLayout buttonsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.buttons_container);
                                            if (buttonsContainer != null) {
                                                CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar);
                                                if (collapsingAppBar != null) {
                                                    RoundedCornerFrameLayout contentPane = (RoundedCornerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_pane);
                                                    if (contentPane != null) {
                                                        ConstraintLayout contentPaneContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_pane_container);
                                                        if (contentPaneContainer != null) {
                                                            // Taken from the root itself rather than from a
                                                            // child lookup, so it needs no null check. If the
                                                            // root is not a LinearLayout, this cast throws
                                                            // ClassCastException before negative_button is
                                                            // examined.
                                                            LinearLayout coordinatorLayout = (LinearLayout) rootView;
                                                            MaxLargeSizeTextView negativeButton = (MaxLargeSizeTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.negative_button);
                                                            if (negativeButton != null) {
                                                                // rootView is cast again here, and the same object
                                                                // is passed as both root and coordinatorLayout.
                                                                return new SideMarginActivityBinding((LinearLayout) rootView, actionBar, activityContents, appBar, bottomBar, bottomButton, bottomPane, bottomRoundedContainer, bottomRoundedCorner, bottomRoundedCornerContainer, buttonsContainer, collapsingAppBar, contentPane, contentPaneContainer, coordinatorLayout, negativeButton);
                                                            }
                                                            // negative_button is the last required child, so
                                                            // reaching this line means every other lookup
                                                            // succeeded.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.negative_button)));
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_pane_container)));
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_pane)));
                                                }
                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.collapsing_app_bar)));
                                            }
                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.buttons_container)));
                                        }
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_rounded_corner_container)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_rounded_corner)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_rounded_container)));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_pane)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_button)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_bar)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.app_bar)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.activity_contents)));
        }
        // The outermost failure: action_bar is checked first, so a root that lacks every listed
        // child reports this ID. getResourceName yields the qualified form, such as
        // package:id/action_bar, which is appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.action_bar)));
    }
}
