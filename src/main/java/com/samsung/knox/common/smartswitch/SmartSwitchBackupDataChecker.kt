/*
 * Declares the calls that handle Smart Switch backup data and its exceptions.
 */
package com.samsung.knox.common.smartswitch

interface SmartSwitchBackupDataChecker{
    fun handleSmartSwitchBackupData()
    fun getBackupDataInfo():Boolean
    fun handleSmartSwitchException()
}
