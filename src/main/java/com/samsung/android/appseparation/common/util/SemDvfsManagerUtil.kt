/*
 * Requests an app-launch boost for the package named in a launch intent, through a wrapper built
 * lazily from the application context on first use.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import android.content.Intent
import com.samsung.android.appseparation.common.wrapper.ISemDvfsManager
import com.samsung.android.appseparation.common.wrapper.SemDvfsManagerWrapper

class SemDvfsManagerUtil(context: Context) {
    private val appLauncherBooster: ISemDvfsManager by lazy {
        SemDvfsManagerWrapper(context.applicationContext, "APP_LAUNCH", 21)
    }

    fun acquireAppLaunchBoost(intent: Intent) {
        // Intents without an explicit component carry no package, so no boost is requested.
        val packageName = intent.component?.packageName ?: return
        appLauncherBooster.acquire(packageName)
    }
}
