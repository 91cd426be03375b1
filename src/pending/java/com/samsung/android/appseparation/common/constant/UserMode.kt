/*
 * Names two user modes: normal and separated.
 */
package com.samsung.android.appseparation.common.constant

enum class UserMode {
    NORMAL_MODE,
    SEPARATED_MODE
}
