/*
 * A started-only service: onBind returns null, so clients cannot bind.
 */
package com.samsung.android.appseparation.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ProvisioningService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
