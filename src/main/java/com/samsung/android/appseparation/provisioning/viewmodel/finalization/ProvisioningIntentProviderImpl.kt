/*
 * Implements the memberless ProvisioningIntentProvider as a KoinComponent. It lazily injects a
 * history log chosen by the "provisioningHistory" qualifier, plus context, user handle and package
 * manager wrappers. Each dependency is resolved from Koin on first access rather than when the
 * object is constructed.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ProvisioningIntentProviderImpl : KoinComponent, ProvisioningIntentProvider {
    private val tag = ProvisioningIntentProviderImpl::class.java.simpleName
    private val history by inject<History>(named("provisioningHistory"))
    private val contextWrapper by inject<ContextWrapper>()
    private val userHandleWrapper by inject<UserHandleWrapper>()
    private val packageManagerWrapper by inject<PackageManagerWrapper>()
}
