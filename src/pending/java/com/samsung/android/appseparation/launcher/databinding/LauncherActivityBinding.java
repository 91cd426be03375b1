/*
 * Gives typed access to the inflated launcher_activity layout, whose one bound view is a fragment
 * container, and inflates that layout into a new binding.
 */
package com.samsung.android.appseparation.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.appseparation.launcher.R;

public abstract class LauncherActivityBinding extends ViewDataBinding {
    /**
     * Host view for the activity's fragment and the only view this binding exposes.
     */
    public final FragmentContainerView fragmentContainerView;

    public LauncherActivityBinding(Object obj, View view, int i, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
        this.fragmentContainerView = fragmentContainerView;
    }

    public static LauncherActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LauncherActivityBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // A null parent with attachToParent false means the caller must attach the returned root
        // view itself.
        return (LauncherActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.launcher_activity, null, false, obj);
    }
}
