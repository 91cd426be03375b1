/*
 * Applies an icon change for the one package fixed at construction by passing the bytes to the
 * enterprise device manager's changeApplicationIcon. The logger, manager and dispatcher are
 * injected lazily through Koin, so they must be registered before updateIcon first runs.
 */
package com.samsung.knox.launcher.customize

import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.knox.SfwEnterpriseDeviceManager
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.qualifier

class AppIconUpdateImpl(val packageName: String) :
    AppIconUpdate,
    KoinComponent {

    private val tag: String = AppIconUpdateImpl::class.java.simpleName
    private val history: History by inject(qualifier = qualifier("launcherHistory"))
    private val sfwEnterpriseDeviceManager: SfwEnterpriseDeviceManager by inject()
    private val dispatcherProvider: DispatcherProvider by inject()

    override suspend fun updateIcon(icon: ByteArray?) {
        // Moves the log and manager call onto the IO dispatcher, so the caller's thread is not
        // blocked while this suspends.
        withContext(dispatcherProvider.io) {
            history.i(tag, "updateIcon() - call to changeApplicationIcon(), icon size[${icon?.size}]")
            // A null icon is passed on unchanged, and the log line above then prints its size as
            // null.
            sfwEnterpriseDeviceManager.changeApplicationIcon(packageName, icon)
        }
    }
}
