/*
 * Declares the installation group of debug settings, registering setup mode and five boolean
 * switches through the inherited add, so each one takes its stored value when the repository has
 * one.
 */
package com.samsung.android.appseparation.viewmodel.debugscreen

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.DebugScreenKey
import com.samsung.android.appseparation.common.constant.DebugScreenType
import com.samsung.android.appseparation.common.constant.SetupMode
import com.samsung.android.appseparation.model.data.DebugScreenData
import com.samsung.android.appseparation.model.repository.DebugScreenRepository

class InstallationDebugScreen(repository: DebugScreenRepository) : DebugScreen(repository) {
    /**
     * Entries appear in getDataList in this add order. SETUP_MODE holds SetupMode.NO_UI.ordinal,
     * since INT_TYPE entries must hold an Int.
     */
    init {
        // SETUP_MODE
        add(
            DebugScreenData(
                DebugScreenKey.SETUP_MODE.key,
                DebugScreenType.INT_TYPE,
                SetupMode.NO_UI.ordinal,
                R.array.setup_modes
            )
        )

        // CONTINUE_NAME_NOT_FOUND_EXCEPTION
        add(
            DebugScreenData(
                DebugScreenKey.CONTINUE_NAME_NOT_FOUND_EXCEPTION.key,
                DebugScreenType.BOOLEAN_TYPE,
                true
            )
        )

        // INSTALL_DEFAULT_APPS
        val bTestInstallAfterPicModule = false
        // This one local false is the default for the last four switches, so editing it changes
        // all four; CONTINUE_NAME_NOT_FOUND_EXCEPTION alone defaults to true.
        add(
            DebugScreenData(
                DebugScreenKey.INSTALL_DEFAULT_APPS.key,
                DebugScreenType.BOOLEAN_TYPE,
                bTestInstallAfterPicModule
            )
        )

        // ENABLE_REMOTE_APPS
        add(
            DebugScreenData(
                DebugScreenKey.ENABLE_REMOTE_APPS.key,
                DebugScreenType.BOOLEAN_TYPE,
                bTestInstallAfterPicModule
            )
        )

        // MAKE_PARSING_ERROR
        add(
            DebugScreenData(
                DebugScreenKey.MAKE_PARSING_ERROR.key,
                DebugScreenType.BOOLEAN_TYPE,
                bTestInstallAfterPicModule
            )
        )

        // USE_DEFAULT_FILTER
        add(
            DebugScreenData(
                DebugScreenKey.USE_DEFAULT_FILTER.key,
                DebugScreenType.BOOLEAN_TYPE,
                bTestInstallAfterPicModule
            )
        )
    }
}
