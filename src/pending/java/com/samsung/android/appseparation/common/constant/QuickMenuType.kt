/*
 * Names the five entries a quick menu can offer, from information to select.
 */
package com.samsung.android.appseparation.common.constant

enum class QuickMenuType {
    INFORMATION,
    ADD_TO_HOME,
    UNINSTALL,
    DISABLE,
    SELECT
}
