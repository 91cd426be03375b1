/*
 * Shows information about separated apps as an AlertDialog inside a DialogFragment. onCreateDialog
 * builds a title, one neutral OK button and a three-paragraph message whose wording depends on the
 * device type. The fragment itself listens for the button and only logs the press.
 */
package com.samsung.android.appseparation.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.DeviceUtil

class LearnMoreDialog : DialogFragment(), DialogInterface.OnClickListener {

    private val TAG = this.javaClass.simpleName

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast needs the fragment to be attached, because it fails when activity is null.
        val builder = AlertDialog.Builder(activity as Context)

        builder.setTitle(R.string.about_separated_apps_title)
        builder.setNeutralButton(R.string.about_separated_apps_ok, this)

        // Tablets and phones get different wording, and in both cases the three paragraphs are
        // separated by a blank line.
        val message = if (DeviceUtil().isTablet()) {
            getString(R.string.about_separated_apps_message_tablet_1st) + "\n\n" +
            getString(R.string.about_separated_apps_message_tablet_2nd) + "\n\n" +
            getString(R.string.about_separated_apps_message_tablet_3rd)
        } else {
            getString(R.string.about_separated_apps_message_phone_1st) + "\n\n" +
            getString(R.string.about_separated_apps_message_phone_2nd) + "\n\n" +
            getString(R.string.about_separated_apps_message_phone_3rd)
        }
        builder.setMessage(message)

        return builder.create()
    }

    /**
     * AlertDialog dismisses itself after a button press, so this handler only records the neutral
     * OK click.
     */
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            AppSeparationLog.i("$TAG::onClick - OK" )
        }
    }

}
