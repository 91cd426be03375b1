/*
 * Holds debug-screen switches as fields and fills each one from DebugRepository. initCommand
 * registers one reload Runnable per debug screen key in updateCommandMap. The constructor builds
 * that map and runs every command once, so the fields match what the repository returns before the
 * object is used. After that, update(key) re-runs the one command for a setting that changed. The
 * version-based flags are fixed when the object is built and are never reloaded.
 */
package com.samsung.knox.common.debug.feature

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.os.Build

import com.samsung.knox.common.constant.DebugScreenKey
import com.samsung.knox.common.constant.LogLevel
import com.samsung.knox.common.constant.UserMode
import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.util.android.VersionUtil

/**
 * Extends KoinComponent so that property initializers can resolve dependencies with get() as well
 * as through the constructor.
 */
class DebugFeature(private val repository: DebugRepository) : KoinComponent {

    /**
     * Public getter with a private setter: other classes can read this flag, but only the reload
     * commands below can change it.
     */
    var enableRemoteContentResultView = false
        private set

    var loggingLaunchingTime = false
        private set

    var loggingTouchEvent = false
        private set

    var loggingThreadName = false
        private set

    var loggingDragEvent = false
        private set

    var loggingPackageLoader = false
        private set

    /**
     * Resolved from Koin while the object is being built, so a VersionUtil must be resolvable
     * then. It is computed once and has no reload command.
     */
    private val enablePrivateProfile: Boolean =
        get<VersionUtil>().isOverBOS()

    /**
     * Fixed at construction and true only on API level 35 and above; for example, SDK_INT 34 gives
     * false. It has no debug screen key, so update cannot change it.
     */
    val enableDigitalWellbeing = Build.VERSION.SDK_INT > 34

    private val enableMediaProviderSync = Build.VERSION.SDK_INT > 34

    // Debug screen key -> command that reloads the matching value from the repository
    private val updateCommandMap: HashMap<String, Runnable> = HashMap()

    /**
     * Stores an enum ordinal as an Int, not the enum itself. It starts at
     * UserMode.SecureFolder.ordinal, and that value is also the fallback for the first repository
     * read.
     */
    private var userMode: Int = UserMode.SecureFolder.ordinal

    private var installDefaultApps: Boolean = false

    private var createDummyApps: Boolean = false

    /**
     * The Int ordinal starts at LogLevel.Information.ordinal and is the fallback for the first
     * read of LOG_LEVEL.
     */
    private var logLevel: Int = LogLevel.Information.ordinal

    private var loggingCloudDetailHistory: Boolean = false

    private var loggingApplicationLoadingTime: Boolean = false

    private var skipSettingSamsungAccount: Boolean = false

    private var debugBackupAsUninstall: Boolean = false

    private var loggingSCADetail: Boolean = false

    private var disableSettingOnForensic: Boolean = false

    private var enableCloudBackupAllDevices: Boolean = false

    private var enableCloudRestoreAllDevices: Boolean = false

    /**
     * This is the only stored switch that starts as true, so SCA stays on until the repository
     * returns false.
     */
    private var enableSca: Boolean = true

    private var debugAppManagement: Boolean = false

    /**
     * This block comes after every property initializer, so the map exists and each field already
     * holds its starting value before any command reads it as a fallback.
     */
    init {
        initCommand()
        // HashMap iteration order is unspecified. That is harmless here because each command
        // writes only its own field.
        for (entry in updateCommandMap.values) {
            entry.run()
        }
    }

    /**
     * Only registers the commands and runs none of them. Each key string maps to one command, so
     * if two DebugScreenKey entries shared a key string, the later registration would replace the
     * earlier one and one field would never reload.
     */
    private fun initCommand() {
        updateUserMode()
        updateCreateDummyApps()
        updateInstallDefaultApps()
        updateLogLevel()
        updateLoggingLaunchingTime()
        updateLoggingCloudDetailHistory()
        updateLoggingApplicationLoadingTime()
        updateLoggingApplicationLoader()
        updateLoggingThreadName()
        updateLoggingTouchEvent()
        updateLoggingScaDetail()
        updateDebugAppManagement()
        updateSkipSettingSamsungAccount()
        updateDebugBackupAsUninstall()
        updateEnableRemoteContentResultView()
        updateEnableCloudBackupAllDevices()
        updateEnableCloudRestoreAllDevices()
        updateEnableSca()
        updateDisableSettingOnForensic()
        updateLoggingDragEvent()
    }

