/*
 * Shows the home grid as a fragment that reuses the activity's HomeViewModel. It records launch
 * timing around view creation and opens the learn-more dialog whenever the view model signals for
 * it.
 */
package com.samsung.knox.launcher.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.launcher.home.view.learnmore.LearnMoreDialogFragment
import com.samsung.knox.launcher.home.viewmodel.HomeViewModel
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HomeFragment : HomeFragmentBase() {
    /**
     * Scoped to the host activity, so this is the same instance HomeActivity holds, and both react
     * to the same title and event data.
     */
    private val homeViewModel: HomeViewModel by activityViewModel()

    override val homeViewModelBase: HomeViewModelBase
        get() = homeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        RecordedTimeType.LauncherLaunchingTime.recordTime(
            this.fragmentTag,
            "onCreateView - start()"
        )
        // viewBinding.root is read only after this base call, and the view the base call returns
        // is discarded.
        super.onCreateView(inflater, container, savedInstanceState)
        initEventObservers()

        RecordedTimeType.LauncherLaunchingTime.recordTime(
            this.fragmentTag,
            "onCreateView - end()"
        )
        return viewBinding.root
    }

    private fun initEventObservers() {
        // Bound to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed and added again on the next onCreateView.
        homeViewModelBase.showLearnMoreDialogFragment.observe(viewLifecycleOwner, EventObserver {
            showLearnMoreDialog(this)
        })
    }

    companion object {
        fun showLearnMoreDialog(appsFragment: HomeFragment) {
            // Shown on the child fragment manager, with the dialog's class name as its tag.
            LearnMoreDialogFragment().show(
                appsFragment.childFragmentManager,
                LearnMoreDialogFragment::class.simpleName
            )
        }
    }
}
