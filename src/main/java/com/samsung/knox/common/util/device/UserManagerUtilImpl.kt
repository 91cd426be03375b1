/*
 * Finds the app separation profile among the profiles of the calling user and returns it as a
 * UserHandle or as a numeric user id. getSeparatedAppsProfile reads the current user id and asks
 * UserManagerWrapper for that user's profile list. It returns a handle for the first entry flagged
 * isAppSeparation and throws IllegalStateException when none is flagged.
 * getSeparatedAppsProfileUserId wraps that call, logging the failure as a warning to the
 * provisioning History and returning USER_NULL.
 */
package com.samsung.knox.common.util.device

import android.os.UserHandle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import com.samsung.android.framework.semGetIdentifier
import com.samsung.android.framework.semGetMyUserId
import com.samsung.android.framework.semOf

class UserManagerUtilImpl : KoinComponent, UserManagerUtil {

    // region fields

    private val tag = "UserManagerUtilImpl"

    // endregion fields

    //region inject

    private val history: History by inject(
        qualifier = StringQualifier("provisioningHistory")
    )

    private val userHandleWrapper: UserHandleWrapper by inject()

    private val userManagerWrapper: UserManagerWrapper by inject()

    //endregion

    // region UserManagerUtil implementation

    override fun getSeparatedAppsProfile(): UserHandle {
        val currentUserId = userHandleWrapper.semGetMyUserId()
        history.d(
            tag,
            "getSeparatedAppsProfile() - currentUserId[$currentUserId]"
        )
        val userProfiles = userManagerWrapper.getUserInfoDataList(currentUserId)
        userProfiles.forEach { userProfile ->
            if (userProfile.isAppSeparation) {
                // This return exits getSeparatedAppsProfile itself, not just the lambda, so later
                // flagged profiles are ignored.
                return userHandleWrapper.semOf(userProfile.id)
            }
        }
        // Also reached when the profile list is empty.
        throw IllegalStateException("Can't find app separation profile")
    }

    override fun getSeparatedAppsProfileUserId(): Int {
        return try {
            getSeparatedAppsProfile().semGetIdentifier()
        } catch (e: IllegalStateException) {
            history.w(
                tag,
                "getSeparatedAppsProfileUserId() - exception[${e.message}]"
            )
            UserHandle.USER_NULL
        }
    }

    // endregion UserManagerUtil implementation
}
