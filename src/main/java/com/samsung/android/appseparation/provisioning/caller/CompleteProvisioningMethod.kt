/*
 * Handles a provider call by completing provisioning through the injected PostProvisioning and
 * returning an empty Bundle.
 */
package com.samsung.android.appseparation.provisioning.caller

import android.os.Bundle
import com.samsung.android.appseparation.provisioning.viewmodel.postprovisioning.PostProvisioning
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * @addtogroup G_S_AppSeparation_Architecture
 * @{
 */

/**
 * A ContentProviderCallMethod that completes provisioning.
 */
class CompleteProvisioningMethod : ContentProviderCallMethod, KoinComponent {
    private val tag = CompleteProvisioningMethod::class.java.simpleName
    private val postProvisioning: PostProvisioning by inject()
    /**
     * Logs to the provisioning history binding rather than the application history that the call
     * helpers use.
     */
    private val history : History by inject(named("provisioningHistory"))

    /**
     * Neither arg nor bundle is read. The result is always a fresh empty Bundle, produced after
     * completeProvisioning returns.
     */
    override fun call(arg: String, bundle: Bundle): Bundle {
        history.d(tag,"call()")
        postProvisioning.completeProvisioning()
        return Bundle()
    }
}
/**@}*/
