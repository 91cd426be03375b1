/*
 * Builds the installation section of the debug screen with one boolean toggle for installing
 * default apps, passed false as its initial value, in a list tied to the given repository.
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

class Installation : DebugDataListFactory, KoinComponent {

    override fun createDebugScreen(repository: DebugRepository): DebugDataList {
        return DebugDataListImpl(repository).apply {
            add(DebugData(DebugScreenKey.INSTALL_DEFAULT_APPS.key, DebugDataType.BOOLEAN_TYPE, false))
        }
    }

    /**
     * Koin lookups made through this component go to the globally started instance;
     * GlobalContext.get() throws if no Koin application has been started.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

}
