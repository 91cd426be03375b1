/*
 * Quick menu action that opens a confirmation dialog when the click comes from MainActivity. The
 * dialog carries the app's package name, label and user id. From any other context it logs an
 * error and reports failure.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.QuickMenuType
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.view.launcher.MainActivity
import com.samsung.android.appseparation.view.launcher.quickoption.DisableAppConfirmationDialog

class Disable(context: Context, userId: Int) : QuickMenu(userId) {

    override val type: QuickMenuType
        get() = QuickMenuType.DISABLE

    override val name by lazy {
        context.resources.getString(R.string.quick_option_disable)
    }

    override val drawable by lazy {
        context.resources.getDrawable(R.drawable.quick_option_ic_disable, null)
    }

    /**
     * The as? cast yields null for any other context, so the code falls through to the error log
     * and returns false.
     */
    override fun performClick(view: View, app: App): Boolean {
        (view.context as? MainActivity)?.let {
            return confirmDialogShow(it, app)
        }
        AppSeparationLog.e("$tag::doAction() - context isn't MainActivity!")
        return false
    }

    /**
     * Returns true as soon as the dialog is shown, before the user confirms or cancels. The
     * localized menu label serves as the fragment tag.
     */
    fun confirmDialogShow(activity: MainActivity, app: App): Boolean {
        AppSeparationLog.i("$tag::confirmDialogShow()")

        // The keys "package", "label" and Intent.EXTRA_USER carry the app and its user into the
        // dialog's arguments.
        val bundle = Bundle().apply {
            putString("package", app.packageName)
            putString("label", app.label)
            putInt(Intent.EXTRA_USER, userId)
        }

        val dialog = DisableAppConfirmationDialog()
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, activity.getString(R.string.quick_option_disable))

        return true
    }
}
