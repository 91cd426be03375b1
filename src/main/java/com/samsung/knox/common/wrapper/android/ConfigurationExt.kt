/*
 * Adds boolean checks to ConfigurationWrapper by comparing its raw integer fields with
 * Configuration constants or fixed values.
 */
package com.samsung.knox.common.wrapper.android

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import com.samsung.android.framework.semDesktopModeEnabled
import com.samsung.android.framework.semDisplayDeviceType

fun ConfigurationWrapper.isOrientationLandscape(): Boolean = orientation == ORIENTATION_LANDSCAPE

fun ConfigurationWrapper.isOrientationPortrait(): Boolean = orientation == ORIENTATION_PORTRAIT

/**
 * Masks uiMode to its night bits first, because uiMode also carries the UI mode type bits.
 */
fun ConfigurationWrapper.isNightMode(): Boolean = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * screenSizeType is already masked with SCREENLAYOUT_SIZE_MASK, so it is compared directly.
 */
fun ConfigurationWrapper.isNormalZoom(): Boolean = screenSizeType == Configuration.SCREENLAYOUT_SIZE_NORMAL

/**
 * Only exactly 1 counts as enabled; every other value returns false.
 */
fun ConfigurationWrapper.isSemDesktopModeEnabled(): Boolean = semDesktopModeEnabled == 1

fun ConfigurationWrapper.isSemDisplayDeviceTypeSub(): Boolean = semDisplayDeviceType == 5

// Display device types -1 and 0 both count as the main display.
fun ConfigurationWrapper.isSemDisplayDeviceTypeMain(): Boolean =
    semDisplayDeviceType == -1 || semDisplayDeviceType == 0
