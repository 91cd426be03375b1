/*
 * Converts legacy icon values into the color_position form; values in neither legacy format are
 * returned unchanged.
 */
package com.samsung.knox.common.customize

import com.samsung.knox.common.customize.constants.IconList

class OldIconConverter {
    /**
     * Maps an old icon position to its colour index; positions not listed give colour 0.
     */
    private val colorMap: Map<Int, Int> =
        mapOf(
            0 to 0,
            1 to 9,
            2 to 8,
            3 to 10,
            4 to 5,
            5 to 5,
            6 to 3,
            7 to 3,
            8 to 2,
            9 to 1,
            10 to 7
        )

    private fun isOldIcon(iconValue: String) = iconValue.contains("sf_app_icon")

    private fun isOldCharIcon(iconValue: String) = iconValue.length == 1

    private fun convertOldIcon(iconPosition: Int) = "${getMatchedColor(iconPosition)}_$iconPosition"

    private fun convertOldCharIcon() = "11_${IconList.LAST_ICON_POSITION}"

    private fun getMatchedColor(iconPosition: Int) = colorMap[iconPosition] ?: 0

    fun convert(iconValue: String) = when {
        // Reads the two digits at indexes 12 and 13, so sf_app_icon_04 gives position 4 and the
        // result 5_4.
        isOldIcon(iconValue) -> convertOldIcon(iconValue.substring(12..13).toInt())
        isOldCharIcon(iconValue) -> convertOldCharIcon()
        else -> iconValue
    }

    companion object
}
