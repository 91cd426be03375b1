/*
 * Quick option that asks the system to uninstall the selected app for the user this menu was built
 * for. Clicking it starts an ACTION_DELETE activity through the context wrapper and always reports
 * the click as handled once the activity has been launched.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.UserHandle
import android.view.View

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.QuickMenuType
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.App

class Uninstall(context: Context, userId: Int) : QuickMenu(userId) {
    override val name: String by lazy {
        context.resources.getString(R.string.quick_option_uninstall)
    }
    override val drawable: Drawable by lazy {
        context.resources.getDrawable(R.drawable.quick_option_ic_uninstall, null)
    }

    /**
     * Name and icon are resolved lazily from the constructor's context.
     */
    override val type: QuickMenuType = QuickMenuType.UNINSTALL

    public override fun performClick(view: View, app: App): Boolean = uninstall(view.context, app)

    fun uninstall(context: Context, app: App): Boolean {
        val deleteIntent = createDeleteIntent(app)
        WrapperFactory.createContextWrapper(context).startActivity(deleteIntent)

        AppSeparationLog.i("$tag::uninstall() - app[$app]")
        return true
    }

    fun createDeleteIntent(app: App): Intent {
        val deleteIntent =
            Intent(
                Intent.ACTION_DELETE,
                Uri.fromParts("package", app.packageName, app.activityName)
            )
        // Assigning flags replaces any earlier flags, so the uninstall screen is kept out of the
        // recent-apps list.
        deleteIntent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        // Targets the user identified by this menu's userId, so the deletion applies in that user
        // rather than in the caller's own user.
        deleteIntent.putExtra(Intent.EXTRA_USER, UserHandle.of(userId))
        return deleteIntent
    }

}
