/*
 * Holds two named values that share the same number, one named as a user flag and one as an
 * attribute.
 */
package com.samsung.android.appseparation.common.constant

object UserInfoConst {
    const val FLAG_KNOX_APPSEPARATION = 0x40000000

    const val ATTR_APP_SEPARATION = 0x40000000
}
