/*
 * Renames the running app through the enterprise device manager, passing the app's own package
 * name and a caller-supplied name. All collaborators come lazily from Koin, so they are resolved
 * on first use rather than at construction.
 */
package com.samsung.knox.launcher.customize

import android.content.Context
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.knox.SfwEnterpriseDeviceManager
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class AppNameUpdateImpl : AppNameUpdate, KoinComponent {
    private val tag = this::class.java.simpleName

    private val history by inject<History>(qualifier = StringQualifier("launcherHistory"))
    private val context by inject<Context>()
    private val sfwEnterpriseDeviceManager by inject<SfwEnterpriseDeviceManager>()
    private val dispatcherProvider by inject<DispatcherProvider>()

    override suspend fun updateAppName(name: String?) {
        // The device-manager call runs on the IO dispatcher, so the suspending caller's thread is
        // not blocked. A null name is passed through unchanged.
        withContext(dispatcherProvider.io) {
            history.e(tag, "updateAppName() - call to changeApplicationName(), name[$name]")
            val packageName = context.packageName
            sfwEnterpriseDeviceManager.changeApplicationName(packageName, name)
        }
    }
}
