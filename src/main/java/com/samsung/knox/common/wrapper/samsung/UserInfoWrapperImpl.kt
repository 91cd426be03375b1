/*
 * Implements the empty UserInfoWrapper while holding a UserManagerWrapper that Koin provides on
 * first access.
 */
package com.samsung.knox.common.wrapper.samsung

import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class UserInfoWrapperImpl : KoinComponent, UserInfoWrapper {
    private val userManager: UserManagerWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
}
