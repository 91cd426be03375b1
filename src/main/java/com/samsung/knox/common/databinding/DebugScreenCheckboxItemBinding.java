/*
 * Wraps an inflated debug-screen row with a ConstraintLayout root and a CheckBox child, exposing
 * both through typed fields once bind has checked that the child exists.
 */
package com.samsung.knox.common.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.knox.common.R;

import androidx.viewbinding.ViewBinding;

public final class DebugScreenCheckboxItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CheckBox checkboxItem;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DebugScreenCheckboxItemBinding(ConstraintLayout rootView, CheckBox checkboxItem) {
        this.rootView = rootView;
        this.checkboxItem = checkboxItem;
    }

    /**
     * The view passed in is cast to ConstraintLayout, so a layout with another root type fails
     * with ClassCastException, while a missing checkbox_item child fails with
     * NullPointerException.
     */
    public static DebugScreenCheckboxItemBinding bind(View view) {
        CheckBox checkboxItem = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.checkbox_item);
        if (checkboxItem != null) {
            return new DebugScreenCheckboxItemBinding((ConstraintLayout) view, checkboxItem);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.checkbox_item)));
    }
}
