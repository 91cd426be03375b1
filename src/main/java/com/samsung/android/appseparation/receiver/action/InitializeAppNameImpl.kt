/*
 * Resets the app's display name to its default when it differs. initializeAppName reads the
 * current and default names from ApplicationInfoUtil. Only on a mismatch does it have
 * SfwEnterpriseDeviceManager rename the fixed package com.samsung.android.appseparation to the
 * default.
 */
package com.samsung.android.appseparation.receiver.action

import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.wrapper.knox.SfwEnterpriseDeviceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InitializeAppNameImpl : KoinComponent, InitializeAppName {

    private val appSeparationInfo by inject<ApplicationInfoUtil>()
    private val sfwEnterpriseDeviceManager by inject<SfwEnterpriseDeviceManager>()

    override suspend fun initializeAppName() {
        val currentAppName = appSeparationInfo.getAppName()
        val defaultAppName = appSeparationInfo.getDefaultAppName()
        if (currentAppName == defaultAppName) {
            // already using the default name, nothing to change
            return
        }
        initAppName()
    }

    /**
     * Reads the default name a second time rather than reusing the value already compared.
     */
    private suspend fun initAppName() {
        sfwEnterpriseDeviceManager.changeApplicationName("com.samsung.android.appseparation", appSeparationInfo.getDefaultAppName())
    }
}
