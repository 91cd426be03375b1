/*
 * Wraps an inflated debug-screen row holding a Spinner and a TextView under a ConstraintLayout
 * root. bind looks up both children before it builds the binding, so a returned instance always
 * has non-null spinnerItem and textItem.
 */
package com.samsung.knox.common.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.knox.common.R;

import androidx.viewbinding.ViewBinding;

public final class DebugScreenSpinnerItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Spinner spinnerItem;
    public final TextView textItem;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which has already verified both children.
     */
    private DebugScreenSpinnerItemBinding(ConstraintLayout rootView, Spinner spinnerItem, TextView textItem) {
        this.rootView = rootView;
        this.spinnerItem = spinnerItem;
        this.textItem = textItem;
    }

    public static DebugScreenSpinnerItemBinding bind(View view) {
        Spinner spinnerItem = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.spinner_item);
        if (spinnerItem != null) {
            // This lookup runs only after the spinner is found, so if both IDs are missing the
            // exception names spinner_item rather than text_item.
            TextView textItem = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.text_item);
            if (textItem != null) {
                return new DebugScreenSpinnerItemBinding((ConstraintLayout) view, spinnerItem, textItem);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text_item)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spinner_item)));
    }
}
