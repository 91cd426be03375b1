/*
 * Holds lazily injected dependencies for a settings helper: the app Context, a ContextWrapper and
 * a UserHandleWrapper, each resolved from Koin on first read.
 */
package com.samsung.android.appseparation.launcher.helper

import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsHelperImpl : KoinComponent, SettingsHelper {

    private val context by inject<android.content.Context>()
    private val contextWrapper by inject<ContextWrapper>()
    private val userHandleWrapper by inject<UserHandleWrapper>()
}
