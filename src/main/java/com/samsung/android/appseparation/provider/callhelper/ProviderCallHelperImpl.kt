/*
 * Routes general provider calls to one of twelve handler objects chosen by method name. call
 * resolves the name in a fixed map, writes the caller's user id and the name to the application
 * history, then passes the string and Bundle through unchanged and returns the handler's Bundle.
 */
package com.samsung.android.appseparation.provider.callhelper

import android.os.Bundle
import com.samsung.android.appseparation.provisioning.caller.CompleteProvisioningMethod
import com.samsung.android.appseparation.provisioning.provider.caller.BindNotificationListenerServiceMethod
import com.samsung.knox.common.caller.SetComponentEnabledSettingMethod
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.caller.AddShortcutMethod
import com.samsung.knox.launcher.caller.DefaultLauncherMethod
import com.samsung.knox.launcher.caller.GetShortcutListMethod
import com.samsung.knox.launcher.caller.RemoveShortcutMethod
import com.samsung.knox.launcher.caller.UpdateShortcutMethod
import com.samsung.knox.launcher.caller.UpdateShortcutViewMethod
import com.samsung.knox.launcher.customize.AppIconUpdateMethod
import com.samsung.knox.launcher.customize.AppNameUpdateMethod
import com.samsung.knox.launcher.packageloader.caller.LoadPackagesMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ProviderCallHelperImpl: ProviderCallHelper, KoinComponent {
    private val tag = ProviderCallHelperImpl::class.java.simpleName

    /**
     * Koin resolves these lazily on first use. The qualifier picks the History binding registered
     * as applicationHistory.
     */
    private val history: History by inject(named("applicationHistory"))
    private val userHandleWrapper: UserHandleWrapper by inject()

    /**
     * Keys are matched exactly and case-sensitively, and their spelling mixes styles (for example
     * GetShortcutList versus add_shortcut), so a caller must send each key exactly as written
     * here. Each handler is constructed once, together with this object, and reused by every call.
     */
    private val methodMap: Map<String, ContentProviderCallMethod> = linkedMapOf(
        "GetShortcutList" to GetShortcutListMethod(),
        "loadPackages" to LoadPackagesMethod(),
        "setComponentEnabledSettingMethod" to SetComponentEnabledSettingMethod(),
        "completeProvisioning" to CompleteProvisioningMethod(),
        "AppIconUpdateMethod" to AppIconUpdateMethod(),
        "AppNameUpdateMethod" to AppNameUpdateMethod(),
        "add_shortcut" to AddShortcutMethod(),
        "update_shortcut" to UpdateShortcutMethod(),
        "remove_shortcut" to RemoveShortcutMethod(),
        "update_shortcut_view" to UpdateShortcutViewMethod(),
        "getDefaultLauncher" to DefaultLauncherMethod(),
        "BindNotificationListenerService" to BindNotificationListenerServiceMethod()
    )

    private fun writeLog(methodName:String) {
        history.d(tag, "call()" +
            " userId[${userHandleWrapper.semGetMyUserId()}]," +
            " methodName[${methodName}]")
    }

    override fun call(methodName: String, arg: String, bundleArg: Bundle): Bundle {
        // An unrecognised name throws IllegalArgumentException before writeLog runs, so only calls
        // that are dispatched reach the history.
        val method = methodMap[methodName]?: throw IllegalArgumentException("Unknown method[$methodName]!")
        writeLog(methodName)
        return method.call(arg, bundleArg)
    }
}
