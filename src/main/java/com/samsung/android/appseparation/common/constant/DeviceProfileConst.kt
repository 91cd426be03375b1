/*
 * Holds grid profile names, a tag name, and separators for parsing size strings; GRID_SIZE_SPLIT
 * is backslash-escaped because a bare pipe is a regex alternation.
 */
package com.samsung.android.appseparation.common.constant

object DeviceProfileConst {
    const val TAG_NAME = "grid-option"
    const val ITEM_SIZE_SPLIT = ":"
    const val GRID_SIZE_SPLIT = "\\|"
    const val PHONE_PROFILE = "4_by_5"
    const val MAIN_PROFILE = "5_by_5_main"
    const val FRONT_PROFILE = "3_by_5_front"
    const val MAIN2_PROFILE = "6_by_5_main"
    const val FRONT2_PROFILE = "4_by_5_front"
    const val SHRINK = "Shrink"
    const val FRONT = "front"
    const val H_FOLD_PROFILE = "H_Fold"
    const val USE_REAL_SIZE = true
}
