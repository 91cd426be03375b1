/*
 * Holds one fragment tag string under a single shared name.
 */
package com.samsung.android.appseparation.common.constant

/**
 * Quick Options Const
 */
object QuickOptionConst {
    const val FRAGMENT_TAG = "DisableAppConfirm"
}
