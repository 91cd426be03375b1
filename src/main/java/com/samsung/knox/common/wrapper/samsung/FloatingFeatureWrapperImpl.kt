/*
 * Reads feature values by tag, forwarding each call to the SemFloatingFeature singleton.
 */
package com.samsung.knox.common.wrapper.samsung

import com.samsung.android.feature.SemFloatingFeature
import org.koin.core.component.KoinComponent

internal class FloatingFeatureWrapperImpl : FloatingFeatureWrapper, KoinComponent {
    /**
     * The instance is fetched on every call rather than cached.
     */
    override fun getBoolean(tag: String): Boolean {
        return SemFloatingFeature.getInstance().getBoolean(tag)
    }

    override fun getString(tag: String): String {
        return SemFloatingFeature.getInstance().getString(tag)
    }
}
