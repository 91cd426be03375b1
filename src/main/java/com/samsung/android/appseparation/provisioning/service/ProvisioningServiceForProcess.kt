/*
 * Empty service whose onBind returns null, so no client can bind to it.
 */
package com.samsung.android.appseparation.provisioning.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ProvisioningServiceForProcess : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
