/*
 * Declares four rotation values, in order from ROTATION_0 to ROTATION_270.
 */
package com.samsung.android.appseparation.common.device

enum class Rotation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
