/*
 * Contract for checking whether a package may be uninstalled or disabled for a given user.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.os.UserHandle

interface IPackageUtil {

    fun canUninstall(context: Context, packageName: String, user: UserHandle) : Boolean

    fun canDisable(context: Context, packageName: String, user: UserHandle) : Boolean
}
