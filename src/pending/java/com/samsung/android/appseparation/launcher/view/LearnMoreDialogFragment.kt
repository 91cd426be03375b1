/*
 * Shows a one-button dialog that explains separated apps. The message is three string resources
 * joined into paragraphs with blank lines between them.
 */
package com.samsung.android.appseparation.launcher.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.appseparation.launcher.R

class LearnMoreDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // requireActivity throws if the fragment is not attached when the dialog is created.
        val dialogFragment = AlertDialog.Builder(requireActivity()).apply {
            setTitle(R.string.about_separated_apps_title)
            // With a null listener, tapping the button only dismisses the dialog, as AlertDialog
            // buttons do by default.
            setPositiveButton(R.string.about_separated_apps_ok, null)
            setMessage(
                getString(R.string.about_separated_apps_message_phone_1st) +
                    System.lineSeparator() +
                    System.lineSeparator() +
                    getString(R.string.about_separated_apps_message_phone_2nd) +
                    System.lineSeparator() +
                    System.lineSeparator() +
                    getString(
                        R.string.about_separated_apps_message_phone_3rd
                    )
            )
        }.create()

        return dialogFragment
    }
}
