package com.samsung.knox.common.util.ui

import android.content.res.Configuration
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.android.framework.semDesktopModeEnabled

// region semDisplayDeviceType
/**
 * Configuration 인스턴스가 메인 디스플레이 디바이스 타입인지 여부를 판단한다.
 */
fun ConfigurationWrapper.isSemDisplayDeviceTypeMain(): Boolean {
    // Read once into a local so both comparisons see the same value.
    val semDisplayDeviceType = semDisplayDeviceType
    // Both -1 and 0 count as main, so an unset type is treated as the main display.
    return semDisplayDeviceType == -1 || semDisplayDeviceType == 0
}

/**
 * Configuration 인스턴스가 서브 디스플레이 디바이스 타입인지 여부를 판단한다.
 */
fun ConfigurationWrapper.isSemDisplayDeviceTypeSub(): Boolean {
    return semDisplayDeviceType == 5
}
// endregion

// region semDesktopModeEnabled
/**
 * Configuration 인스턴스가 데스크톱 모드 상태인지 여부를 판단한다.
 */
fun ConfigurationWrapper.isSemDesktopModeEnabled(): Boolean {
    // The value is an integer flag; only exactly 1 counts as enabled.
    return semDesktopModeEnabled == 1
}
// endregion

// region orientation
/**
 * Configuration 인스턴스가 가로로 고정 되었는지 여부를 판단한다.
 */
fun ConfigurationWrapper.isOrientationLandscape(): Boolean {
    return orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Configuration 인스턴스가 세로로 고정 되었는지 여부를 판단한다.
 */
fun ConfigurationWrapper.isOrientationPortrait(): Boolean {
    return orientation == Configuration.ORIENTATION_PORTRAIT
}
// endregion

// region night mode

/**
 * 다크 모드 상태인지 판단한다.
 */
@Suppress("MagicNumber")
fun ConfigurationWrapper.isNightMode(): Boolean {
    // Masks the night bits first; comparing uiMode directly would fail whenever other uiMode bits
    // are set.
    return this.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
// endregion
