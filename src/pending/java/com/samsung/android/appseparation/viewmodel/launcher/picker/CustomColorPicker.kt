/*
 * Connects the color picker dialog to stored preferences. The dialog opens with the saved current
 * color and recent colors. When the user picks a color, it is recorded as both recent and current,
 * and then the listener is told. Recent colors are kept as one slash-separated string, newest
 * first, with at most six entries. Preset folder colors are chosen by index instead, and picking a
 * preset also overwrites the current color unless it is the custom slot.
 */
package com.samsung.android.appseparation.viewmodel.launcher.picker

import android.content.Context
import androidx.picker3.app.SeslColorPickerDialog
import androidx.picker3.app.SeslColorPickerDialog.OnColorSetListener
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.preferences.AppPreference
import kotlin.math.min

class CustomColorPicker(private val appPreference: AppPreference,
                        private val colorChangeListener: ColorChangeListener) : OnColorSetListener{

    private val mTag = javaClass.simpleName

    /**
     * Uses the stored current color as both the initial and the new color; the recent colors are
     * null when none have been saved.
     */
    fun createSeslColorPickerDialog(context: Context) : SeslColorPickerDialog {
        val colorPickerDialog =
            SeslColorPickerDialog(context, this, getCurrentColor(), getRecentColors(), true)
        colorPickerDialog.setNewColor(getCurrentColor())
        return colorPickerDialog
    }

    /**
     * Both preferences are written before the listener is notified, so a listener that reads them
     * sees the new color.
     */
    override fun onColorSet(color: Int) {
        addRecentColor(color)
        setCurrentColor(color)
        colorChangeListener.onColorChange(color)
        AppSeparationLog.i("$mTag::onColorSet() - color[$color]")
    }

    /**
     * Puts the new color first, then trims to six. For example, stored "1/2/3/4/5/6" plus 7 gives
     * "7/1/2/3/4/5". A color picked again is not deduplicated.
     */
    private fun addRecentColor(color: Int) {
        val oldRecentColorArrayString = appPreference.recentColor
        val colorArrayString =
            if (oldRecentColorArrayString.isEmpty()) {
                color.toString()
            } else {
                "$color${CustomColorPickerConst.TOKEN}$oldRecentColorArrayString"
            }
        updatePreference(colorArrayString.split(CustomColorPickerConst.TOKEN))
    }

    private fun updatePreference(colorArray: List<String>) {
        setRecentColor(getRecentColorFromArray(colorArray))
    }

    private fun setRecentColor(recentColor: String) {
        appPreference.recentColor = recentColor
        AppSeparationLog.i("$mTag::updatePreference() - recentColor[$recentColor]")
    }

    /**
     * split always returns at least one element, so index 0 exists; with a single element the
     * range 1..0 is empty and only that element is returned.
     */
    private fun getRecentColorFromArray(colorArray: List<String>) : String {
        var newRecentColorArrayString = colorArray[0]
        for (i in 1..min(colorArray.size - 1, CustomColorPickerConst.MAX_RECENT_COLOR_COUNT - 1)) {
            newRecentColorArrayString += CustomColorPickerConst.TOKEN
            newRecentColorArrayString += colorArray[i]
        }
        return newRecentColorArrayString
    }

    fun getCurrentColor(): Int {
        return appPreference.currentColor
    }

    private fun setCurrentColor(color: Int) {
        appPreference.currentColor = color
        AppSeparationLog.i("$mTag::setCurrentColor() - currentColor[$color]")
    }

    fun getRecentColors(): IntArray? {
        if (appPreference.recentColor.isEmpty()) {
            return null
        }

        return appPreference.recentColor.split(CustomColorPickerConst.TOKEN).map { s -> s.toInt() }.toIntArray()
    }

    fun getDefaultColorList(isNightMode: Boolean): List<Int> {
        return FolderColor.getColorList(isNightMode)
    }

    fun getColorIndex(): Int {
        return appPreference.colorIndex
    }

    /**
     * An index outside 0..5 throws before anything is stored, and the exception is only logged.
     * Index 5 (custom) is stored but leaves the current color as it is.
     */
    fun setColorIndex(index: Int, isNightMode: Boolean) {
        try {
            val newColor = FolderColor[index]
            setColorIndex(index)
            if (newColor != FolderColor.CUSTOM) {
                setCurrentColor(newColor.getColor(isNightMode))
            }
        } catch (e: IllegalArgumentException) {
            AppSeparationLog.i("$mTag::setColorIndex() - exception[${e.message}]")
        }
    }

    private fun setColorIndex(index: Int) {
        appPreference.colorIndex = index
        AppSeparationLog.i("$mTag::setColorIndex() - index[$index]")
    }
}
