/*
 * Wraps an already inflated debug-screen row whose root is a ConstraintLayout and exposes its
 * ShapeAppCompatButton child as a typed field. Callers inflate the layout elsewhere and pass its
 * root view to bind.
 */
package com.samsung.knox.common.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.knox.common.R;
import com.samsung.knox.common.view.ShapeAppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class DebugScreenButtonItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ShapeAppCompatButton buttonItem;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DebugScreenButtonItemBinding(ConstraintLayout rootView, ShapeAppCompatButton buttonItem) {
        this.rootView = rootView;
        this.buttonItem = buttonItem;
    }

    public static DebugScreenButtonItemBinding bind(View view) {
        ShapeAppCompatButton buttonItem = (ShapeAppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_item);
        if (buttonItem != null) {
            return new DebugScreenButtonItemBinding((ConstraintLayout) view, buttonItem);
        }
        // Reached only when no view with ID button_item is found. The message appends the full
        // resource name, in the form package:id/button_item.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_item)));
    }
}
