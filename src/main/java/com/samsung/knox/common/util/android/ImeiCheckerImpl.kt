/*
 * Implements ImeiChecker, lazily injecting Android's TelephonyManager and a VersionUtil from Koin,
 * each resolved on first use.
 */
package com.samsung.knox.common.util.android

import android.telephony.TelephonyManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ImeiCheckerImpl : ImeiChecker, KoinComponent {

    private val telephonyManager: TelephonyManager by inject()
    private val versionUtil: VersionUtil by inject()
}
