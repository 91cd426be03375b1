/*
 * Works out launcher-style layout values (icon size, folder icon size, label text size, icon
 * drawable margin and folder grid counts) for the current display, then copies them into
 * deviceInfo. The constructor runs update once, and later calls repeat the same pass. update reads
 * window metrics and display flags, then updateIconSize picks a grid name and device type, loads
 * the profiles from the bundled device_profiles XML, keeps the one nearest to the screen size in
 * dp, and scales its percentage ratios by a fixed large side in pixels. The folder grid comes from
 * debug settings, the launcher's settings provider or the chosen profile. Icon ratios are looked
 * up with the folder grid counts as they stood before each pass, because update copies them into
 * launcherColumn and launcherRaw before updateIconSize recomputes them.
 */
package com.samsung.android.appseparation.viewmodel.launcher.device

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.util.Xml
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.DeviceType
import com.samsung.android.appseparation.common.constant.FolderGrid
import com.samsung.android.appseparation.common.constant.SettingConst
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.device.DisplayOption
import com.samsung.android.appseparation.common.device.GridOption
import com.samsung.android.appseparation.common.device.Rotation
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.DeviceUtil
import com.samsung.android.appseparation.common.util.DisplayUtil
import com.samsung.android.appseparation.common.util.NavigationBarUtil
import com.samsung.android.appseparation.common.util.VersionUtil
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.DeviceInfo
import java.io.IOException
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class DeviceInfoInitializer(context: Context) : Initializer {

    override fun update(context: Context) {
        // The wrapper fills mDisplayMetrics in place, and this must come before updateIconSize,
        // which reads it for the screen-inch check and the dp-to-px text conversion.
        WrapperFactory.createWindowManagerWrapper(context).getMetrics(mDisplayMetrics)
        isFrontDisplay = displayUtil.isFrontDisplay(context)
        isLandscape = displayUtil.isLandscape(context.resources)
        rotation = displayUtil.getDisplayRotation(context)
        // These are copied from the counts left by the previous pass (5 and 5 on the first pass),
        // so the icon-size lookups below use the old grid, not the one updateIconSize is about to
        // set.
        launcherColumn = maxGridXCount
        launcherRaw = maxGridYCount
        isRTL = displayUtil.isLayoutRtl(context)
        isMobileKeyboard = displayUtil.isMobileKeyboardMode(context)
        isEasyMode = displayUtil.isEasyMode(context)
        isEnabledShowBtnBg = displayUtil.isEnabledShowButtonBackground(context)
        isNeedToFollowTabletLayout = displayUtil.isNeedToFollowTabletLayout(context)
        // isTablet is fixed at construction, so only the orientation and the tablet-layout flag
        // can change this value between calls.
        isPhoneLandscape = !isTablet && isLandscape && !isNeedToFollowTabletLayout
        updateIconSize(context, displayUtil)
        mStatusBarHeight = displayUtil.getStatusBarHeight(context)
        mNavigationBarHeight = getNavigationBarSize(context)
        mIsInitialized = true
        // The night bit is masked out of uiMode so that other uiMode bits do not affect the
        // comparison.
        isNightMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        updateDeviceInfo()
        AppSeparationLog.d("$mTag::update() - $this")
    }

    private fun updateDeviceInfo() {
        // A front display in landscape reports the circle-normalized folderIconSize instead of the
        // plain icon size; every other case uses mIconSize.
        deviceInfo.iconSize = if (isFrontDisplay && isLandscape) folderIconSize else mIconSize
        deviceInfo.textSize = mTextSize
        deviceInfo.drawableMargin = mDrawableMargin
        deviceInfo.maxGridXCount = maxGridXCount
        deviceInfo.maxGridYCount = maxGridYCount
        deviceInfo.isNightMode = isNightMode
    }

    /**
     * Returns the straight-line distance between the two points, computed in double precision and
     * narrowed back to float.
     */
    private fun dist(x0: Float, y0: Float, x1: Float, y1: Float): Float {
        return Math.hypot(x1.toDouble() - x0.toDouble(), y1.toDouble() - y0.toDouble()).toFloat()
    }

    /**
     * Converts pixels to dp by dividing by densityDpi/160; for example, 1080 px at 420 dpi gives
     * 1080 / 2.625 ≈ 411.4 dp.
     */
    private fun dpiFromPx(size: Int, metrics: DisplayMetrics): Float {
        return size / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Converts dp to pixels through TypedValue, which scales by metrics.density.
     */
    private fun pxFromDp(size: Float, metrics: DisplayMetrics): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            size,
            metrics
        )
    }

    /**
     * Chooses one of four grid names from two switches: which screen is active, and whether the
     * cover-screen grid is supported.
     */
    private fun getFoldableGridName(): String {
        return if (isFrontDisplay) {
            if (DeviceUtil().isSupportCoverScreenGrid()) "4_by_5_front" else "3_by_5_front"
        } else {
            if (DeviceUtil().isSupportCoverScreenGrid()) "6_by_5_main" else "5_by_5_main"
        }
    }

    private fun updateDeviceType(displayMetrics: DisplayMetrics) {
        if (isTablet) {
            //load screen inch of tablet device / 화면 사이즈(인치)가 8.5인치 이하의 태블릿 기기인지 체크
            updateTabletType(displayMetrics)
        } else if (DeviceUtil().isSupportFoldableCoverHome()) {
            //same shape as Flip/Fold device / Flip/Fold 기기와 동일한 폼팩터을 가진 기기인지 체크
            updateFolderType()
        } else {
            deviceType = DeviceType.PHONE
        }
    }

    private fun updateFolderType() {
        deviceType = if (isFrontDisplay) DeviceType.WINNER_FRONT else DeviceType.WINNER_MAIN
    }

    /**
     * Tablets with a diagonal of 8.5 inches or less get the smaller tablet type, so exactly 8.5
     * counts as the small type.
     */
    private fun updateTabletType(displayMetrics: DisplayMetrics) {
        deviceType = if (getScreenInchs(displayMetrics) <= 8.5) {
            DeviceType.TABLET_UNDER_8INCH
        } else DeviceType.TABLET
    }

    /**
     * Gives the physical diagonal in inches from pixel counts and per-axis dpi; for example,
     * 1080×2340 at 400 dpi gives sqrt(2.7² + 5.85²) ≈ 6.44.
     */
    private fun getScreenInchs(metrics: DisplayMetrics): Double {
        return sqrt((metrics.widthPixels.toDouble() / metrics.xdpi.toDouble()).pow(2.0) + (metrics.heightPixels.toDouble() / metrics.ydpi.toDouble()).pow(2.0))
    }

    /**
     * Throws only when even the canBeDefault fallback in getFilteredProfiles finds nothing.
     * Callers may therefore index element 0 without checking.
     */
    private fun getPredefinedDeviceProfiles(context: Context, gridName: String): ArrayList<DisplayOption> {
        val profiles = readProfiles(context)
        val filteredProfiles = getFilteredProfiles(gridName, profiles)
        if (filteredProfiles.isEmpty()) {
            throw RuntimeException("No display option with canBeDefault=true")
        }
        return filteredProfiles
    }

    /**
     * Profiles are matched in this order: exact grid name when gridName is set, otherwise a
     * case-insensitive name prefix equal to the device type's name. If that finds nothing, every
     * profile marked canBeDefault is used. A non-empty gridName with no match also falls through
     * to the defaults.
     */
    private fun getFilteredProfiles(gridName: String, profiles: ArrayList<DisplayOption>): ArrayList<DisplayOption> {
        val filteredProfiles = ArrayList<DisplayOption>()
        if (gridName.isNotEmpty()) {
            for (profile in profiles) {
                if (gridName == profile.grid.name) {
                    filteredProfiles.add(profile)
                }
            }
        } else {
            for (profile in profiles) {
                if (profile.name.startsWith(deviceType.name, true)) {
                    filteredProfiles.add(profile)
                }
            }
        }
        if (filteredProfiles.isEmpty()) {
            for (profile in profiles) {
                if (profile.canBeDefault) {
                    filteredProfiles.add(profile)
                }
            }
        }
        return filteredProfiles
    }

    /**
     * Walks the XML two levels deep. Each grid-option element becomes a GridOption, and each
     * display-option element under it becomes a DisplayOption tied to that grid. The use block
     * closes the parser when it finishes.
     */
    private fun readProfiles(context: Context): ArrayList<DisplayOption> {
        val profiles = ArrayList<DisplayOption>()
        try {
            context.resources.getXml(R.xml.device_profiles).use {
                val depth = it.depth
                var type: Int
                // The loop stops at end of document or at the end tag at the starting depth; end
                // tags of deeper elements do not stop it.
                while (it.next().also { type = it } != XmlPullParser.END_DOCUMENT && (type != XmlPullParser.END_TAG || it.depth > depth)) {
                    if (type == XmlPullParser.START_TAG && "grid-option" == it.name) {
                        val gridOption = GridOption(context, Xml.asAttributeSet(it))
                        val depth2 = it.depth
                        var type2: Int
                        // The inner loop ends at this grid-option's own end tag, so display
                        // options outside it are not attached to this grid.
                        while (it.next().also { type2 = it } != XmlPullParser.END_DOCUMENT && (type2 != XmlPullParser.END_TAG || it.depth > depth2)) {
                            if (type2 == XmlPullParser.START_TAG && "display-option" == it.name) {
                                profiles.add(DisplayOption(gridOption, context, Xml.asAttributeSet(it)))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // On debug devices a parse or IO failure is rethrown so it surfaces at once. On other
            // devices it is only logged, and the profiles parsed before the failure are still
            // returned. Any other exception type is always rethrown.
            if (e is IOException || e is XmlPullParserException) {
                if (DeviceUtil().isDebugDevice()) {
                    throw RuntimeException(e)
                } else {
                    AppSeparationLog.e("$mTag::readProfiles() - exception[$e]")
                }
            } else {
                throw e
            }
        }
        return profiles
    }

    /**
     * gridName is assigned only on foldable cover-home or horizontal-fold devices; on others it
     * keeps its empty default, which makes profile filtering fall back to the device-type prefix.
     */
    private fun updateIconSize(context: Context, displayUtil: DisplayUtil) {
        if (DeviceUtil().isSupportFoldableCoverHome()) {
            gridName = getFoldableGridName()
        } else if (DeviceUtil().isSupportHorizontalFold()) {
            gridName = "H_Fold"
        }
        updateDeviceType(mDisplayMetrics)
        // Small tablets count as non-phone even though they also have isTablet true, so this
        // excludes both tablet types.
        mIsPhone = !isTablet && deviceType != DeviceType.TABLET_UNDER_8INCH
        val displayInfo = displayUtil.getDisplayInfo(context)
        val predefinedDeviceProfiles = getPredefinedDeviceProfiles(context, gridName)
        // These are copies of the display's smallest and largest size points; each is reduced
        // below to its smaller coordinate in dp.
        val numRows = Point(displayInfo.smallestSize)
        val numColumns = Point(displayInfo.largestSize)
        val iconDrawableMarginRatio: Float
        val smallestSide = dpiFromPx(numRows.x.coerceAtMost(numRows.y), displayInfo.displayMetrics)
        val smallestSide2 = dpiFromPx(numColumns.x.coerceAtMost(numColumns.y), displayInfo.displayMetrics)
        // For 4_by_5 profiles only the width distance matters, because the second term is the same
        // for every profile and so does not change the order. Other grids are ranked by
        // two-dimensional distance to (minWidthDps, minHeightDps). Since sortWith is stable,
        // equally near profiles keep their XML order.
        if ("4_by_5" == predefinedDeviceProfiles[0].grid.name) {
            predefinedDeviceProfiles.sortWith { d1: DisplayOption, d2: DisplayOption ->
                dist(smallestSide, smallestSide2, d1.minWidthDps, 0.0f)
                    .compareTo(dist(smallestSide, smallestSide2, d2.minWidthDps, 0.0f))
            }
        } else {
            predefinedDeviceProfiles.sortWith { d1: DisplayOption, d2: DisplayOption ->
                dist(smallestSide, smallestSide2, d1.minWidthDps, d1.minHeightDps)
                    .compareTo(dist(smallestSide, smallestSide2, d2.minWidthDps, d2.minHeightDps))
            }
        }
        // After sorting, element 0 is the profile nearest to this screen, and every later value
        // comes from it.
        val interpolatedDisplayOption = predefinedDeviceProfiles[0]
        // Landscape uses the profile's single landscape margin ratio, while portrait may use a
        // per-grid margin keyed by the folder grid size.
        if (isLandscape) {
            iconDrawableMarginRatio = interpolatedDisplayOption.landscapeIconDrawableMargin
        } else {
            iconDrawableMarginRatio =
                getIconMarginSizeRatio(interpolatedDisplayOption, launcherColumn, launcherRaw)
        }
        mInvIconSizeRatio = getIconSizeRatio(
            interpolatedDisplayOption,
            interpolatedDisplayOption.grid.supportGridSizeList, launcherColumn, launcherRaw
        )
        mFixedLargeSize = getFixedLargeSize(
            context,
            displayInfo.realSize, false
        )
        // Ratios are percentages of the fixed large side; for example, a ratio of 15 on a 2214 px
        // side gives 332 px after truncation.
        mIconSize = (mInvIconSizeRatio * mFixedLargeSize / 100).toInt()
        folderIconSize = getNormalizedCircleSize(mIconSize)
        mDrawableMargin =
            (iconDrawableMarginRatio * mFixedLargeSize / 100).toInt()
        // The font scale is capped at 1.0, so larger system fonts do not enlarge labels but
        // smaller ones still shrink them; for example, 12 dp at density 2.625 with fontScale 1.3
        // gives 31.5 px.
        mTextSize =
            pxFromDp(if (isLandscape) interpolatedDisplayOption.landscapeIconTextSize else interpolatedDisplayOption.iconTextSize, mDisplayMetrics) *
                context.resources.configuration.fontScale.coerceAtMost(1.0f)
        // On newer versions the debug sync flag forces the main-screen folder grid even on the
        // front display; older versions always take the grid straight from the profile.
        if (VersionUtil().isAboveOneUI3_1()) {
            if (DebugManager.syncSubMainFolderGrid) {
                setMainFolderGrid(context, interpolatedDisplayOption)
            } else if (isFrontDisplay) {
                setSubFolderGrid(context, interpolatedDisplayOption)
            } else {
                setMainFolderGrid(context, interpolatedDisplayOption)
            }
        } else {
            maxGridXCount = interpolatedDisplayOption.grid.numFolderColumns
            maxGridYCount = interpolatedDisplayOption.grid.numFolderRows
        }
    }

    /**
     * In sync mode the launcher's folder grid is used, and each zero axis falls back to the
     * profile's folder value. Otherwise the fixed columns and rows of the debug setting are used.
     */
    private fun setSubFolderGrid(context: Context, interpolatedDisplayOption: DisplayOption) {
        if (DebugManager.subFolderGrid == FolderGrid.SYNC_HOME_SCREEN) {
            val grid = getLauncherFolderGrid(context)
            maxGridXCount = if (grid[0] == 0) interpolatedDisplayOption.grid.numFolderColumns else grid[0]
            maxGridYCount = if (grid[1] == 0) interpolatedDisplayOption.grid.numFolderRows else grid[1]
        } else {
            maxGridXCount = DebugManager.subFolderGrid.columns
            maxGridYCount = DebugManager.subFolderGrid.row
        }
    }

    /**
     * Same rule as setSubFolderGrid, but driven by the main-screen debug setting.
     */
    private fun setMainFolderGrid(context: Context, interpolatedDisplayOption: DisplayOption) {
        if (DebugManager.mainFolderGrid == FolderGrid.SYNC_HOME_SCREEN) {
            val grid = getLauncherFolderGrid(context)
            maxGridXCount = if (grid[0] == 0) interpolatedDisplayOption.grid.numFolderColumns else grid[0]
            maxGridYCount = if (grid[1] == 0) interpolatedDisplayOption.grid.numFolderRows else grid[1]
        } else {
            maxGridXCount = DebugManager.mainFolderGrid.columns
            maxGridYCount = DebugManager.mainFolderGrid.row
        }
    }

    /**
     * Starts from the horizontal size in landscape or the vertical size in portrait. The
     * navigation bar height is subtracted only when a bar exists and the device is neither a
     * landscape non-phone nor a landscape foldable. For example, a portrait phone at 1080×2340
     * with a 126 px bar gets 2214. The only call here passes false for isMultiWindowMode, so the
     * swap to the other dimension is not reached from this class.
     */
    private fun getFixedLargeSize(context: Context, realSize: Point, isMultiWindowMode: Boolean): Int {
        var minSize = if (isLandscape) realSize.x else realSize.y
        val resources: Resources = context.resources
        if (isMultiWindowMode || !NavigationBarUtil.hasNavigationBar(resources)) {
            val maxSize = if (isLandscape) realSize.y else realSize.x
            if ((DeviceUtil().isSupportFoldableCoverHome() ||
                        DeviceUtil().isSupportTabletShrink()) && isMultiWindowMode && isLandscape
            ) {
                minSize = maxSize
            }
        } else if (isLandscape && (!mIsPhone || DeviceUtil().isSupportFoldableCoverHome())) {
            minSize = if (isLandscape) realSize.x else realSize.y
        } else {
            minSize = (if (isLandscape) realSize.x else realSize.y) - getNavigationBarSize(context)
        }
        return minSize
    }

    private fun getNavigationBarSize(context: Context): Int {
        val resources: Resources = context.resources
        return NavigationBarUtil.getNavigationBarSize(resources)
    }

    /**
     * Looks up a margin ratio keyed like "5x5" and falls back to the profile's default margin when
     * that grid has no entry.
     */
    private fun getIconMarginSizeRatio(
        interpolatedDisplayOption: DisplayOption,
        cols: Int,
        rows: Int
    ): Float {
        return interpolatedDisplayOption.iconDrawableMarginList.getOrDefault(
            "${cols}x${rows}",
            interpolatedDisplayOption.iconDrawableMargin
        ).toFloat()
    }

    /**
     * Uses the exact per-grid ratio when the grid appears in the supported list; otherwise the
     * ratio is borrowed from the first or last supported grid.
     */
    private fun getIconSizeRatio(
        interpolatedDisplayOption: DisplayOption,
        supportGridSize: Array<String>,
        columns: Int,
        rows: Int
    ): Float {
        return if (isSupportedGridSize(supportGridSize, columns, rows)) getIconSizeRatio(
            interpolatedDisplayOption,
            columns,
            rows
        ) else getUnsupportedIconSizeRatio(interpolatedDisplayOption, supportGridSize, columns, rows)
    }

    /**
     * Both the per-grid table and its fallback value follow the current orientation.
     */
    private fun getIconSizeRatio(
        interpolatedDisplayOption: DisplayOption,
        cols: Int,
        rows: Int
    ): Float {
        val iconSizeList = if (isLandscape)
            interpolatedDisplayOption.supportLandscapeIconSizeList
        else interpolatedDisplayOption.supportIconSizeList
        val iconSize = if (isLandscape)
            interpolatedDisplayOption.landscapeIconSize
        else interpolatedDisplayOption.iconSize

        return iconSizeList.getOrDefault(
            "${cols}x${rows}", iconSize
        ).toFloat()
    }

    /**
     * If the borrowed entry does not split into exactly two parts, the orientation's default icon
     * size is returned directly. A part that is not numeric makes toInt throw.
     */
    private fun getUnsupportedIconSizeRatio(
        interpolatedDisplayOption: DisplayOption,
        supportGridSize: Array<String>,
        column: Int,
        row: Int
    ): Float {
        val supportGridIndex = getUnsupportedGridIndex(supportGridSize, column, row)
        val extractedGridSize = supportGridSize[supportGridIndex].split("x").toTypedArray()
        if (extractedGridSize.size == 2) {
            val numColumns = extractedGridSize[0].toInt()
            val numRows = extractedGridSize[1].toInt()
            AppSeparationLog.w("$mTag::getUnsupportedIconSizeRatio() - getUnsupportedIconSizeRatio[$numColumns" + "x" + numRows + "]")
            return getIconSizeRatio(interpolatedDisplayOption, numColumns, numRows)
        }
        return if (isLandscape) interpolatedDisplayOption.landscapeIconSize else interpolatedDisplayOption.iconSize
    }

    /**
     * The first entry is the reference. A request that fits within it on both axes uses index 0,
     * otherwise the last index is used. For example, with ["5x5","4x4"], a 6x5 request exceeds 5
     * columns and gets "4x4". The first entry is expected to have the form columns x rows.
     */
    private fun getUnsupportedGridIndex(
        supportGridSize: Array<String>,
        column: Int,
        row: Int
    ): Int {
        val maxGridSize = supportGridSize[0].split("x").toTypedArray()
        return if (column <= maxGridSize[0].toInt() && row <= maxGridSize[1].toInt()) 0 else supportGridSize.size - 1
    }

    /**
     * Entries that do not split into two parts are skipped, and a match needs both columns and
     * rows to be equal.
     */
    private fun isSupportedGridSize(supportGridSize: Array<String>, columns: Int, rows: Int): Boolean {
        for (gridSize in supportGridSize) {
            val extractedGridSize = gridSize.split("x").toTypedArray()
            if (extractedGridSize.size == 2) {
                val numColumns = extractedGridSize[0].toInt()
                val numRows = extractedGridSize[1].toInt()
                if (numColumns == columns && numRows == rows) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Asks the launcher settings provider for its folder cell size, with screenType 1 for the
     * front display and 0 otherwise. An invocation_result of 0 counts as success. Any failure or
     * exception returns {0, 0}, which callers read as "use the profile grid".
     */
    fun getLauncherFolderGrid(context: Context): IntArray {
        try {
            val extras = Bundle().apply {
                putInt("screenType", if (isFrontDisplay) 1 else 0)
            }
            val bundle = context.contentResolver.call(
                SettingConst.LAUNCHER_SETTINGS_CONTENT_URI,
                "get_folder_cell_dimension", null, extras
            )
            if (bundle != null && bundle.getInt("invocation_result") == 0) {
                return intArrayOf(bundle.getInt("cols"), bundle.getInt("rows"))
            }
        } catch (e: Exception) {
            AppSeparationLog.e("$mTag::getLauncherFolderGrid() - exception[$e]")
        }
        return intArrayOf(0, 0)
    }

    /**
     * Returns the diameter of a circle whose area is MAX_CIRCLE_AREA_FACTOR times size squared,
     * using d = sqrt(4A/π); for example, size 100 gives sqrt(4·6597.2/π) ≈ 91.65, which rounds to
     * 92.
     */
    private fun getNormalizedCircleSize(size: Int): Int {
        return sqrt(4.0f * (size * size * MAX_CIRCLE_AREA_FACTOR) / Math.PI).roundToInt()
    }

    /**
     * Produces the multi-line state dump that update writes to the debug log after each pass.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("\n")
            .append(mTag).append(" {\n")
            .append("\tloadedAtleastOnce[").append(mIsInitialized).append("]\n")
            .append("\ticonSize[").append(mIconSize).append("]")
            .append(", folderIconSize[").append(folderIconSize).append("]")
            .append(", fixedLargeSize[").append(mFixedLargeSize).append("]")
            .append(", invIconSizeRatio[").append(mInvIconSizeRatio).append("]")
            .append(", textSize[").append(mTextSize).append("]")
            .append(", drawableMargin[").append(mDrawableMargin).append("]\n")
            .append("\tmaxGridXCount[").append(maxGridXCount).append("]")
            .append(", maxGridYCount[").append(maxGridYCount).append("]")
            .append("\n")
            .append("\tstatusBarHeight[").append(mStatusBarHeight).append("]")
            .append(", navigationBarHeight[").append(mNavigationBarHeight).append("]")
            .append("\n")
            .append("\trotation[").append(rotation).append("]")
            .append(", isLandscape[").append(isLandscape).append("]")
            .append(", isPhoneLandscape[").append(isPhoneLandscape).append("]")
            .append("\n")
            .append("\tisRTL[").append(isRTL).append("]\n")
            .append("\tisTablet[").append(isTablet).append("]\n")
            .append("\tisEasyMode[").append(isEasyMode).append("]\n")
            .append("\tisMobileKeyboard[").append(isMobileKeyboard).append("]\n")
            .append("\tisEnabledShowBtnBg[").append(isEnabledShowBtnBg).append("]\n")
            .append("\tisFrontDisplay[").append(isFrontDisplay).append("]\n")
            .append("\tisNeedToFollowTabletLayout[").append(isNeedToFollowTabletLayout).append("]\n")
            .append("\tdisplayMetrics[")
            .append(mDisplayMetrics).append("]")
            .append(", isNightMode[").append(isNightMode).append("]")
            .append("\n")
            .append("\t").append(deviceInfo).append("\n")
            .append("}")
        return sb.toString()
    }

    private val mTag = DeviceInfoInitializer::class.simpleName.toString()

    @Suppress("PrivatePropertyName")
    private val MAX_CIRCLE_AREA_FACTOR = 0.6597222f

    private val displayUtil = DisplayUtil()
    /**
     * Set to true at the end of the first update and read only by toString.
     */
    private var mIsInitialized = false

    private var isPhoneLandscape = false
    /**
     * Filled only by updateDeviceInfo at the end of each update, so readers see values from the
     * latest completed pass.
     */
    override var deviceInfo: DeviceInfo = DeviceInfo()
    /**
     * Public for reading, but it changes only inside updateIconSize.
     */
    var gridName = ""
        private set
    private var mDrawableMargin = 0

    private var mIconSize = 0
    private var folderIconSize  = 0
    private var mFixedLargeSize = 0
    private var mInvIconSizeRatio = 0f
    var deviceType: DeviceType = DeviceType.PHONE
        private set
    private var mIsPhone = true
    private var mStatusBarHeight = 0

    private var mNavigationBarHeight = 0
    private var mTextSize = 0f
    private var isEasyMode = false
    private var isMobileKeyboard = false
    private var isEnabledShowBtnBg = false
    private var isNeedToFollowTabletLayout = false

    /**
     * These defaults seed launcherColumn and launcherRaw on the first update, before any grid has
     * been computed.
     */
    private var maxGridXCount = 5

    private var maxGridYCount = 5

    /**
     * These starting values are replaced by update before they are ever read.
     */
    private var launcherColumn = 4
    private var launcherRaw = 5
    /**
     * Evaluated once at construction, so later updates never re-check the tablet status.
     */
    private val isTablet = DeviceUtil().isTablet()
    /**
     * This one instance is reused and refilled in place by every update.
     */
    private val mDisplayMetrics = DisplayMetrics()
    private var isLandscape = false
    private var isNightMode = false
    private var isRTL = false
    private var isFrontDisplay = false
    private var rotation = Rotation.ROTATION_0

    /**
     * This block comes after every property declaration, so all of their initializers have run
     * before update reads or assigns them.
     */
    init {
        update(context)
    }

}
