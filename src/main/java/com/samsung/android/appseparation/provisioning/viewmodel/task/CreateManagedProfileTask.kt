/*
 * First provisioning step: it computes the system apps to leave out, asks UserManagerWrapper to
 * create a managed profile for the running user without them, and on success adds cross profile
 * intent filters between the two users. The new profile's id is kept so the caller can read it
 * through getProfileUserId after run.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import android.content.Context
import android.os.UserHandle
import com.samsung.android.appseparation.provisioning.R
import com.samsung.knox.common.constant.ProfileType
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.inject

/**
 * Creates the managed profile without the system apps it does not need and sets its cross profile
 * intent filters.
 */
class CreateManagedProfileTask(
    private val allowListedPackages: List<String>,
    callback: AbstractProvisioningTaskCallback
) : AbstractProvisioningTask(callback) {
    private val context: Context by inject()
    private val userManagerWrapper: UserManagerWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val nonRequiredAppsLogic: NonRequiredAppsLogic by inject()
    private val crossProfileIntentFiltersSetter: CrossProfileIntentFiltersSetter by inject()

    // Kept until the profile is created
    private var profileUserId = UserHandle.USER_NULL

    /**
     * Returns USER_NULL before run and after a failed creation.
     */
    fun getProfileUserId(): Int = profileUserId

    /**
     * The userId argument is ignored because the profile does not exist yet; the parent is the
     * user this code runs as.
     */
    override fun run(userId: Int) {
        val parentUserId = userHandleWrapper.semGetMyUserId()
        val disallowedPackages = nonRequiredAppsLogic.getSystemAppsToRemove(allowListedPackages)
        profileUserId = userManagerWrapper.createProfileForUserEvenWhenDisallowed(
            context.getString(R.string.default_profile_name),
            ProfileType.ManagedProfile.type,
            ProfileType.ManagedProfile.flags,
            parentUserId,
            disallowedPackages.toTypedArray()
        )
        history.i(tag, "run() - parentUserId[$parentUserId], profileUserId[$profileUserId]")
        // On failure it reports error code 1 and skips the filters.
        if (profileUserId == UserHandle.USER_NULL) {
            error(ERROR_CREATE_PROFILE)
            return
        }
        crossProfileIntentFiltersSetter.setFilters(parentUserId, profileUserId)
        success()
    }

    companion object {
        const val ERROR_CREATE_PROFILE = 1
    }
}
