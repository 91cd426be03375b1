/*
 * Builds the logging section of the debug screen: one integer entry choosing the log level plus
 * seven boolean toggles that each start false. Like the other sections, it returns a list bound to
 * the given repository and resolves Koin from the global context.
 */
package com.samsung.android.appseparation.launcher.debugscreen.viewmodel

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.constant.DebugScreenKey
import com.samsung.knox.common.constant.LogLevel
import com.samsung.knox.common.debug.debugscreen.model.DebugData
import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataList
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListFactory
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListImpl

class Logging : DebugDataListFactory, KoinComponent {

    override fun createDebugScreen(repository: DebugRepository): DebugDataList {
        return DebugDataListImpl(repository).apply {
            // The level is stored as an int, the ordinal of a LogLevel constant, with Verbose as
            // the starting value and LogLevel.toArrayList() passed as the choices; reordering the
            // LogLevel constants would change which level a saved int means.
            add(DebugData(DebugScreenKey.LOG_LEVEL.key, DebugDataType.INT_TYPE, LogLevel.Verbose.ordinal, LogLevel.toArrayList()))
            add(DebugData(DebugScreenKey.LOGGING_LAUNCHING_TIME.key, DebugDataType.BOOLEAN_TYPE, false))
            add(DebugData(DebugScreenKey.LOGGING_CLOUD_DETAIL_HISTORY.key, DebugDataType.BOOLEAN_TYPE, false))
            add(DebugData(DebugScreenKey.LOGGING_APPLICATION_LOADING_TIME.key, DebugDataType.BOOLEAN_TYPE, false))
            add(DebugData(DebugScreenKey.LOGGING_PACKAGE_LOADER.key, DebugDataType.BOOLEAN_TYPE, false))
            add(DebugData(DebugScreenKey.LOGGING_THREAD_NAME.key, DebugDataType.BOOLEAN_TYPE, false))
            add(DebugData(DebugScreenKey.LOGGING_TOUCH_EVENT.key, DebugDataType.BOOLEAN_TYPE, false))
            add(DebugData(DebugScreenKey.DEBUG_APP_MANAGEMENT.key, DebugDataType.BOOLEAN_TYPE, false))
        }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
