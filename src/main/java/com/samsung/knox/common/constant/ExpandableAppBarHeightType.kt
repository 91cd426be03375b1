/*
 * Maps a screen height to a rate for the expandable app bar, with one set of bands for landscape
 * and one for portrait. Within each set the ranges run from 0 to Int.MAX_VALUE with no gaps or
 * overlaps. The two sets overlap each other, though, so the caller has to pick the orientation
 * before matching a height.
 */
package com.samsung.knox.common.constant

/**
 * For example, a landscape height of 620 falls in 600..639 and gives 0.42, a portrait height of
 * 620 falls in 0..638 and gives 0.00, and the lowest band in each set always gives 0.00.
 */
enum class ExpandableAppBarHeightType(val screenHeightRange: IntRange, val heightRateOnAppBar: Float) {
    LANDSCAPE_PHONE_AND_WINNER_HEIGHT_TYPE(
        screenHeightRange = 0..579,
        heightRateOnAppBar = 0.00f
    ),      //phone, winners
    LANDSCAPE_WINNER_360DPI_AND_TOP_HEIGHT_TYPE(screenHeightRange = 580..599, heightRateOnAppBar = 0.44f),
    LANDSCAPE_TAB_A8_AND_S8_HEIGHT_TYPE(screenHeightRange = 600..639, heightRateOnAppBar = 0.42f),
    LANDSCAPE_TAB_S8_ULTRA_AND_TAB_S8_PLUS_HEIGHT_TYPE(screenHeightRange = 640..699, heightRateOnAppBar = 0.40f),
    LANDSCAPE_TAB_A4_HEIGHT_TYPE(screenHeightRange = 700..709, heightRateOnAppBar = 0.38f),
    LANDSCAPE_TAB_S8_ULTRA_A4_HEIGHT_TYPE(screenHeightRange = 710..749, heightRateOnAppBar = 0.36f),
    LANDSCAPE_TAB_S8_340DPI_HEIGHT_TYPE(screenHeightRange = 750..799, heightRateOnAppBar = 0.34f),
    LANDSCAPE_TAB_A8_AND_A4_240DPI_HEIGHT_TYPE(screenHeightRange = 800..1079, heightRateOnAppBar = 0.32f),
    LANDSCAPE_DEX_HEIGHT_TYPE(screenHeightRange = 1080..Int.MAX_VALUE, heightRateOnAppBar = 0.25f),

    PORTRAIT_SMALL_PHONE_HEIGHT_TYPE(screenHeightRange = 0..638, heightRateOnAppBar = 0.00f),     //phone
    PORTRAIT_LOW_RESOLUTION_PHONE_HEIGHT_TYPE(screenHeightRange = 639..664, heightRateOnAppBar = 0.405f),   // low resolution model
    PORTRAIT_PHONE_AND_WINNER_HEIGHT_TYPE(screenHeightRange = 665..959, heightRateOnAppBar = 0.39f),    //phone, winner
    PORTRAIT_TABLET_HEIGHT_TYPE(screenHeightRange = 960..Int.MAX_VALUE, heightRateOnAppBar = 0.25f)
}
