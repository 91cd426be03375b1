/*
 * Decides whether a requested icon value differs from the icon CustomizeValues reports, and if so
 * passes itself to the CustomizeHelper obtained from Koin. Old-format values are converted when
 * the object is built.
 */
package com.samsung.knox.common.customize

import org.koin.core.component.KoinComponent
import com.samsung.knox.common.customize.constants.IconList
import com.samsung.knox.common.util.ApplicationInfoUtil

data class CustomizeIcon(
    private val iconValue: String?,
    private val prevName: String
) : KoinComponent {

    private val caller: CustomizeHelper by lazy {
        getKoin().get()
    }

    /**
     * Read once at construction, so this instance never sees later updates.
     */
    private val settingsWrapperIcon: String =
        getKoin().get<CustomizeValues>().iconFromSettingsWrapper

    val newIconValue = iconValue?.run {
        OldIconConverter().convert(this)
    }

    val appName: String by lazy {
        getKoin().get<ApplicationInfoUtil>().getAppName()
    }

    private fun isOldIconConcept() =
        settingsWrapperIcon.isEmpty()
                || settingsWrapperIcon.contains("sf_app_icon")
                || settingsWrapperIcon.length == 1

    private fun isTextIconPosition() = iconValue?.run {
        // Values look like color_position, so 3_10 yields position 10.
        val iconPosition = split("_")[1].toInt()
        IconList.LAST_ICON_POSITION == iconPosition
    } ?: false

    private fun isValueChanged(): Boolean {
        if (isOldIconConcept()) {
            return true
        }
        if (settingsWrapperIcon != iconValue) {
            return true
        }
        // With the stored icon unchanged, only a renamed app whose icon is at the last position
        // counts as changed.
        return nameChanged() && isTextIconPosition()
    }

    private fun nameChanged() = appName != prevName

    fun isChanged(): Boolean =
        // without a new icon value, it is a change only when an icon is currently stored
        iconValue?.run { isValueChanged() } ?: settingsWrapperIcon.isNotEmpty()

    suspend fun change() = caller.changeIcon(this)
}
