package com.samsung.knox.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.knox.common.view.MaxLargeSizeTextView;
import com.samsung.knox.launcher.R$id;
import com.samsung.knox.launcher.R$layout;

import g1.ViewFinder;
import o1.ViewBinding;

/**
 * Typed view references for one search result row; built only through bind or inflate.
 */
public final class RvSearchItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaxLargeSizeTextView label;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout searchItemLayout;
    @NonNull
    public final AppCompatImageView userBadge;

    private RvSearchItemBinding(@NonNull final LinearLayout rootView2, @NonNull final AppCompatImageView icon2, @NonNull final MaxLargeSizeTextView label2, @NonNull final LinearLayout searchItemLayout2, @NonNull final AppCompatImageView userBadge2) {
        this.rootView = rootView2;
        this.icon = icon2;
        this.label = label2;
        this.searchItemLayout = searchItemLayout2;
        this.userBadge = userBadge2;
    }

    @NonNull
    public static RvSearchItemBinding bind(@NonNull View rootView2) {
        int i = R$id.icon;
        AppCompatImageView icon2 = (AppCompatImageView) ViewFinder.findChildView(rootView2, i);
        if (icon2 != null) {
            i = R$id.label;
            MaxLargeSizeTextView label2 = (MaxLargeSizeTextView) ViewFinder.findChildView(rootView2, i);
            if (label2 != null) {
                // The row root doubles as searchItemLayout, so it must be a LinearLayout or the
                // cast throws.
                LinearLayout searchItemLayout2 = (LinearLayout) rootView2;
                i = R$id.user_badge;
                AppCompatImageView userBadge2 = (AppCompatImageView) ViewFinder.findChildView(rootView2, i);
                if (userBadge2 != null) {
                    // The root is passed both as the root view and as searchItemLayout.
                    RvSearchItemBinding rvSearchItemBinding = new RvSearchItemBinding(searchItemLayout2, icon2, label2, searchItemLayout2, userBadge2);
                    return rvSearchItemBinding;
                }
            }
        }
        // Only reached after a failed lookup; i names the missing view in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static RvSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is done manually below, so a null parent is fine unless z is true.
        View view = layoutInflater.inflate(R$layout.rv_search_item, viewGroup, false);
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
