/*
 * A single hook signalling that device management is established.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.finalization

interface PreFinalization {
    fun deviceManagementEstablished()
}
