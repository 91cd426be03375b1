/*
 * Shows a fixed information dialog with a title, a three-paragraph message and one OK button that
 * only closes it.
 */
package com.samsung.knox.launcher.home.view.learnmore

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.knox.launcher.R

class LearnMoreDialogFragment: DialogFragment() {

    /**
     * Two line separators go between each pair of message strings, leaving an empty line between
     * paragraphs: parts A, B and C appear as A, a blank line, B, a blank line, C. The OK button
     * has a null listener, so pressing it only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.about_separated_apps_title)
            .setNeutralButton(R.string.ok, null)
            .setMessage(
                getString(R.string.about_separated_apps_message_phone_1st) +
                    System.lineSeparator() +
                    System.lineSeparator() +
                    getString(R.string.about_separated_apps_message_phone_2nd) +
                    System.lineSeparator() +
                    System.lineSeparator() +
                    getString(R.string.about_separated_apps_message_phone_3rd),
            )
            .create()
}
