/*
 * Connects the color picker dialog to stored preferences. The dialog is built through
 * SeslColorPickerDialogWrapper with this object as its listener, plus the saved current and recent
 * colors. Each set color is put at the front of a slash-separated recent list capped at six
 * entries. It is then saved as the current color, forwarded to the ColorChangeListener and logged.
 */
package com.samsung.android.appseparation.launcher.viewmodel.picker

import android.content.Context
import com.samsung.android.appseparation.launcher.util.AppPreferenceHelper
import com.samsung.android.appseparation.launcher.wrapper.SeslColorPickerDialogWrapper
import com.samsung.knox.common.debug.dump.History
import androidx.picker3.app.SeslColorPickerDialog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class CustomColorPicker(private val colorChangeListener: ColorChangeListener) :
    SeslColorPickerDialog.OnColorSetListener,
    KoinComponent {

    companion object {
        private const val DELIMITER = "/"
        /**
         * Highest index kept, so the recent list holds at most six colors (indices 0 through 5).
         */
        private const val MAX_RECENT_COLOR_INDEX = 5
    }

    private val tag: String = CustomColorPicker::class.java.simpleName

    private val history by inject<History>(named("applicationHistory"))
    private val appPreferenceHelper by inject<AppPreferenceHelper>()
    private val seslColorPickerDialogWrapper by inject<SeslColorPickerDialogWrapper>()

    /**
     * The saved current color is given to the wrapper and is also passed to j on the created
     * dialog.
     */
    fun createSeslColorPickerDialog(context: Context): SeslColorPickerDialog =
        seslColorPickerDialogWrapper.createSeslColorPickerDialog(
            context,
            this,
            appPreferenceHelper.getCurrentColor(),
            getRecentColors(),
            true
        ).also { it.j(appPreferenceHelper.getCurrentColor()) }

    /**
     * The recent list is updated before the current color is stored, and the listener is told only
     * after both writes.
     */
    override fun onColorSet(color: Int) {
        addRecentColor(color)
        setCurrentColor(color)
        colorChangeListener.onColorChange(color)
        history.i(tag, "onColorSet() - color[$color]")
    }

    /**
     * Returns null when nothing is stored. Otherwise it parses each slash-separated entry, and a
     * non-numeric entry throws NumberFormatException.
     */
    fun getRecentColors(): IntArray? =
        if (appPreferenceHelper.getRecentColor().isEmpty()) null
        else appPreferenceHelper.getRecentColor()
            .split(DELIMITER)
            .map { Integer.parseInt(it) }
            .toIntArray()

    private fun addRecentColor(color: Int) {
        val originRecent = appPreferenceHelper.getRecentColor()
        // The new color goes first: color 3 with stored "1/2" gives "3/1/2". An existing duplicate
        // is not removed.
        val newRecent = if (originRecent.isEmpty()) "$color" else "$color$DELIMITER$originRecent"

        updatePreference(newRecent.split(DELIMITER))
    }

    /**
     * Expects a non-empty list, which split always returns. With eight entries maxIndex is 5, so
     * only the first six are joined back.
     */
    private fun getRecentColorFromArray(recentColors: List<String>): String {
        var colorString = recentColors[0]

        if (recentColors.size > 1) {
            // keeps at most the entries up to index MAX_RECENT_COLOR_INDEX
            val maxIndex = minOf(MAX_RECENT_COLOR_INDEX, recentColors.lastIndex)
            for (i in 1..maxIndex) {
                colorString += DELIMITER + recentColors[i]
            }
        }

        return colorString
    }

    private fun updatePreference(newRecentsColor: List<String>) {
        setRecentColor(getRecentColorFromArray(newRecentsColor))
    }

    private fun setCurrentColor(color: Int) {
        appPreferenceHelper.setCurrentColor(color)
        history.i(tag, "setCurrentColor() - currentColor[$color]")
    }

    private fun setRecentColor(recentColor: String) {
        appPreferenceHelper.setRecentColor(recentColor)
        history.i(tag, "updatePreference() - recentColor[$recentColor]")
    }
}
