package com.samsung.knox.common.model

/**
 * 해상도 종류와 그 총 픽셀 수.
 */
enum class ResolutionType(val value: Int) {
    /**
     * Unlike the other entries this is not width times height of a standard panel; 1440 * 1000
     * gives 1,440,000 pixels.
     */
    HD_PLUS(1440 * 1000),
    FHD(1920 * 1080),
    WQHD(2560 * 1440)
}
