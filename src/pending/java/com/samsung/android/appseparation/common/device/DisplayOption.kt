/*
 * Describes one display option for a grid: minimum size in dp, icon size, icon text size and icon
 * drawable margin, each for portrait and landscape, plus per-key size maps and an optional
 * flexible type. One constructor reads these from styled XML attributes, and the other takes every
 * value directly. When a landscape attribute is absent, its value falls back to the portrait one.
 * getSupportSize parses the string-encoded lists into maps. toString renders every field on its
 * own line.
 */
package com.samsung.android.appseparation.common.device

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.dump.AppSeparationDump

class DisplayOption {
    private val tag = DisplayOption::class.simpleName.toString()
    val name: String
    val minWidthDps: Float
    val minHeightDps: Float
    val canBeDefault: Boolean
    var iconSize: Float
    var landscapeIconSize: Float
    var iconDrawableMargin: Float
    var landscapeIconDrawableMargin: Float
    var iconTextSize: Float
    var landscapeIconTextSize: Float
    var supportIconSizeList: HashMap<String, Float>
    var supportLandscapeIconSizeList: HashMap<String, Float>
    var iconDrawableMarginList: HashMap<String, Float>
    var flexibleType: String?
    val grid: GridOption

    /**
     * Reads the ProfileDisplayOption attributes. When an attribute is missing, name falls back to
     * 4_by_5, numbers to 0 and canBeDefault to false.
     */
    constructor(grid: GridOption, context: Context, attrs: AttributeSet) {
        this.grid = grid
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ProfileDisplayOption)

        name = a.getString(R.styleable.ProfileDisplayOption_name) ?: "4_by_5"
        minWidthDps = a.getFloat(R.styleable.ProfileDisplayOption_minWidthDps, 0f)
        minHeightDps = a.getFloat(R.styleable.ProfileDisplayOption_minHeightDps, 0f)
        canBeDefault = a.getBoolean(R.styleable.ProfileDisplayOption_canBeDefault, false)
        iconSize = a.getFloat(R.styleable.ProfileDisplayOption_iconImageSize, 0f)
        // The fallback is the iconSize read just above, so iconSize must be assigned first; the
        // landscape margin and text size below depend on the same order.
        landscapeIconSize = a.getFloat(
            R.styleable.ProfileDisplayOption_landscapeIconImageSize,
            iconSize
        )
        iconDrawableMargin = a.getFloat(R.styleable.ProfileDisplayOption_iconDrawableMargin, 0f)
        iconDrawableMarginList =
            getSupportSize(a, R.styleable.ProfileDisplayOption_iconDrawableMarginList)
        landscapeIconDrawableMargin = a.getFloat(
            R.styleable.ProfileDisplayOption_landscapeIconDrawableMargin,
            iconDrawableMargin
        )
        iconTextSize = a.getFloat(R.styleable.ProfileDisplayOption_iconTextSize, 0f)
        landscapeIconTextSize = a.getFloat(
            R.styleable.ProfileDisplayOption_landscapeIconTextSize,
            iconTextSize
        )
        supportIconSizeList =
            getSupportSize(a, R.styleable.ProfileDisplayOption_supportIconSizeList)
        supportLandscapeIconSizeList =
            getSupportSize(a, R.styleable.ProfileDisplayOption_supportLandscapeIconSizeList)
        flexibleType = a.getString(R.styleable.ProfileDisplayOption_flexibleType)
        // Recycled after the last read; the TypedArray must not be touched after this.
        a.recycle()
    }

    /**
     * Stores every value as given; the three maps are kept by reference, so later changes made
     * through the caller's maps show up here.
     */
    constructor(
        grid: GridOption,
        name: String,
        minWidthDps: Float,
        minHeightDps: Float,
        canBeDefault: Boolean,
        iconSize: Float,
        landscapeIconSize: Float,
        iconTextSize: Float,
        landscapeIconTextSize: Float,
        supportIconSizeList: HashMap<String, Float>,
        supportLandscapeIconSizeList: HashMap<String, Float>,
        iconDrawableMargin: Float,
        landscapeIconDrawableMargin: Float,
        iconDrawableMarginList: HashMap<String, Float>,
        flexibleType: String?
    ) {
        this.grid = grid
        this.name = name
        this.minWidthDps = minWidthDps
        this.minHeightDps = minHeightDps
        this.canBeDefault = canBeDefault
        this.iconSize = iconSize
        this.landscapeIconSize = landscapeIconSize
        this.iconTextSize = iconTextSize
        this.landscapeIconTextSize = landscapeIconTextSize
        this.supportIconSizeList = supportIconSizeList
        this.supportLandscapeIconSizeList = supportLandscapeIconSizeList
        this.iconDrawableMargin = iconDrawableMargin
        this.landscapeIconDrawableMargin = landscapeIconDrawableMargin
        this.iconDrawableMarginList = iconDrawableMarginList
        this.flexibleType = flexibleType
    }

    /**
     * return HashMap ex) |:48|:48|device:48|freform:48
     */
    private fun getSupportSize(typedArray: TypedArray, supportIconSizeIndex: Int): HashMap<String, Float> {
        // An empty map is the result when the attribute is absent or when parsing fails on the
        // first piece.
        var hashMap = hashMapOf<String, Float>()
        val supportIconSizes = typedArray.getString(supportIconSizeIndex)
        if (supportIconSizes != null) {
            hashMap = hashMapOf()
            try {
                // For "|phone:48|device:52", the split gives "", "phone:48" and "device:52". The
                // empty piece is skipped, which yields {phone=48.0, device=52.0}.
                val ps = supportIconSizes.split("|")
                for (p in ps) {
                    if (p.isEmpty()) continue
                    // A piece without a colon, or one whose value is not a number, throws. The
                    // catch then keeps the entries parsed so far and drops the rest.
                    val key = p.split(":")[0]
                    // A repeated key keeps the later value.
                    val value = p.split(":")[1].toFloat()
                    hashMap[key] = value
                }
            } catch (e: Exception) {
                // Errors are recorded, not rethrown, so a malformed list never stops construction.
                AppSeparationDump.addExceptionHistory(e)
            }
        }
        return hashMap
    }

    override fun toString(): String {
        return "\n$tag {\n" +
                "\tname[$name]\n" +
                "\tminWidthDps[$minWidthDps], minHeightDps[$minHeightDps], canBeDefault[$canBeDefault]\n" +
                "\ticonSize[$iconSize], landscapeIconSize[$landscapeIconSize]\n" +
                "\ticonTextSize[$iconTextSize], landscapeIconTextSize[$landscapeIconTextSize]\n" +
                "\tsupportIconSizeList[$supportIconSizeList], supportLandscapeIconSizeList[$supportLandscapeIconSizeList]\n" +
                "\ticonDrawableMargin[$iconDrawableMargin], landscapeIconDrawableMargin[$landscapeIconDrawableMargin]\n" +
                "\ticonDrawableMarginList[$iconDrawableMarginList], flexibleType[$flexibleType]\n" +
                "}"
    }
}
