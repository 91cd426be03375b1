/*
 * Content provider call handler that enables or disables one app component through
 * PackageManagerWrapper. It reads the package name, class name and new state from the incoming
 * bundle and builds a ComponentName via Koin. It applies the state with DONT_KILL_APP so the
 * owning app keeps running. Failures and missing names are only logged, and the returned Bundle is
 * always empty.
 */
package com.samsung.knox.common.caller

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

class SetComponentEnabledSettingMethod : ContentProviderCallMethod, KoinComponent {
    private val tag = SetComponentEnabledSettingMethod::class.java.simpleName
    private val packageManagerWrapper: PackageManagerWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PackageManagerWrapper>()
    }
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<History>(StringQualifier("applicationHistory"))
    }

    override fun call(arg: String, bundle: Bundle): Bundle {
        history.d(tag, "call()")
        val packageName = bundle.getString("ComponentEnabledSettingPackageName")
        val className = bundle.getString("ComponentEnabledSettingClassName")
        // getInt yields 0 when the key is absent, and 0 equals
        // PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, so a missing state resets the component
        // to its manifest setting.
        val newState = bundle.getInt("ComponentEnabledSettingNewState")
        val result = Bundle()

        // Both names must be non-null and non-empty; otherwise no component is touched and only a
        // log entry is written.
        if (!packageName.isNullOrEmpty() && !className.isNullOrEmpty()) {
            val componentName = get<ComponentName> { parametersOf(packageName, className) }

            // Any exception from the wrapper is logged and swallowed, so the provider call still
            // returns normally.
            try {
                history.d(tag, "call() componentName[$componentName] newState[$newState]")
                packageManagerWrapper.setComponentEnabledSetting(
                    componentName,
                    newState,
                    PackageManager.DONT_KILL_APP
                )
            } catch (e: Exception) {
                val message = e.message
                history.d(tag, "setComponentEnabledSetting() failed. pkg : $packageName component : $componentName $message")
                e.printStackTrace()
            }

        } else {
            history.d(
                tag,
                "setComponentEnabledSetting() failed. pkg : $packageName className : $className empty"
            )
        }

        return result
    }
}
