/*
 * Holds app-wide debug settings as mutable companion-object fields with built-in defaults, and
 * reloads them from a debug screen repository when asked. Each setting has a Runnable, stored
 * under its DebugScreenKey string, that rereads that one field. init runs every Runnable, while
 * update runs only the one for a given key. Both build the command map lazily on first use, so
 * either may be called first. Each read passes the field's current value as the repository
 * default, so a key the repository lacks leaves the field as it was.
 */
package com.samsung.android.appseparation.common.debug

import android.content.Context
import com.samsung.android.appseparation.common.constant.DebugScreenKey.*
import com.samsung.android.appseparation.common.constant.FolderGrid
import com.samsung.android.appseparation.common.constant.SetupMode
import com.samsung.android.appseparation.common.constant.UserMode
import com.samsung.android.appseparation.model.repository.DebugScreenRepository
import com.samsung.android.appseparation.model.repository.DebugScreenRepositoryFactory

class DebugManager {

    /**
     * Key string to the command that rereads that setting. It is filled in a single pass by
     * initCommand and only read afterwards. Each command writes a different field, so the
     * unspecified HashMap iteration order in init does not change the result.
     */
    private val updateCommand = HashMap<String, Runnable>()

    /**
     * After this returns, every companion field holds the repository value, or its previous value
     * where the repository has none.
     */
    fun init(context: Context) {
        initCommand(context)

        for(entry in updateCommand) {
            entry.value.run()
        }
    }

    /**
     * A key with no registered command is ignored through the safe call, so an unknown key changes
     * nothing. For example, update(context, LOG_LEVEL.key) rereads logLevel alone and leaves every
     * other field untouched.
     */
    fun update(context: Context, key: String) {
        initCommand(context)
        updateCommand[key]?.run()
    }

