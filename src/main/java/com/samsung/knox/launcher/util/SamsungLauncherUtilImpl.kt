/*
 * Decides whether a particular launcher package is the default home app. It asks
 * ShortcutCrossProfileCaller for the default launcher, logs that value to the launcher History,
 * and then compares it exactly. Each collaborator is resolved lazily from the default Koin
 * context, and History is looked up with the "launcherHistory" qualifier.
 */
package com.samsung.knox.launcher.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.util.device.DeviceUtil
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.launcher.provider.ShortcutCrossProfileCaller

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

import org.koin.core.qualifier.named

class SamsungLauncherUtilImpl : SamsungLauncherUtil, KoinComponent {

    private val tag = "SamsungLauncherUtilImpl"

    /**
     * The qualifier selects the History bound under this name, so log entries go to that history
     * and not to the unqualified one.
     */
    private val launcherHistoryQualifier = named("launcherHistory")
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<History>(launcherHistoryQualifier)
    }

    private val configurationWrapper: ConfigurationWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConfigurationWrapper>()
    }

    private val settingsWrapper: SettingsWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SettingsWrapper>()
    }

    private val shortcutCrossProfileCaller: ShortcutCrossProfileCaller by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ShortcutCrossProfileCaller>()
    }
    private val deviceUtil: DeviceUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DeviceUtil>()
    }
    /**
     * A lazy with no mode argument also uses SYNCHRONIZED initialization, so this is initialized
     * once, as the fields above are.
     */
    private val contentResolver: ContentResolver by lazy {
        getKoin().get<Context>().contentResolver
    }

    /**
     * The 0@ user-info part of the authority addresses the provider as seen by user 0.
     */
    private val homeOrderUri: Uri by lazy {
        Uri.parse("content://0@com.sec.android.app.launcher.settings")
    }

    private val launcherSettingUri: Uri by lazy {
        Uri.parse("content://0@com.sec.android.app.launcher.settings/settings")
    }

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    override fun isSamsungLauncherDefault(): Boolean {
        val defaultLauncher = shortcutCrossProfileCaller.getDefaultLauncher()
        // The value is logged before the comparison, so the history records whatever the caller
        // returned, even when the result is false.
        history.i(tag, "isSamsungLauncher() - default launcher [$defaultLauncher]")

        // This is exact string equality, so any other package name, or null if the caller returns
        // one, gives false.
        return defaultLauncher == "com.sec.android.app.launcher"
    }

}
