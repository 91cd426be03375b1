/*
 * Names the two timings that are tracked: application loading and launching.
 */
package com.samsung.android.appseparation.common.debug

enum class DebuggingType {
    APPLICATION_LOADING_TIME,
    LAUNCHING_TIME
}
