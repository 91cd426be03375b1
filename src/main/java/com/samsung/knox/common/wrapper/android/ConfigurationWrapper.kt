package com.samsung.knox.common.wrapper.android

// Wrapper for the current Configuration of the application context.
interface ConfigurationWrapper {
    /**
     * Each value is read from the current configuration at access time, so it follows
     * configuration changes.
     */
    val fontScale: Float
    val orientation: Int
    val screenHeightDp: Int
    /**
     * Holds only the SCREENLAYOUT_SIZE bits of screenLayout.
     */
    val screenSizeType: Int
    val screenWidthDp: Int

    /**
     * Indicates whether buttons in the app are rendered with shapes.
     */
    val semButtonShapeEnabled: Int

    /**
     * Indicates whether DEX mode is enabled.
     */
    val semDesktopModeEnabled: Int
    val semDisplayDeviceType: Int
    val smallestScreenWidthDp: Int
    val uiMode: Int
}