    // Registers, once, a command per debug key that reloads its value from the repository
    private fun initCommand(context: Context) {
        // The map is empty only before the first registration. Later calls skip this block, so
        // every command keeps the repository built from the first call's context, and the contexts
        // passed afterwards are not used here. A new DebugManager instance has its own map and
        // builds its own repository.
        if(updateCommand.isNullOrEmpty()) {
            // Created once and captured by every closure below, so all reloads on this instance
            // share one repository.
            val repository = DebugScreenRepositoryFactory().createDebugScreenRepository(context)
            updateCommand[USER_MODE.key] = Runnable {
                // Enum settings are stored as ordinals and mapped back through values(). The
                // stored int must lie in 0 until UserMode.values().size, or the indexing throws.
                // Ordinals follow declaration order, so reordering UserMode constants changes what
                // a stored number means. With nothing stored, the default userMode.ordinal maps
                // back to the same constant.
                userMode = UserMode.values()[repository.getInt(USER_MODE.key, userMode.ordinal)]
            }

            updateCommand[SHORT_CUT_ENABLED.key] = Runnable {
                // Boolean settings use the current field value as the default, so a repeated
                // reload with no stored key is a no-op.
                enableShortCut = repository.getBoolean(SHORT_CUT_ENABLED.key, enableShortCut)
            }

            updateCommand[CREATE_DUMMY_APPS.key] = Runnable {
                createDummyApps = repository.getBoolean(CREATE_DUMMY_APPS.key, createDummyApps)
            }

            updateCommand[SYNC_SUB_MAIN_FOLDER_GRID.key] = Runnable {
                syncSubMainFolderGrid =
                    repository.getBoolean(SYNC_SUB_MAIN_FOLDER_GRID.key, syncSubMainFolderGrid)
            }

            updateCommand[SUB_FOLDER_GRID.key] = Runnable {
                // The sub and main folder grids are read under separate keys. Nothing in this
                // class ties either one to syncSubMainFolderGrid.
                subFolderGrid = FolderGrid.values()[repository.getInt(SUB_FOLDER_GRID.key, subFolderGrid.ordinal)]
            }

            updateCommand[MAIN_FOLDER_GRID.key] = Runnable {
                mainFolderGrid = FolderGrid.values()[repository.getInt(MAIN_FOLDER_GRID.key, mainFolderGrid.ordinal)]
            }

            updateCommand[CONTINUE_NAME_NOT_FOUND_EXCEPTION.key] = Runnable {
                continueNameNotFoundException =
                    repository.getBoolean(CONTINUE_NAME_NOT_FOUND_EXCEPTION.key, continueNameNotFoundException)
            }

            updateCommand[INSTALL_DEFAULT_APPS.key] = Runnable {
                installDefaultApps =
                    repository.getBoolean(INSTALL_DEFAULT_APPS.key, installDefaultApps)
            }

            updateCommand[ENABLE_REMOTE_APPS.key] = Runnable {
                enableRemoteApps =
                    repository.getBoolean(ENABLE_REMOTE_APPS.key, enableRemoteApps)
            }

            updateCommand[SETUP_MODE.key] = Runnable {
                // Same ordinal rule as userMode, applied to SetupMode.values().
                setupMode = SetupMode.values()[repository.getInt(SETUP_MODE.key, setupMode.ordinal)]
            }

            updateCommand[MAKE_PARSING_ERROR.key] = Runnable {
                makeParsingError =
                    repository.getBoolean(MAKE_PARSING_ERROR.key, makeParsingError)
            }

            updateCommand[USE_DEFAULT_FILTER.key] = Runnable {
                useDefaultFilter =
                    repository.getBoolean(USE_DEFAULT_FILTER.key, useDefaultFilter)
            }

            updateCommand[LOG_LEVEL.key] = Runnable {
                // Same ordinal rule, applied to LogLevel.values().
                logLevel = LogLevel.values()[repository.getInt(LOG_LEVEL.key, logLevel.ordinal)]
            }

            updateCommand[LOGGING_LIFE_TIME.key] = Runnable {
                loggingLifeTime =
                    repository.getBoolean(LOGGING_LIFE_TIME.key, loggingLifeTime)
            }

            updateCommand[LOGGING_LAUNCHING_TIME.key] = Runnable {
                loggingLaunchingTime =
                    repository.getBoolean(LOGGING_LAUNCHING_TIME.key, loggingLaunchingTime)
            }

            updateCommand[LOGGING_APPLICATION_LOADING_TIME.key] = Runnable {
                loggingApplicationLoadingTime =
                    repository.getBoolean(LOGGING_APPLICATION_LOADING_TIME.key, loggingApplicationLoadingTime)
            }

            updateCommand[LOGGING_APPLICATION_LOADER.key] = Runnable {
                loggingApplicationLoader =
                    repository.getBoolean(LOGGING_APPLICATION_LOADER.key, loggingApplicationLoader)
            }

            updateCommand[LOGGING_LAUNCHER_APPS_CALLBACK.key] = Runnable {
                loggingLauncherAppsCallback =
                    repository.getBoolean(LOGGING_LAUNCHER_APPS_CALLBACK.key, loggingLauncherAppsCallback)
            }

            updateCommand[LOGGING_NOTIFICATION_LISTENER.key] = Runnable {
                loggingNotificationListener =
                    repository.getBoolean(LOGGING_NOTIFICATION_LISTENER.key, loggingNotificationListener)
            }

            updateCommand[LOGGING_BADGE_COUNT_HISTORY.key] = Runnable {
                loggingBadgeCountHistory =
                    repository.getBoolean(LOGGING_BADGE_COUNT_HISTORY.key, loggingBadgeCountHistory)
            }

            updateCommand[LOGGING_FOLDER_ICON_HISTORY.key] = Runnable {
                loggingFolderIconHistory =
                    repository.getBoolean(LOGGING_FOLDER_ICON_HISTORY.key, loggingFolderIconHistory)
            }

            updateCommand[LOGGING_ITEM_DECORATION.key] = Runnable {
                loggingItemDecoration =
                    repository.getBoolean(LOGGING_ITEM_DECORATION.key, loggingItemDecoration)
            }

            updateCommand[DEBUG_APP_MANAGEMENT.key] = Runnable {
                debugAppManagement =
                    repository.getBoolean(DEBUG_APP_MANAGEMENT.key, debugAppManagement)
            }

            updateCommand[DEBUG_BITMAP_UTIL.key] = Runnable {
                debugBitmapUtil =
                    repository.getBoolean(DEBUG_BITMAP_UTIL.key, debugBitmapUtil)
            }

            updateCommand[DEBUG_BLUR.key] = Runnable {
                debugBlur =
                    repository.getBoolean(DEBUG_BLUR.key, debugBlur)
            }

            updateCommand[LOGGING_PROVISIONING_HISTORY.key] = Runnable {
                loggingProvisioningHistory =
                    repository.getBoolean(LOGGING_PROVISIONING_HISTORY.key, loggingProvisioningHistory)
            }

            updateCommand[LOGGING_PRINT_STACK_TRACE.key] = Runnable {
                loggingPrintStackTrace =
                    repository.getBoolean(LOGGING_PRINT_STACK_TRACE.key, loggingPrintStackTrace)
            }

            updateCommand[LOGGING_LAUNCHER_STATE.key] = Runnable {
                loggingLauncherState =
                    repository.getBoolean(LOGGING_LAUNCHER_STATE.key, loggingLauncherState)
            }
        }
    }

    /**
     * Static state shared by every DebugManager instance and read without one. These initializers
     * are the values in effect until init or update overwrites them, and they serve as the first
     * defaults passed to the repository.
     */
    companion object {
        var userMode = UserMode.SEPARATED_MODE
        var enableShortCut = true
        var createDummyApps = false
        var syncSubMainFolderGrid = false
        var subFolderGrid = FolderGrid.SYNC_HOME_SCREEN
        var mainFolderGrid = FolderGrid.SYNC_HOME_SCREEN
        var continueNameNotFoundException = true
        var installDefaultApps = false
        var enableRemoteApps = false
        var setupMode = SetupMode.NO_UI
        var makeParsingError = false
        var useDefaultFilter = false
        var logLevel = LogLevel.Debug
        var loggingLifeTime = false
        var loggingLaunchingTime = false
        var loggingApplicationLoadingTime = false
        var loggingApplicationLoader = false
        var loggingLauncherAppsCallback = true
        var loggingNotificationListener = false
        var loggingBadgeCountHistory = true
        var loggingFolderIconHistory = true
        var loggingProvisioningHistory = true
        var loggingItemDecoration = false
        var loggingPrintStackTrace = true
        var loggingLauncherState = true
        var debugAppManagement = false
        var debugBitmapUtil = false
        var debugBlur = false
    }
}
