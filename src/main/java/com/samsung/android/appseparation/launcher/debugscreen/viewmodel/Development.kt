/*
 * Builds the development section of the debug screen as three button entries, each carrying a
 * Runnable made by a private helper as its value. The class also resolves Koin from the global
 * context, so dependency lookups through it need Koin to be started first.
 */
package com.samsung.android.appseparation.launcher.debugscreen.viewmodel

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.constant.DebugScreenKey
import com.samsung.knox.common.debug.debugscreen.model.DebugData
import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataList
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListFactory
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListImpl

class Development : DebugDataListFactory, KoinComponent {

    override fun createDebugScreen(repository: DebugRepository): DebugDataList {
        return DebugDataListImpl(repository).apply {
            // Button entries take their action object in the value slot where toggle entries put a
            // starting value, so each helper is called once here, when the list is built.
            add(DebugData(DebugScreenKey.REFLECTION_TEST.key, DebugDataType.BUTTON_TYPE, createReflectionTest()))
            add(DebugData(DebugScreenKey.KOIN_TEST.key, DebugDataType.BUTTON_TYPE, createKoinTest()))
            add(DebugData(DebugScreenKey.SHOW_MANAGED_CONFIGURATIONS.key, DebugDataType.BUTTON_TYPE, createManagedConfigurationsTest()))
        }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    private fun createReflectionTest(): Runnable {
        return Runnable { }
    }

    private fun createKoinTest(): Runnable {
        return Runnable { }
    }

    private fun createManagedConfigurationsTest(): Any {
        return Runnable { }
    }
}
