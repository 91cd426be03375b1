/*
 * Shows a preference list whose content comes from a swappable connector. onCreatePreferences
 * builds an empty screen and hands it to the connector to fill, and onCreateAdapter wraps that
 * screen in a HighlightGroupAdapter. Once the view exists, onViewCreated highlights the preference
 * named by a search key in the fragment arguments and turns on go-to-top scrolling. Each onResume
 * asks the connector to update. The connector must be set before onCreatePreferences runs, or the
 * dummy default fills the screen.
 */
package com.samsung.knox.settings.common.view.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.RecyclerView

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.view.SideMarginPaddingInterface
import com.samsung.knox.settings.common.preference.dummy.DummyPreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.view.widget.HighlightGroupAdapter
import com.samsung.knox.settings.common.viewmodel.SettingFragmentViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import androidx.sesl.seslSetGoToTopEnabled

/**
 * [SettingFragment] a basic preference fragment whose screen is filled by a [PreferenceConnector].
 */
class SettingFragment : PreferenceFragmentCompat(), SideMarginPaddingInterface, KoinComponent {

    private val fragmentTag = "SettingFragment"

    /**
     * Scoped to this fragment; used only to read the search key from the arguments.
     */
    private val settingFragmentViewModel by viewModels<SettingFragmentViewModel>()

    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<History>(named("applicationHistory"))
    }

    /**
     * Assign before onCreatePreferences: a later assignment leaves the shown screen with the old
     * connector, while onResume calls update on the new one.
     */
    var preferenceScreenConnector: PreferenceConnector = DummyPreferenceConnector()

    private fun enableGoToTop() {
        listView.seslSetGoToTopEnabled(true)
    }

    private fun showHighlightIfGuided() {
        // With no arguments or an empty key nothing is highlighted; if the adapter is null, a
        // warning goes to the application history instead.
        val key = settingFragmentViewModel.getGlobalSearchPreferenceKey(arguments ?: return)
        if (key.isEmpty()) return
        (listView.adapter as HighlightGroupAdapter?)?.showHighlight(listView, key)
            ?: history.w(fragmentTag, "showHighlightIfGuided - adapter is null")
    }

    /**
     * Returning this adapter is what lets showHighlightIfGuided cast listView.adapter to
     * HighlightGroupAdapter.
     */
    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        return HighlightGroupAdapter(preferenceScreen)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        with(requireContext()) {
            // A new empty screen is created on each call and passed with the context to the
            // connector to add its preferences.
            preferenceScreen = preferenceManager.createPreferenceScreen(this)
            preferenceScreenConnector.attachToParent(this, preferenceScreen)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        preferenceScreenConnector.update()
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // The safe call skips padding while there is no list view.
        listView?.setPadding(left, top, right, bottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comes after super.onViewCreated so the list view and its adapter exist before
        // highlighting and enabling go-to-top.
        showHighlightIfGuided()
        enableGoToTop()
    }
}
