/*
 * Wraps an inflated guide layout whose root is a RoundedCornerConstraintLayout, resolving its view
 * pager and page indicator once in bind so callers reach them as final fields. bind looks up the
 * pager and then the indicator, and fails on the first one not found.
 */
package com.samsung.knox.launcher.databinding;

import android.view.View;

import androidx.appcompat.widget.SeslIndicator;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.launcher.R;

import androidx.viewbinding.ViewBinding;

public final class GuideFingerPrintBinding implements ViewBinding {
    private final RoundedCornerConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both arguments.
     */
    public final RoundedCornerConstraintLayout fingerPrintTip;

    public final ViewPager2 helpPager;

    public final SeslIndicator indicator;

    @Override
    public RoundedCornerConstraintLayout getRoot() {
        return this.rootView;
    }

    private GuideFingerPrintBinding(RoundedCornerConstraintLayout rootView, RoundedCornerConstraintLayout fingerPrintTip, ViewPager2 helpPager, SeslIndicator indicator) {
        this.rootView = rootView;
        this.fingerPrintTip = fingerPrintTip;
        this.helpPager = helpPager;
        this.indicator = indicator;
    }

    public static GuideFingerPrintBinding bind(View view) {
        RoundedCornerConstraintLayout rootView = (RoundedCornerConstraintLayout)view;
        // id is reassigned before each lookup, so a missing indicator reports R.id.indicator
        // rather than the pager's ID.
        int id = R.id.help_pager;
        ViewPager2 helpPager = (ViewPager2)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (helpPager != null) {
            id = R.id.indicator;
            SeslIndicator indicator = (SeslIndicator)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (indicator != null)
                return new GuideFingerPrintBinding(rootView, rootView, helpPager, indicator);
        }
        throw new NullPointerException("Missing required view with ID: " + view
                .getResources().getResourceName(id));
    }
}
