/*
 * Callback through which CustomColorPicker passes on each color the user sets.
 */
package com.samsung.android.appseparation.launcher.viewmodel.picker

interface ColorChangeListener {
    fun onColorChange(color: Int)
}
