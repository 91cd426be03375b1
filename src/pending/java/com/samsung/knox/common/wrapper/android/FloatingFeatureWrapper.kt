/*
 * Declares typed lookups of string and boolean feature values by tag, an optional default for
 * strings, two fixed checks and one tag constant.
 */
package com.samsung.knox.common.wrapper.android

interface FloatingFeatureWrapper {
    fun getString(tag: String): String
    fun getString(tag: String, defaultValue: String): String
    fun getBoolean(tag: String): Boolean

    fun isSupportConventionalMode(): Boolean
    fun isDisableNativeAi(): Boolean

    companion object {
        const val isGraphicSupport3DSurfaceTransition =
            "SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG"
    }
}
