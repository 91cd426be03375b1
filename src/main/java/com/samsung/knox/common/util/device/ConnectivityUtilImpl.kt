/*
 * Implements ConnectivityUtil as a Koin component that holds lazily injected collaborators:
 * Android connectivity and telephony services, a settings wrapper, a version utility and a History
 * log for tagged messages.
 */
package com.samsung.knox.common.util.device

import android.net.ConnectivityManager
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.util.android.VersionUtil
import com.samsung.knox.common.wrapper.android.TelephonyManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class ConnectivityUtilImpl : KoinComponent, ConnectivityUtil {
    private val tag = "ConnectivityUtilImpl"

    /**
     * The qualifier picks the application-wide History binding, and each `by inject()` delegate
     * resolves on first access.
     */
    private val history: History by inject(StringQualifier("applicationHistory"))

    private val connectivityManager: ConnectivityManager by inject()
    private val settingsWrapper: SettingsWrapper by inject()
    private val versionUtil: VersionUtil by inject()
    private val telephonyManagerWrapper: TelephonyManagerWrapper by inject()


}
