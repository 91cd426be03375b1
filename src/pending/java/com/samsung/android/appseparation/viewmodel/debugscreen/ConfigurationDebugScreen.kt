/*
 * Declares the configuration group of debug settings: user mode, shortcut toggle, dummy app
 * creation, folder grid sync and the sub and main folder grids. Each entry is registered through
 * the inherited add, which replaces its default with any value already stored in the repository,
 * so the values held after construction are the persisted ones where they exist.
 */
package com.samsung.android.appseparation.viewmodel.debugscreen

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.DebugScreenKey
import com.samsung.android.appseparation.common.constant.DebugScreenType
import com.samsung.android.appseparation.common.constant.FolderGrid
import com.samsung.android.appseparation.common.constant.UserMode
import com.samsung.android.appseparation.model.data.DebugScreenData
import com.samsung.android.appseparation.model.repository.DebugScreenRepository

class ConfigurationDebugScreen(repository: DebugScreenRepository) : DebugScreen(repository) {
    /**
     * Runs after the DebugScreen constructor has created its map, so add can be called here, and
     * the order of these calls is the order getDataList returns. Integer entries hold an enum
     * ordinal, e.g. UserMode.SEPARATED_MODE.ordinal, rather than the enum itself, because add only
     * accepts an Int for INT_TYPE.
     */
    init {
        // USER_MODE
        add(
            DebugScreenData(
                DebugScreenKey.USER_MODE.key,
                DebugScreenType.INT_TYPE,
                UserMode.SEPARATED_MODE.ordinal,
                R.array.user_modes
            )
        )

        // SHORT_CUT_ENABLED
        add(
            DebugScreenData(
                DebugScreenKey.SHORT_CUT_ENABLED.key,
                DebugScreenType.BOOLEAN_TYPE,
                true
            )
        )

        // CREATE_DUMMY_APPS
        val bPrecreateDummyApps = false
        // This one local false is the default for both CREATE_DUMMY_APPS and
        // SYNC_SUB_MAIN_FOLDER_GRID, so editing it changes both entries.
        add(
            DebugScreenData(
                DebugScreenKey.CREATE_DUMMY_APPS.key,
                DebugScreenType.BOOLEAN_TYPE,
                bPrecreateDummyApps
            )
        )

        // SYNC_SUB_MAIN_FOLDER_GRID
        add(
            DebugScreenData(
                DebugScreenKey.SYNC_SUB_MAIN_FOLDER_GRID.key,
                DebugScreenType.BOOLEAN_TYPE,
                bPrecreateDummyApps
            )
        )

        // SUB_FOLDER_GRID
        add(
            DebugScreenData(
                DebugScreenKey.SUB_FOLDER_GRID.key,
                DebugScreenType.INT_TYPE,
                FolderGrid.SYNC_HOME_SCREEN.ordinal,
                R.array.folder_grid
            )
        )

        // MAIN_FOLDER_GRID
        add(
            DebugScreenData(
                DebugScreenKey.MAIN_FOLDER_GRID.key,
                DebugScreenType.INT_TYPE,
                FolderGrid.SYNC_HOME_SCREEN.ordinal,
                R.array.folder_grid,
            )
        )
    }
}
