/*
 * Implements the empty SwitchProfileUtil contract as a Koin component holding a lazily injected
 * provisioning history and a ContainerProxyWrapper.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.knox.ContainerProxyWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class SwitchProfileUtilImpl : SwitchProfileUtil, KoinComponent {
    private val tag = "SwitchProfileUtilImpl"
    private val history by inject<History>(qualifier=StringQualifier("provisioningHistory"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Both lookups use SYNCHRONIZED mode, so first reads from several threads resolve each
     * dependency only once.
     */
    private val containerProxyWrapper by inject<ContainerProxyWrapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object

}
