/*
 * Wraps an inflated tip layout whose root is a ConstraintLayout, resolving a description text and
 * two buttons once in bind so callers reach them as final fields. bind searches in a fixed order
 * (description, not-now button, then register button), and any miss stops the chain and throws
 * NullPointerException naming that ID.
 */
package com.samsung.knox.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.knox.common.view.ShapeAppCompatButton;
import com.samsung.knox.launcher.R;

import androidx.viewbinding.ViewBinding;

public final class TipLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView descTip;

    public final ShapeAppCompatButton notNowButton;

    public final ShapeAppCompatButton registerFingerPrintsButton;

    /**
     * Refers to the same object as rootView, because bind casts the passed view for both.
     */
    public final ConstraintLayout tipContainer;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private TipLayoutBinding(ConstraintLayout rootView, TextView descTip, ShapeAppCompatButton notNowButton, ShapeAppCompatButton registerFingerPrintsButton, ConstraintLayout tipContainer) {
        this.rootView = rootView;
        this.descTip = descTip;
        this.notNowButton = notNowButton;
        this.registerFingerPrintsButton = registerFingerPrintsButton;
        this.tipContainer = tipContainer;
    }

    public static TipLayoutBinding bind(View view) {
        // id always holds the ID of the latest lookup, so if not_now_button is absent the message
        // names not_now_button, and later lookups never run.
        int id = R.id.desc_tip;
        TextView descTip = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (descTip != null) {
            id = R.id.not_now_button;
            ShapeAppCompatButton notNowButton = (ShapeAppCompatButton)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (notNowButton != null) {
                id = R.id.register_finger_prints_button;
                ShapeAppCompatButton registerFingerPrintsButton = (ShapeAppCompatButton)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (registerFingerPrintsButton != null) {
                    // The root is cast only after all three children are found, so a view of the
                    // wrong type is reported only when every child is present.
                    ConstraintLayout tipContainer = (ConstraintLayout)view;
                    return new TipLayoutBinding((ConstraintLayout)view, descTip, notNowButton, registerFingerPrintsButton, tipContainer);
                }
            }
        }
        // Reached from any of the three nested null checks, with id still set to the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: " + view
                .getResources().getResourceName(id));
    }
}
