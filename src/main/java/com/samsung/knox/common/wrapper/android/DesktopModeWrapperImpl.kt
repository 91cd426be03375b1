package com.samsung.knox.common.wrapper.android

import android.content.res.Configuration
import org.koin.core.component.KoinComponent
import com.samsung.android.framework.semDesktopModeEnabled

/**
 * Uses the Configuration passed in at construction, so a later configuration change is not seen.
 */
class DesktopModeWrapperImpl(
    private val configuration: Configuration
) : DesktopModeWrapper, KoinComponent {

    /**
     * The reflective check runs only when the flag is not 1.
     */
    override val isDesktopMode: Boolean
        get() = configuration.semDesktopModeEnabled == 1 || isNewDexMode()

    // The new DeX mode fields are read by reflection.
    private fun isNewDexMode(): Boolean = try {
        with(configuration.javaClass) {
            // A static field, so the receiver passed to getInt is ignored.
            val dexModeConstant = getField("DEX_MODE_NEXT_GEN").getInt(this)
            val configDexMode = getField("dexMode").getInt(configuration)
            dexModeConstant == configDexMode
        }
    } catch (e: NoSuchFieldException) {
        // A framework without the new DeX fields has no new DeX mode.
        false
    }
}
