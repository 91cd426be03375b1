/*
 * Resolves a profile user id, but only when the running package is the app separation one. In that
 * case it returns the separated-apps profile id from UserManagerUtil. Any other package gets an
 * IllegalStateException.
 */
package com.samsung.knox.common.util.device

import android.content.Context
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class ProfileIdHelperImpl : KoinComponent, ProfileIdHelper{

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    private val context: Context by lazy{
        getKoin().get()
    }

    private val userManagerUtil: UserManagerUtil by lazy{
        getKoin().get()
    }

    /**
     * The getter has no backing field, so each read queries UserManagerUtil again.
     */
    private val appSeparationId: Int
        get() {
            return userManagerUtil.getSeparatedAppsProfileUserId()
        }

    override fun getProfileId(): Int {
         if (context.packageName == "com.samsung.android.appseparation") {
            return appSeparationId
        }
        // Reached for every package name other than the single one checked above.
        throw IllegalStateException("Can't find profileId")
    }
}
