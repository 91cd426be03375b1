/*
 * Answers per-user questions by asking the injected UserManagerWrapper for a user's info and
 * reading a single flag from it. Every call fetches the info again, so nothing is cached and two
 * calls can see different states. isRemovePersona is the only answer that inverts its flag.
 */
package com.samsung.knox.common.wrapper.android

import com.samsung.knox.common.reflection.android.UserManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserInfoWrapperImpl : KoinComponent, UserInfoWrapper {

    /**
     * Lazily injected, so the wrapper is resolved on the first query.
     */
    private val userManager by inject<UserManagerWrapper>()

    private fun getUserInfoData(userId: Int) = userManager.getUserInfoData(userId)

    override fun isAppSeparation(userId: Int) = getUserInfoData(userId).isAppSeparation
    override fun isDeviceCompromised(userId: Int) = getUserInfoData(userId).isDeviceCompromised
    override fun isInitialized(userId: Int) = getUserInfoData(userId).isInitialized
    // A persona counts as removed when its user info is no longer enabled.
    override fun isRemovePersona(userId: Int) = !getUserInfoData(userId).isEnabled
    override fun isSecureFolder(userId: Int) = getUserInfoData(userId).isSecureFolder
    override fun isSuperLocked(userId: Int) = getUserInfoData(userId).isSuperLocked
    override fun isUserTypeManagedProfile(userId: Int) = getUserInfoData(userId).isManagedProfile
}
