package com.samsung.knox.common.wrapper.android

import com.samsung.android.content.clipboard.SemClipboardManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Resolves a SemClipboardManager from Koin on every call instead of holding one, then returns its
 * isEnabled result; resolution failures propagate.
 */
class SemClipboardManagerWrapperImpl : KoinComponent, SemClipboardManagerWrapper {
    override fun isEnabled(): Boolean {
        val manager: SemClipboardManager = get()
        return manager.isEnabled()
    }
}
