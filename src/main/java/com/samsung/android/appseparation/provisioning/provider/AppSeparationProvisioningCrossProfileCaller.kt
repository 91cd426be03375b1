/*
 * Declares a single cross-profile request, which asks the other profile to bind its notification
 * listener.
 */
package com.samsung.android.appseparation.provisioning.provider

interface AppSeparationProvisioningCrossProfileCaller {
    fun bindNotificationListener()
}
