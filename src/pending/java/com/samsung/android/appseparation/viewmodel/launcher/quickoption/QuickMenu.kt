/*
 * Base for one entry in an app's quick-option menu. onClick first confirms through the package
 * manager that the app's package is still installed, and only then hands off to the subclass's
 * performClick. Subclasses supply the label, icon and menu type.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View

import com.samsung.android.appseparation.common.constant.QuickMenuType
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.App

abstract class QuickMenu(protected val userId: Int) {
    protected val tag = javaClass.simpleName

    fun onClick(view: View, app: App): Boolean {
        val context = view.context
        // A package removed since the menu was built makes the click a no-op that returns false.
        if (!isPackageExist(context, app.packageName)) {
            return false
        }

        return performClick(view, app)
    }

    private fun isPackageExist(context: Context, packageName: String) : Boolean {
        try {
            // Only the exception matters here; the returned package info is discarded.
            WrapperFactory.createPackageManager(context).getPackageInfo(packageName, 1)
        } catch (e: PackageManager.NameNotFoundException) {
            AppSeparationLog.e("$tag::isPackageExist - $packageName is not installed")
            return false
        }

        return true
    }

    abstract val type: QuickMenuType


    protected abstract fun performClick(view: View, app: App): Boolean

    abstract val name: String

    abstract val drawable: Drawable
}
