/*
 * Implements DemoModeCheckUtil as a Koin component that lazily injects a settings wrapper and a
 * sales code utility.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.reflection.knox.SettingsWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DemoModeCheckUtilImpl : KoinComponent, DemoModeCheckUtil {

    private val settingsWrapper: SettingsWrapper by inject()

    private val salesCodeUtil: SalesCodeUtil by inject()

}
