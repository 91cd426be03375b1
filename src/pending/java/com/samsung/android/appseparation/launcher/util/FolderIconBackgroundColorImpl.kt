/*
 * Resolves the folder icon background color from AppPreferenceHelper's stored current color,
 * substituting FolderColor.COLOR1 when the stored value is 0. Both the raw and resolved values are
 * logged to the application History on every call.
 */
package com.samsung.android.appseparation.launcher.util

import com.samsung.android.appseparation.launcher.constant.FolderColor
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class FolderIconBackgroundColorImpl : KoinComponent, FolderIconBackgroundColor {
    companion object

    private val tag = FolderIconBackgroundColorImpl::class.java.simpleName

    private val history by inject<History>(named("applicationHistory"))
    private val appPreferenceHelper by inject<AppPreferenceHelper>()

    /**
     * Re-read from the enum on each access rather than cached.
     */
    private val defaultColor: Int
        get() = FolderColor.COLOR1.color

    private fun getCurrentColor(): Int {
        val currentColor = appPreferenceHelper.currentColor
        history.d(tag, "getCurrentColor() - currentColor[$currentColor]")
        return currentColor
    }

    override fun getBackgroundColor(): Int {
        val applySettingsColor = getCurrentColor()

        // Only exactly 0 counts as unset. For example, stored 0 returns COLOR1's color, while any
        // other value, including negative ARGB ints, is returned unchanged.
        val backgroundColor = when (applySettingsColor) {
            0 -> defaultColor
            else -> applySettingsColor
        }

        history.d(tag, "getBackgroundColor() - backgroundColor[$backgroundColor]")
        return backgroundColor
    }
}
