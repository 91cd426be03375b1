/*
 * Device categories: phone, tablet, tablet under 8 inch, WINNER_MAIN and WINNER_FRONT.
 */
package com.samsung.android.appseparation.common.constant

enum class DeviceType {
    PHONE, TABLET, TABLET_UNDER_8INCH, WINNER_MAIN, WINNER_FRONT
}
