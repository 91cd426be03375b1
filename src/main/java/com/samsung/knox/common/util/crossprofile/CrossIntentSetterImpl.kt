/*
 * Implements CrossIntentSetter and declares four dependencies, each resolved lazily through Koin
 * injection.
 */
package com.samsung.knox.common.util.crossprofile

import android.content.pm.PackageManager

import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.util.device.TelephonyManagerUtil
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import org.koin.core.component.inject

class CrossIntentSetterImpl : KoinComponent, CrossIntentSetter {
    private val packageManager: PackageManager by inject()
    private val telephonyManagerUtil : TelephonyManagerUtil by inject()
    private val packageManagerWrapper : PackageManagerWrapper by inject()
    private val settingsWrapper : SettingsWrapper by inject()

    /**
     * Every inject delegate above resolves from GlobalContext, so Koin must be started before any
     * of these properties is first read.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    companion object {
    }
}
