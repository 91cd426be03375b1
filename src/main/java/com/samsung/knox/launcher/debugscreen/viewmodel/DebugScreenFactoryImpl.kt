/*
 * Builds a debug screen's data list by looking up, through Koin, the factory registered for that
 * screen type. It then lets that factory fill the list from a shared debug repository.
 */
package com.samsung.knox.launcher.debugscreen.viewmodel

import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataList
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListFactory
import com.samsung.knox.launcher.debugscreen.constant.DebugScreenType
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class DebugScreenFactoryImpl : DebugScreenFactory, KoinComponent {
    /**
     * Resolved on the first list creation, then reused by every factory this instance asks for.
     */
    private val repository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DebugRepository>() }

    // Each screen type has its own factory, registered under the type as qualifier
    private fun createDebugDataListFactory(type: DebugScreenType): DebugDataListFactory =
        get(qualifier = named(type))

    /**
     * Looks up the factory again on each call, so every call returns a freshly built list; a type
     * with no registered factory makes the Koin lookup fail.
     */
    override fun createDebugDataList(type: DebugScreenType): DebugDataList =
        createDebugDataListFactory(type).createDebugScreen(repository)
}
