/*
 * Holds one grid layout: home rows and columns, app-grid and folder sizes, a hotseat icon count
 * and lists of supported grid sizes. It is built either from plain values or from a styled
 * attribute set, where unset app, folder and hotseat values fall back to the home grid. Each
 * supported-size string is resolved through getSupportGridSize, which may swap in a hardware-key
 * variant, and is then split on the pipe character.
 */
package com.samsung.android.appseparation.common.device

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.util.NavigationBarUtil

class GridOption {

    private val tag = this.javaClass.simpleName

    val name: String?
    val numFolderRows: Int
    val numFolderColumns: Int
    /**
     * Rows, columns and app-grid sizes stay writable after construction, while folder sizes, the
     * hotseat count and the size lists are fixed.
     */
    var numRows: Int
    var numColumns: Int
    var numAppsRows: Int
    var numAppsColumns: Int
    private val numHotseatIcons: Int
    val supportGridSizeList: Array<String>
    private val supportAppsGridSizeList: Array<String>

    constructor(
        name: String?,
        numRows: Int,
        numColumns: Int,
        numAppsRows: Int,
        numAppsColumns: Int,
        numFolderRows: Int,
        numFolderColumns: Int,
        numHotseatIcons: Int,
        supportGridSizeList: Array<String>,
        supportAppsGridSizeList: Array<String>
    ) {
        this.name = name
        this.numRows = numRows
        this.numColumns = numColumns
        this.numAppsRows = numAppsRows
        this.numAppsColumns = numAppsColumns
        this.numFolderRows = numFolderRows
        this.numFolderColumns = numFolderColumns
        this.numHotseatIcons = numHotseatIcons
        this.supportGridSizeList = supportGridSizeList
        this.supportAppsGridSizeList = supportAppsGridSizeList
    }

    /**
     * Every value is read from the TypedArray before it is recycled at the end, and numRows and
     * numColumns are read first because later reads use them as defaults.
     */
    constructor(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GridDisplayOption)

        name = a.getString(1)
        numRows = a.getInt(8, 0)
        numColumns = a.getInt(4, 0)
        // Example: with only rows 5 and columns 4 set, the apps grid comes out as 5 by 4, the
        // folder grid as 5 by 4 and the hotseat count as 4.
        numAppsRows = a.getInt(3, numRows)
        numAppsColumns = a.getInt(2, numColumns)
        numHotseatIcons = a.getInt(7, numColumns)
        numFolderRows = a.getInt(6, numRows)
        numFolderColumns = a.getInt(5, numColumns)

        val supportGridSize = getSupportGridSize(
            context,
            a,
            12,
            13
        )
        // A value such as "A|B" becomes the two entries "A" and "B"; the pipe is escaped because
        // this split takes a regex.
        supportGridSizeList = supportGridSize.split("\\|".toRegex()).toTypedArray()

        val supportAppsGridSize = getSupportGridSize(
            context,
            a,
            10,
            11
        )
        // When no apps-specific string resolves, the apps list reuses the same array object as
        // supportGridSizeList.
        supportAppsGridSizeList = if (supportAppsGridSize.isNotEmpty()) {
            supportAppsGridSize.split("\\|".toRegex()).toTypedArray()
        } else {
            supportGridSizeList
        }

        a.recycle()
    }

    // Devices without a navigation bar use the hardware-key variant when it is defined.
    private fun getSupportGridSize(
        context: Context, a: TypedArray,
        supportGridSizeIndex: Int, supportGridSizeHwIndex: Int
    ): String {
        // A missing primary attribute yields an empty string even if the hardware-key variant is
        // set, so that variant only ever replaces a present value.
        var supportGridSize = a.getString(supportGridSizeIndex)
        supportGridSize ?: return ""

        if (!NavigationBarUtil.hasNavigationBar(context.resources)) {
            val hwSupportedGridSize = a.getString(supportGridSizeHwIndex)
            if (hwSupportedGridSize != null) {
                supportGridSize = hwSupportedGridSize
            }
        }

        return supportGridSize
    }

    override fun toString(): String {
        var str = "\n$tag {\n"
        str += "\tname[$name]\n"
        str += "\tnumRows[$numRows], numColumns[$numColumns], " +
            "numAppsRows[$numAppsRows], numAppsColumns[$numAppsColumns]\n"
        str += "\tnumHotseatIcons[$numHotseatIcons], numFolderRows[$numFolderRows], numFolderColumns[$numFolderColumns]\n"
        str += "\tsupportGridSizeList[$supportGridSizeList], supportAppsGridSizeList[$supportAppsGridSizeList]\n"
        str += "}"
        return str
    }
}
