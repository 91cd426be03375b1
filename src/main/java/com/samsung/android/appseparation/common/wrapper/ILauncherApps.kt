/*
 * Declares a shortcut lookup for one user; an implementation may return null instead of a list.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.UserHandle

interface ILauncherApps {

    fun getShortcuts(shortcutQuery: LauncherApps.ShortcutQuery, userHandle: UserHandle): MutableList<ShortcutInfo>?

}
