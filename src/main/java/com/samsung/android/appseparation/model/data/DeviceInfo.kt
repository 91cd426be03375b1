/*
 * Holds six mutable display values (icon size, text size, drawable margin, grid column and row
 * limits, night mode), each with a default. Instances compare field by field, so two objects
 * holding the same values count as equal.
 */
package com.samsung.android.appseparation.model.data

data class DeviceInfo(
    var iconSize: Int = 10,
    var textSize: Float = 10.0f,
    var drawableMargin: Int = 0,
    var maxGridXCount: Int = 5,
    var maxGridYCount: Int = 5,
    var isNightMode: Boolean = false,
){
    /**
     * Checks identity first, then requires the exact same runtime class, so a subclass instance
     * never equals a DeviceInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceInfo

        if (iconSize != other.iconSize) return false
        if (textSize != other.textSize) return false
        if (drawableMargin!= other.drawableMargin) return false
        if (maxGridXCount != other.maxGridXCount) return false
        if (maxGridYCount != other.maxGridYCount) return false
        if (isNightMode != other.isNightMode) return false

        return true
    }

    /**
     * Starts from iconSize and folds in each later field as 31 * result + field, in the same order
     * equals checks them. With defaults this begins at 10 and becomes 310 + textSize.hashCode().
     */
    override fun hashCode(): Int {
        var result = iconSize
        result = 31 * result + textSize.hashCode()
        result = 31 * result + drawableMargin
        result = 31 * result + maxGridXCount
        result = 31 * result + maxGridYCount
        result = 31 * result + isNightMode.hashCode()
        return result
    }
}
