/*
 * Reports a failed provisioning by broadcasting a separation return intent to user 0. Only
 * receivers holding the Knox app separation permission get it, and a warning is logged to the
 * provisioning history.
 */
package com.samsung.android.appseparation.provisioning.util

import android.content.Intent
import android.os.UserHandle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class KSPHelperImpl : KoinComponent, KSPHelper {

    private val tag = "KSPHelperImpl"
    private val history: History by inject(StringQualifier("provisioningHistory"))
    private val contextWrapper: ContextWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()

    private fun createProvisioningErrorIntent(): Intent {
        // The Intent instance comes from the Koin container. The extras then mark it as the result
        // of an activate request with status false.
        val provisionError = getKoin().get<Intent>()
        provisionError.action = "com.samsung.android.knox.intent.action.SEPARATION_ACTION_RETURN"
        provisionError.putExtra("type", "activate")
        provisionError.putExtra("status", false)
        return provisionError
    }

    /**
     * User id 0 is the Android system user.
     */
    private val systemUserHandle: UserHandle
        get() = userHandleWrapper.semOf(0)

    override fun sendProvisioningError() {
        contextWrapper.sendBroadcastAsUserWithPermission(
            createProvisioningErrorIntent(),
            systemUserHandle,
            "com.samsung.android.knox.permission.KNOX_APP_SEPARATION"
        )
        history.w(tag, "sendProvisionError()")
    }
}
