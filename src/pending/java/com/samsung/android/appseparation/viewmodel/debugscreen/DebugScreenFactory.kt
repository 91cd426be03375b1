/*
 * Builds the three debug screens over one shared repository; each call returns a new instance
 * whose construction reads stored values through add. Only the logging screen needs a Context.
 */
package com.samsung.android.appseparation.viewmodel.debugscreen

import android.content.Context
import com.samsung.android.appseparation.model.repository.DebugScreenRepository

/**
 * Creates each IDebugScreen instance for configuration, installation and logging.
 */
class DebugScreenFactory(private val repository: DebugScreenRepository) {
    fun createConfigurationDebugScreen(): IDebugScreen = ConfigurationDebugScreen(repository)

    fun createInstallationDebugScreen(): IDebugScreen = InstallationDebugScreen(repository)

    fun createLoggingDebugScreen(context: Context): IDebugScreen = LoggingDebugScreen(context, repository)
}
