package com.samsung.knox.launcher.constant

object PopupLayoutAlphaConstant {
    /**
     * Alpha set for blur enable and night mode.
     */
    private val blurNightAlphaSet = listOf(1f, 0.85f, 0.05f)

    /**
     * Alpha set for blur enable.
     */
    private val blurAlphaSet = listOf(1f, 0.7f, 0.4f)

    /**
     * Alpha set for night mode without blur.
     */
    private val nightAlphaSet = listOf(1f, 0.95f, 0.05f)

    /**
     * Alpha set for default.
     */
    private val defaultAlphaSet = listOf(1f, 0.85f, 0.75f)

    /**
     * Returns one of four fixed three-element alpha lists chosen by night mode and blur. Night
     * mode with blur is checked first, because the night-only and blur-only branches would
     * otherwise catch that case.
     */
    fun getAlphaSet(isNight: Boolean, isBlur: Boolean): List<Float> {
        return if (isNight && isBlur) {
            blurNightAlphaSet
        } else if (isNight) {
            nightAlphaSet
        } else if (isBlur) {
            blurAlphaSet
        } else {
            defaultAlphaSet
        }
    }
}
