/*
 * Fractions of full width for list sizing, from 1.0 down to 0.5.
 */
package com.samsung.android.appseparation.common.constant

object ListWidth {
    // Define size listView
    const val P100 = 1f
    const val P90 = 0.9f
    const val P75 = 0.75f
    const val P50 = 0.5f
}
