/*
 * Writes extras onto an Intent that tell a settings screen how to present a fragment: no
 * multi-pane layout, an up button, a title resource and entries in the fragment's argument Bundle.
 * Title, layout and navigation values are top-level extras. The search-icon flag and the profile
 * value go into one nested Bundle, so each of those two methods reads the Bundle already on the
 * intent before adding its entry, and both entries survive in either call order.
 */
package com.samsung.knox.settings.common.util

import android.content.Intent
import android.os.Bundle

import com.samsung.knox.common.util.android.VersionUtil

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GlobalSettingsIntentUtilImpl : GlobalSettingsIntentUtil, KoinComponent {
    /**
     * Resolved through Koin only on first access.
     */
    private val versionUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<VersionUtil>()
    }

    private fun createNewBundle(): Bundle = get<Bundle>()

    override fun disableMultiPaneLayout(intent: Intent) {
        intent.putExtra(EXTRA_SHOW_MULTI_PANE_LAYOUT, false)
    }

    override fun disableSearchIconInActionBar(intent: Intent) {
        // Reuses the Bundle already on the intent so entries from setProfileKeyForWork are kept;
        // only when there is none is a Bundle resolved through Koin.
        val bundle = intent.getBundleExtra(MULTI_PANE_FRAG_ARGUMENT_KEY) ?: createNewBundle()
        bundle.putBoolean(SHOW_SEARCH_ICON_ARG_KEY, false)
        // Putting the Bundle back is what attaches one resolved through Koin, which is not yet on
        // the intent.
        intent.putExtra(MULTI_PANE_FRAG_ARGUMENT_KEY, bundle)
    }

    override fun enableNavigationUp(intent: Intent) {
        intent.putExtra(EXTRA_SHOW_NAVIGATION_UP, true)
    }

    override fun setFragmentTitle(intent: Intent, packageName: String, titleResId: Int) {
        intent.putExtra(EXTRA_SHOW_FRAGMENT_TITLE_RESOURCE_PACKAGE_NAME, packageName)
        intent.putExtra(EXTRA_SHOW_FRAGMENT_TITLE_RESID, titleResId)
    }

    override fun setProfileKeyForWork(intent: Intent) {
        val bundle = intent.getBundleExtra(MULTI_PANE_FRAG_ARGUMENT_KEY) ?: createNewBundle()
        // Same merge as disableSearchIconInActionBar; an earlier "profile" entry is overwritten.
        bundle.putInt("profile", WORK_PROFILE_ID)
        intent.putExtra(MULTI_PANE_FRAG_ARGUMENT_KEY, bundle)
    }

    companion object {
        private const val EXTRA_SHOW_FRAGMENT_TITLE_RESOURCE_PACKAGE_NAME =
            ":settings:show_fragment_title_res_package_name"

        private const val EXTRA_SHOW_MULTI_PANE_LAYOUT = "extra_show_multi_pane_layout"

        private const val EXTRA_SHOW_NAVIGATION_UP = ":settings:show_navigation_up"

        /**
         * Key of the nested fragment-argument Bundle that both merging methods share.
         */
        private const val MULTI_PANE_FRAG_ARGUMENT_KEY = ":settings:show_fragment_args"

        private const val EXTRA_SHOW_FRAGMENT_TITLE_RESID = ":settings:show_fragment_title_resid"

        private const val SHOW_SEARCH_ICON_ARG_KEY = "need_search_icon_in_action_bar"

        private const val WORK_PROFILE_ID: Int = 2
    }
}
