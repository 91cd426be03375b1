/*
 * Callback that receives each color the user picks in the picker, as a packed color Int.
 */
package com.samsung.android.appseparation.viewmodel.launcher.picker

interface ColorChangeListener {

    fun onColorChange(color: Int)
}
