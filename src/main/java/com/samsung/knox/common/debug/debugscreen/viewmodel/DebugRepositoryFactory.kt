/*
 * Resolves UserHandleWrapper on every call and builds a new repository each time, so a caller
 * should keep the one it gets; a Koin graph without UserHandleWrapper makes the call throw.
 */
package com.samsung.knox.common.debug.debugscreen.viewmodel

import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.debug.debugscreen.model.PreferenceRepository
import com.samsung.knox.common.debug.debugscreen.model.ProviderRepository
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The owner reads its preferences directly; other users go through the owner's provider, so all
 * users share one store.
 */
class DebugRepositoryFactory : KoinComponent {
    fun createRepository(): DebugRepository =
        if (get<UserHandleWrapper>().isOwner) PreferenceRepository() else ProviderRepository()
}
