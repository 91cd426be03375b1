/*
 * Answers ApplicationInfo queries by passing the Koin-injected Context and every argument straight
 * to the PmWrapper helper.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import android.content.pm.ApplicationInfo
import com.samsung.android.securefolder.fwwrapper.PmWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwPmWrapperImpl : KoinComponent, SfwPmWrapper {
    private val context : Context by inject()
    /**
     * Returns PmWrapper's result unchanged, including null, and the first call is also what
     * triggers resolving the Context.
     */
    override fun getApplicationInfoAsUser(packageName: String, flags: Int, user: Int): ApplicationInfo? {
        return PmWrapper.getApplicationInfoAsUser(context, packageName, flags, user)
    }
}
