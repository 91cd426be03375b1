/*
 * Fulfils the Smart Switch backup data checker contract with inert methods: both handlers return
 * at once and getBackupDataInfo always answers false.
 */
package com.samsung.android.appseparation.launcher.smartswitch

import com.samsung.knox.common.smartswitch.SmartSwitchBackupDataChecker

class DummySmartSwitchBackupDataChecker: SmartSwitchBackupDataChecker {
    override fun handleSmartSwitchBackupData() {
        return
    }

    override fun getBackupDataInfo(): Boolean {
        return false
    }

    override fun handleSmartSwitchException() {
       return
    }
}
