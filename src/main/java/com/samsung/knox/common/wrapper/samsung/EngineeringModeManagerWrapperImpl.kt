/*
 * Implements the empty EngineeringModeManagerWrapper interface while holding an
 * EngineeringModeManager built from the Context that Koin provides.
 */
package com.samsung.knox.common.wrapper.samsung

import android.content.Context
import com.samsung.android.service.EngineeringMode.EngineeringModeManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class EngineeringModeManagerWrapperImpl :
    EngineeringModeManagerWrapper,
    KoinComponent {
    /**
     * Built on first access, so a Context must be registered in Koin by then.
     */
    private val engineeringModeManager: EngineeringModeManager by lazy { EngineeringModeManager(get<Context>()) }
}
