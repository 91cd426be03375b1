/*
 * Registers the entries of a logging debug screen with the inherited add, in a fixed order: one
 * button that lists installed apps, one integer log-level choice and fifteen boolean logging and
 * debug toggles, each with its default. The button's Runnable calls printInstalledPackages, which
 * queries a content provider for package names and logs them all in one message. execute runs any
 * Runnable it is given immediately on the calling thread, so that query also runs on the caller's
 * thread.
 */
package com.samsung.android.appseparation.viewmodel.debugscreen

import android.content.Context
import android.net.Uri

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.DebugScreenKey
import com.samsung.android.appseparation.common.constant.DebugScreenType
import com.samsung.android.appseparation.common.debug.LogLevel
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.model.data.DebugScreenData
import com.samsung.android.appseparation.model.repository.DebugScreenRepository

class LoggingDebugScreen(
    context: Context,
    repository: DebugScreenRepository
) : DebugScreen(repository) {
    private val TAG = javaClass.simpleName
    private val uriPrefix =
        "content://" + if (ProvisioningUtil.isUnitTest) "" else "0@"

    init {
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.PRINT_INSTALLED_PACKAGES.key,
                debugScreenType = DebugScreenType.BUTTON_TYPE,
                currentValue = Runnable {
                    printInstalledPackages(context)
                }
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOG_LEVEL.key,
                debugScreenType = DebugScreenType.INT_TYPE,
                currentValue = LogLevel.Debug.ordinal,
                initialValues = R.array.log_levels
            )
        )
        // Of the boolean toggles from here down, six default to true: launcher apps callback,
        // badge count history, folder icon history, provisioning history, print stack trace and
        // launcher state. The other nine default to false.
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_LIFE_TIME.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_LAUNCHING_TIME.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_APPLICATION_LOADING_TIME.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_APPLICATION_LOADER.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_LAUNCHER_APPS_CALLBACK.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = true
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_NOTIFICATION_LISTENER.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_BADGE_COUNT_HISTORY.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = true
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_FOLDER_ICON_HISTORY.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = true
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_ITEM_DECORATION.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.DEBUG_APP_MANAGEMENT.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.DEBUG_BITMAP_UTIL.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.DEBUG_BLUR.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = false
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_PROVISIONING_HISTORY.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = true
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_PRINT_STACK_TRACE.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = true
            )
        )
        add(
            DebugScreenData(
                debugScreenKey = DebugScreenKey.LOGGING_LAUNCHER_STATE.key,
                debugScreenType = DebugScreenType.BOOLEAN_TYPE,
                currentValue = true
            )
        )
    }

    private fun printInstalledPackages(context: Context) {
        // getInstalledApps is appended as an already encoded path segment, so it is not escaped
        // again.
        val packageUri =
            Uri.parse(uriPrefix + "com.samsung.android.appseparation").buildUpon().appendEncodedPath(
                "getInstalledApps"
            ).build()

        val packageList = ArrayList<String>()
        // If the query returns a null cursor, the safe call skips the read and an empty list is
        // logged. use closes the cursor after the loop, even if reading throws.
        context.contentResolver.query(packageUri, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            // When the cursor has no rows, isAfterLast is already true after moveToFirst, so
            // nothing is added. Only column 0 of each row is read, as a string.
            while (!cursor.isAfterLast) {
                packageList.add(cursor.getString(0))
                cursor.moveToNext()
            }
        }
        // Separator, prefix and postfix are all newlines. For packages a and b the message ends
        // with packageList{, then a, b and the closing brace, each on its own line.
        AppSeparationLog.i("$TAG::printInstalledPackages() - packageList{${packageList.joinToString("\n", "\n", "\n")}}")
    }

    /**
     * The button's action runs synchronously. Nothing here moves it to another thread or catches
     * what it throws.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
