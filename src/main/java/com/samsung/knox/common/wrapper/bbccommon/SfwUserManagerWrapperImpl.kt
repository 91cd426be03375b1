/*
 * Implements the empty interface and holds a fixed profile name. Koin supplies both the Context
 * and the UserManager lazily, on first access.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import android.os.UserManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwUserManagerWrapperImpl: SfwUserManagerWrapper, KoinComponent {
    private val PROFILE_NAME = "Secure Folder"

    private val context by inject<Context>()

    private val userManager: UserManager by inject()
}
