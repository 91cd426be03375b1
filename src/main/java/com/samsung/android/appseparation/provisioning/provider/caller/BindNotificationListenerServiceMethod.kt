/*
 * Handles the provider method that rebinds the notification listener service. It launches the
 * rebind on a coroutine scope supplied by Koin and returns at once. Both dependencies are fetched
 * lazily from the global Koin context.
 */
package com.samsung.android.appseparation.provisioning.provider.caller

import android.os.Bundle
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import com.samsung.knox.common.util.NotificationListenerServiceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class BindNotificationListenerServiceMethod : ContentProviderCallMethod, KoinComponent {
    private val coroutineScope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CoroutineScope>()
    }

    private val notificationListenerServiceHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<NotificationListenerServiceHelper>()
    }

    /**
     * The arg and bundle parameters are ignored.
     */
    override fun call(arg: String, bundle: Bundle): Bundle {
        coroutineScope.launch {
            notificationListenerServiceHelper.rebindNotificationListener()
        }
        // Returns an empty bundle before the launched rebind has run or finished, so the caller
        // never learns the outcome.
        return Bundle()
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
