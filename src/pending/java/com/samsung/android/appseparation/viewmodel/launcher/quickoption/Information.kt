/*
 * Quick menu action that opens the system app details screen for an app's component through
 * LauncherApps. The tapped view's on-screen bounds are passed as the source rectangle. If no
 * activity can handle the request, a toast is shown and the click reports failure.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.Process
import android.view.View
import android.widget.Toast
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.QuickMenuType
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.model.data.App

class Information(context: Context, userId: Int) : QuickMenu(userId) {

    override val type: QuickMenuType
        get() = QuickMenuType.INFORMATION
    override val name by lazy {
        context.resources.getString(R.string.app_info_drop_target_label)
    }
    override val drawable by lazy {
        context.resources.getDrawable(R.drawable.quick_option_ic_app_info, null)
    }

    override fun performClick(view: View, app: App): Boolean {
        return startDetailActivity(view, app)
    }

    /**
     * The user handle passed is the calling process's own, not the userId field; userId appears
     * only in the logs. Only ActivityNotFoundException is caught here.
     */
    private fun startDetailActivity(view: View, app: App): Boolean {
        return try {
            val launcherApps: LauncherApps = view.context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
            launcherApps.startAppDetailsActivity(
                getComponentName(app),
                Process.myUserHandle(), getViewBounds(view), ActivityOptions.makeBasic().toBundle()
            )
            AppSeparationLog.i("$tag[$userId]::startDetailsActivityForInfo()")
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(view.context, R.string.activity_not_found, Toast.LENGTH_SHORT).show()
            AppSeparationLog.e("$tag[$userId]::startDetailsActivityForInfo : Unable to launch settings $e")
            false
        }
    }

    /**
     * The app's activityName is used as the component's class name.
     */
    private fun getComponentName(app: App) : ComponentName {
        return ComponentName(app.packageName, app.activityName)
    }

    /**
     * Turns the view's screen position into a rectangle. For example, a 50x40 view at (100, 200)
     * gives Rect(100, 200, 150, 240).
     */
    private fun getViewBounds(view: View) : Rect {
        val pos = IntArray(2)
        view.getLocationOnScreen(pos)
        return Rect(pos[0], pos[1], pos[0] + view.width, pos[1] + view.height)
    }
}
