/*
 * Disables an app for the user on request: disable() logs the request to the launcher history,
 * then asks the injected PackageManagerWrapper to mark the package as disabled by the user without
 * killing its process.
 */
package com.samsung.knox.launcher.home.viewmodel.disable

import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class DisableAppActivityViewModel : ViewModel(), KoinComponent {

    private val tag = "DisableAppActivityViewModel"

    private val packageManagerWrapper: PackageManagerWrapper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val history: History by inject(qualifier = named("launcherHistory"), mode = LazyThreadSafetyMode.SYNCHRONIZED)

    fun disable(packageName: String) {
        history.i(tag, "disable() - Disable app[$packageName]")
        try {
            packageManagerWrapper.setApplicationEnabledSetting(
                packageName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the call is only logged as an error, so disable()
            // returns normally and the caller gets no signal of the failure.
            history.e(tag, "IllegalArgumentException occurred in disable(): ${e.message}")
        }
    }
}