    /**
     * Each update* helper follows this pattern. The Runnable reads the value under the key and
     * passes the field's current value as the fallback, so the result depends on the repository
     * and on what the field already holds. For example, before any stored value, userMode is
     * passed in as SecureFolder.ordinal.
     */
    private fun updateUserMode() {
        updateCommandMap[DebugScreenKey.USER_MODE.key] = Runnable {
            userMode = repository.getInt(
                key = DebugScreenKey.USER_MODE.key,
                default = userMode
            )
        }
    }

    private fun updateCreateDummyApps() {
        updateCommandMap[DebugScreenKey.CREATE_DUMMY_APPS.key] = Runnable {
            createDummyApps = repository.getBoolean(
                key = DebugScreenKey.CREATE_DUMMY_APPS.key,
                default = createDummyApps
            )
        }
    }

    private fun updateInstallDefaultApps() {
        updateCommandMap[DebugScreenKey.INSTALL_DEFAULT_APPS.key] = Runnable {
            installDefaultApps = repository.getBoolean(
                key = DebugScreenKey.INSTALL_DEFAULT_APPS.key,
                default = installDefaultApps
            )
        }
    }

    private fun updateLogLevel() {
        updateCommandMap[DebugScreenKey.LOG_LEVEL.key] = Runnable {
            logLevel = repository.getInt(
                key = DebugScreenKey.LOG_LEVEL.key,
                default = logLevel
            )
        }
    }

    private fun updateLoggingLaunchingTime() {
        updateCommandMap[DebugScreenKey.LOGGING_LAUNCHING_TIME.key] = Runnable {
            loggingLaunchingTime = repository.getBoolean(
                key = DebugScreenKey.LOGGING_LAUNCHING_TIME.key,
                default = loggingLaunchingTime
            )
        }
    }

    private fun updateLoggingCloudDetailHistory() {
        updateCommandMap[DebugScreenKey.LOGGING_CLOUD_DETAIL_HISTORY.key] = Runnable {
            loggingCloudDetailHistory = repository.getBoolean(
                key = DebugScreenKey.LOGGING_CLOUD_DETAIL_HISTORY.key,
                default = loggingCloudDetailHistory
            )
        }
    }

    private fun updateLoggingApplicationLoadingTime() {
        updateCommandMap[DebugScreenKey.LOGGING_APPLICATION_LOADING_TIME.key] = Runnable {
            loggingApplicationLoadingTime = repository.getBoolean(
                key = DebugScreenKey.LOGGING_APPLICATION_LOADING_TIME.key,
                default = loggingApplicationLoadingTime
            )
        }
    }

    /**
     * This helper is named for the application loader but is registered under
     * LOGGING_PACKAGE_LOADER and writes loggingPackageLoader. update must be called with that key.
     */
    private fun updateLoggingApplicationLoader() {
        updateCommandMap[DebugScreenKey.LOGGING_PACKAGE_LOADER.key] = Runnable {
            loggingPackageLoader = repository.getBoolean(
                key = DebugScreenKey.LOGGING_PACKAGE_LOADER.key,
                default = loggingPackageLoader
            )
        }
    }

    private fun updateLoggingThreadName() {
        updateCommandMap[DebugScreenKey.LOGGING_THREAD_NAME.key] = Runnable {
            loggingThreadName = repository.getBoolean(
                key = DebugScreenKey.LOGGING_THREAD_NAME.key,
                default = loggingThreadName
            )
        }
    }

    private fun updateLoggingTouchEvent() {
        updateCommandMap[DebugScreenKey.LOGGING_TOUCH_EVENT.key] = Runnable {
            loggingTouchEvent = repository.getBoolean(
                key = DebugScreenKey.LOGGING_TOUCH_EVENT.key,
                default = loggingTouchEvent
            )
        }
    }

    /**
     * It is registered last in initCommand, but that changes nothing at construction, because init
     * runs the commands in map order, not in registration order.
     */
    private fun updateLoggingDragEvent() {
        updateCommandMap[DebugScreenKey.LOGGING_DRAG_EVENT.key] = Runnable {
            loggingDragEvent = repository.getBoolean(
                key = DebugScreenKey.LOGGING_DRAG_EVENT.key,
                default = loggingDragEvent
            )
        }
    }

