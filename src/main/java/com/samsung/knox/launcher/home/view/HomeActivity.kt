/*
 * Hosts the launcher home screen and shares one HomeViewModel with its HomeFragment. onCreate
 * times the launch, wires the action bar to the view model's title and registers the view model as
 * a lifecycle observer. onDestroy undoes the app timer registration and empties the icon cache.
 * Key events go to the view model first, and only those it does not treat as opening search reach
 * the default dispatch.
 */
package com.samsung.knox.launcher.home.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.sesl.seslSetSubtitle
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.viewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity : HomeActivityBase() {
    override val homeViewModelBase: HomeViewModel by viewModel()

    override val homeFragment: HomeFragment by lazy { createHomeFragment() }
    /**
     * Computed once, on first use, from the package name this activity runs under.
     */
    private val isSeparatedApps: Boolean by lazy { isSeparatedAppsPackage(this) }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A key that the view model reports as opening search is consumed here and never reaches
        // the base dispatch.
        return if (homeViewModelBase.isSearchOpenKeyEvent(event)) {
            true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    override fun initActionBar() {
        super.initActionBar()
        // Each new title rewrites the bar title, replaces its click listener and, for the
        // separated-apps package, sets its subtitle; the observer is tied to this activity's
        // lifecycle.
        homeViewModelBase.title.observe(this) {
            applyActionBarTitle(this, it)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The timer starts before super.onCreate, so the base setup counts toward the recorded
        // launch time.
        RecordedTimeType.LauncherLaunchingTime.start(this.tag)
        super.onCreate(savedInstanceState)
        initActionBar()
        lifecycle.addObserver(homeViewModelBase)
        RecordedTimeType.LauncherLaunchingTime.recordTime(this.tag, "onCreate - end()")
        // Paired with the unregister call in onDestroy.
        appTimerHelper.registerContentObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        appTimerHelper.unregisterContentObserver()
        iconDrawableCache.removeAll()
    }

    companion object {
        fun onCollapsingBarClick(activity: HomeActivity, it: View) {
            activity.homeViewModelBase.clickTitle()
        }

        fun createHomeFragment() = HomeFragment()

        fun applyActionBarTitle(activity: HomeActivity, it: String?) {
            val title: String? = it

            activity.viewBinding.collapsingAppBar.title = title
            activity.viewBinding.collapsingAppBar.setOnClickListener { view ->
                onCollapsingBarClick(activity, view)
            }

            activity.viewBinding.actionBarTitle.setText(title)
            if (activity.isSeparatedApps) {
                activity.viewBinding.collapsingAppBar.seslSetSubtitle(activity.viewBinding.collapsingAppBar.context.getText(R.string.disclosure_in_folder))
                // requireViewById throws if the layout has no extended subtitle view; the subtitle
                // may wrap to three lines instead of being cut to one.
                activity.viewBinding.collapsingAppBar.requireViewById<TextView>(R.id.collapsing_appbar_extended_subtitle)
                    .let { subtitleView ->
                        subtitleView.isSingleLine = false
                        subtitleView.maxLines = 3
                    }
            }
        }

        fun isSeparatedAppsPackage(activity: HomeActivity) =
            activity.packageName == "com.samsung.android.appseparation"
    }
}
