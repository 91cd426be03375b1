package com.samsung.android.appseparation.common.constant

/**
 * Holds screen-width thresholds in dp as plain ints, each constant named after its own value and
 * listed in ascending order.
 */
object ScreenWidth {
    const val DP_250  = 250
    const val DP_411  = 411
    const val DP_440  = 440
    const val DP_530  = 530
    const val DP_589  = 589
    const val DP_720  = 720
    const val DP_960  = 960
    const val DP_1920 = 1920
}
