/*
 * Confirmation dialog for disabling an app, with the package name and title taken from the host
 * activity's intent extras. Disable asks the view model to disable the package. Both buttons
 * dismiss, and destroying the fragment finishes the host activity, so the activity lasts only as
 * long as the dialog.
 */
package com.samsung.knox.launcher.home.view.disable

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.viewmodel.disable.DisableAppActivityViewModel
import org.koin.core.component.KoinComponent

class DisableAppDialogFragment : DialogFragment(), DialogInterface.OnClickListener, KoinComponent {
    /**
     * A missing extra gives an empty string, which is passed to disable unchanged.
     */
    private val appPackageName: String
        get() = requireActivity().intent.getStringExtra("app_package_name") ?: ""

    private val appTitle: String
        get() = requireActivity().intent.getStringExtra("app_title") ?: ""

    /**
     * Scoped to this fragment, not to the activity.
     */
    private val viewModel: DisableAppActivityViewModel by viewModels()

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.disable(appPackageName)
        }
        // Runs for both buttons; back or outside touch cancels without calling onClick.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = appTitle
        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setTitle(title)
            .setPositiveButton(R.string.disable, this)
            .setNegativeButton(R.string.cancel, this)
            .setMessage(R.string.disable_this_app)
            .create()
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs after a cancel, so every way of closing the dialog ends the activity.
        requireActivity().finish()
    }
}
