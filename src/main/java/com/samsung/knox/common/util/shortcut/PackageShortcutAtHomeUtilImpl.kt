/*
 * Holds lazily injected Koin dependencies and a fixed log tag, but declares no methods, so nothing
 * here reads them yet.
 */
package com.samsung.knox.common.util.shortcut

import android.content.Context
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class PackageShortcutAtHomeUtilImpl : PackageShortcutAtHomeUtil, KoinComponent {
    private val context by inject<Context>()
    private val userHandleWrapper by inject<UserHandleWrapper>()
    /**
     * The string qualifier picks which History binding Koin resolves. A missing binding fails on
     * first access, not when the object is built.
     */
    private val history by inject<History>(StringQualifier("applicationHistory"))
    private val tag = "PackageShortcutAtHomeUtilImpl"
}
