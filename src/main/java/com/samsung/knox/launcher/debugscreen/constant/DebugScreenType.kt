package com.samsung.knox.launcher.debugscreen.constant

/**
 * Enum class for general debugging related items
 */
enum class DebugScreenType{
    /**
     * Each value groups one section of the debug screen's items.
     */
    CONFIGURATION,
    INSTALLATION,
    LOGGING,
    DEVELOPMENT,
}
