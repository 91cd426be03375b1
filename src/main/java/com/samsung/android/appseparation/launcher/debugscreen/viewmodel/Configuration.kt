/*
 * Builds the debug-screen entry list for this section, holding a single boolean toggle for
 * creating dummy apps.
 */
package com.samsung.android.appseparation.launcher.debugscreen.viewmodel

import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.constant.DebugScreenKey
import com.samsung.knox.common.debug.debugscreen.model.DebugData
import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataList
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListFactory
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListImpl

class Configuration : DebugDataListFactory {

    override fun createDebugScreen(repository: DebugRepository): DebugDataList {
        return DebugDataListImpl(repository).apply {
            // The key comes from DebugScreenKey, so this entry shares its identity with any other
            // code using the same constant; false is passed as its initial value.
            add(DebugData(DebugScreenKey.CREATE_DUMMY_APPS.key, DebugDataType.BOOLEAN_TYPE, false))
        }
    }
}
