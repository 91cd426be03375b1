/*
 * Holds lazily injected dependencies for a debug screen helper: the history named launcherHistory,
 * a UserHandleWrapper and a ContextWrapper, all resolved from Koin on first use.
 */
package com.samsung.android.appseparation.launcher.helper

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class DebugScreenHelperImpl: KoinComponent, DebugScreenHelper {

    private val tag = "DebugScreenHelperImpl"
    private val history by inject<History>(named("launcherHistory"))
    private val userHandleWrapper by inject<UserHandleWrapper>()
    private val contextWrapper by inject<ContextWrapper>()
}
