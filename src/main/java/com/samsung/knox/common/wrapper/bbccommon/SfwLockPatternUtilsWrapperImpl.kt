/*
 * Implements SfwLockPatternUtilsWrapper with an empty companion object and two dependencies that
 * Koin injects lazily.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwLockPatternUtilsWrapperImpl : SfwLockPatternUtilsWrapper, KoinComponent {
    companion object
    /**
     * Resolved on first read, and Koin throws at that point if no Context definition is
     * registered.
     */
    private val context : Context by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
}
