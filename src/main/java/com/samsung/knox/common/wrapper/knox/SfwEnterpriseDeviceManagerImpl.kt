/*
 * Changes an application's display name or icon through the Knox application policy. Each call
 * fetches the EnterpriseDeviceManager using the Context from Koin, so Koin must be started first.
 * The functions are suspend but make the SDK calls directly, so they run on the caller's
 * dispatcher.
 */
package com.samsung.knox.common.wrapper.knox

import android.content.Context
import com.samsung.android.knox.EnterpriseDeviceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SfwEnterpriseDeviceManagerImpl() : SfwEnterpriseDeviceManager, KoinComponent {

    override suspend fun changeApplicationName(packageName: String?, name: String?): Boolean {
        return getInstance().applicationPolicy.changeApplicationName(packageName, name)
    }

    override suspend fun changeApplicationIcon(
        packageName: String?,
        icon: ByteArray?
    ): Boolean {
        return getInstance().applicationPolicy.changeApplicationIcon(packageName, icon)
    }

    /**
     * Looked up again on every call instead of being cached in a field.
     */
    fun getInstance(): EnterpriseDeviceManager {
        return EnterpriseDeviceManager.getInstance(get<Context>())
    }
}
