/*
 * Interface with no members, implemented by ProvisioningIntentProviderImpl.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

interface ProvisioningIntentProvider {
}
