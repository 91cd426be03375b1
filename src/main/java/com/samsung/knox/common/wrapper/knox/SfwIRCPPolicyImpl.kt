/*
 * Implements the empty interface. The named policy service is looked up and wrapped in a proxy
 * only when the lazy property is first read.
 */
package com.samsung.knox.common.wrapper.knox

import com.samsung.android.knox.container.IRCPPolicy
import com.samsung.android.securefolder.fwwrapper.ServiceManagerWrapper

class SfwIRCPPolicyImpl: SfwIRCPPolicy {
    private val containerRCPPolicyService by lazy { IRCPPolicy.Stub.asInterface(ServiceManagerWrapper.getService("mum_container_rcp_policy")) }
}
