/*
 * Maps each custom icon drawable id to the string resource that describes it, filled once when the
 * object is first accessed. The map holds 21 entries, ic_custom_00 through ic_custom_20; the first
 * names the default icon and the last reuses a common-module app-name string instead of a launcher
 * string.
 */
package com.samsung.knox.launcher.customize.constant

import androidx.annotation.DrawableRes
import com.samsung.knox.common.R.drawable
import com.samsung.knox.launcher.R

object CustomIconDescription {
    /**
     * Keys are drawable ids and values are string ids; entries are written only in init, so later
     * reads see a fixed map.
     */
    private val iconDescriptionMap: HashMap<Int, Int> = HashMap()

    init {
        @DrawableRes val customIconDefault = drawable.ic_custom_00
        iconDescriptionMap[customIconDefault] = R.string.icon_secure_folder_default
        iconDescriptionMap[drawable.ic_custom_01] = R.string.icon_briefcase
        iconDescriptionMap[drawable.ic_custom_02] = R.string.icon_document
        iconDescriptionMap[drawable.ic_custom_03] = R.string.icon_message
        iconDescriptionMap[drawable.ic_custom_04] = R.string.icon_image
        iconDescriptionMap[drawable.ic_custom_05] = R.string.icon_flower
        iconDescriptionMap[drawable.ic_custom_06] = R.string.icon_bicycle
        iconDescriptionMap[drawable.ic_custom_07] = R.string.icon_dog
        iconDescriptionMap[drawable.ic_custom_08] = R.string.icon_heart
        iconDescriptionMap[drawable.ic_custom_09] = R.string.icon_piggybank
        iconDescriptionMap[drawable.ic_custom_10] = R.string.icon_star
        iconDescriptionMap[drawable.ic_custom_11] = R.string.icon_cloud
        iconDescriptionMap[drawable.ic_custom_12] = R.string.icon_car
        iconDescriptionMap[drawable.ic_custom_13] = R.string.icon_palette
        iconDescriptionMap[drawable.ic_custom_14] = R.string.icon_key
        iconDescriptionMap[drawable.ic_custom_15] = R.string.icon_basket
        iconDescriptionMap[drawable.ic_custom_16] = R.string.icon_juice
        iconDescriptionMap[drawable.ic_custom_17] = R.string.icon_building
        iconDescriptionMap[drawable.ic_custom_18] = R.string.icon_sunglasses
        iconDescriptionMap[drawable.ic_custom_19] = R.string.icon_wallet
        val customIconLast = drawable.ic_custom_20
        iconDescriptionMap[customIconLast] = com.samsung.knox.common.R.string.separated_apps_app_name
    }

    /**
     * Returns the description for iconResId, e.g. ic_custom_07 gives icon_dog; any id not in the
     * map, such as a background drawable, returns defaultRes.
     */
    fun getCustomIconDescription(iconResId: Int, defaultRes: Int): Int {
        return iconDescriptionMap[iconResId] ?: defaultRes
    }

}