    /**
     * This writes loggingSCADetail, which is private and has no getter in this class, so the
     * reloaded value is only visible inside this class.
     */
    private fun updateLoggingScaDetail() {
        updateCommandMap[DebugScreenKey.LOGGING_SCA_DETAIL.key] = Runnable {
            loggingSCADetail = repository.getBoolean(
                key = DebugScreenKey.LOGGING_SCA_DETAIL.key,
                default = loggingSCADetail
            )
        }
    }

    private fun updateDebugAppManagement() {
        updateCommandMap[DebugScreenKey.DEBUG_APP_MANAGEMENT.key] = Runnable {
            debugAppManagement = repository.getBoolean(
                key = DebugScreenKey.DEBUG_APP_MANAGEMENT.key,
                default = debugAppManagement
            )
        }
    }

    private fun updateSkipSettingSamsungAccount() {
        updateCommandMap[DebugScreenKey.SKIP_SETTING_SAMSUNG_ACCOUNT.key] = Runnable {
            skipSettingSamsungAccount = repository.getBoolean(
                key = DebugScreenKey.SKIP_SETTING_SAMSUNG_ACCOUNT.key,
                default = skipSettingSamsungAccount
            )
        }
    }

    private fun updateDebugBackupAsUninstall() {
        updateCommandMap[DebugScreenKey.DEBUG_BACKUP_AS_UNINSTALL.key] = Runnable {
            debugBackupAsUninstall = repository.getBoolean(
                key = DebugScreenKey.DEBUG_BACKUP_AS_UNINSTALL.key,
                default = debugBackupAsUninstall
            )
        }
    }

    private fun updateEnableRemoteContentResultView() {
        updateCommandMap[DebugScreenKey.ENABLE_REMOTE_CONTENT_RESULT_VIEW.key] = Runnable {
            enableRemoteContentResultView = repository.getBoolean(
                key = DebugScreenKey.ENABLE_REMOTE_CONTENT_RESULT_VIEW.key,
                default = enableRemoteContentResultView
            )
        }
    }

    private fun updateEnableCloudBackupAllDevices() {
        updateCommandMap[DebugScreenKey.ENABLE_CLOUD_BACKUP_ALL_DEVICES.key] = Runnable {
            enableCloudBackupAllDevices = repository.getBoolean(
                key = DebugScreenKey.ENABLE_CLOUD_BACKUP_ALL_DEVICES.key,
                default = enableCloudBackupAllDevices
            )
        }
    }

    private fun updateEnableCloudRestoreAllDevices() {
        updateCommandMap[DebugScreenKey.ENABLE_CLOUD_RESTORE_ALL_DEVICES.key] = Runnable {
            enableCloudRestoreAllDevices = repository.getBoolean(
                key = DebugScreenKey.ENABLE_CLOUD_RESTORE_ALL_DEVICES.key,
                default = enableCloudRestoreAllDevices
            )
        }
    }

    /**
     * The fallback passed on the first run is true, taken from the field's starting value, unlike
     * the other boolean switches.
     */
    private fun updateEnableSca() {
        updateCommandMap[DebugScreenKey.ENABLE_SCA.key] = Runnable {
            enableSca = repository.getBoolean(
                key = DebugScreenKey.ENABLE_SCA.key,
                default = enableSca
            )
        }
    }

    private fun updateDisableSettingOnForensic() {
        updateCommandMap[DebugScreenKey.DISABLE_SETTING_ON_FORENSIC.key] = Runnable {
            disableSettingOnForensic = repository.getBoolean(
                key = DebugScreenKey.DISABLE_SETTING_ON_FORENSIC.key,
                default = disableSettingOnForensic
            )
        }
    }

    /**
     * Reloads a single setting on demand; the map is complete once the constructor finishes. The
     * key must be one of the strings registered in initCommand.
     */
    fun update(key: String) {
        val runnable = updateCommandMap[key]
        // requireNotNull throws IllegalArgumentException with this message for a key that has no
        // command, for example an empty string. The fields then stay unchanged.
        requireNotNull(runnable) { "Key[$key] don't find map!!" }
        // Runs on the caller's thread and writes the field directly; the class itself adds no
        // synchronization.
        runnable.run()
    }
}
