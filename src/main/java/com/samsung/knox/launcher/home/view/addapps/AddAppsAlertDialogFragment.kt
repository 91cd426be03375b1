/*
 * Shows a warning dialog with a "do not show again" checkbox. Its only button, OK, saves the
 * checkbox state to the folderPref preference and then starts adding apps through the host
 * activity's view model. The host activity must be a HomeActivityBase.
 */
package com.samsung.knox.launcher.home.view.addapps

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.AddAppsAlertDialogBinding
import com.samsung.knox.launcher.home.view.HomeActivityBase
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class AddAppsAlertDialogFragment : DialogFragment(), KoinComponent {
    private val preference: Preference by inject(StringQualifier("folderPref"))

    /**
     * Resolved on each read, at click time; the cast fails if the host activity is not a
     * HomeActivityBase.
     */
    private val homeViewModelBase: HomeViewModelBase
        get() = (requireActivity() as HomeActivityBase).homeViewModelBase

    private fun createAlertDialog(binding: AddAppsAlertDialogBinding): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.some_apps_might)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ ->
                val checkBox = binding.checkBox
                // Saved before the add flow starts, and only on OK; closing the dialog another way
                // stores nothing.
                preference.setBoolean("key_do_not_show_again", checkBox.isChecked)
                homeViewModelBase.onStartAddApps()
            }.create()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = AddAppsAlertDialogBinding.inflate(LayoutInflater.from(requireContext()))
        return createAlertDialog(binding)
    }
}
