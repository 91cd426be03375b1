/*
 * Pairs an app record with the View that shows its icon.
 */
package com.samsung.android.appseparation.model.data

import android.view.View

data class AppIcon (
    val app: App,
    val iconView: View,
)
