/*
 * A callback that hands over the new letter for the text icon to show.
 */
package com.samsung.knox.launcher.customize.view

interface TextIconUpdateListener {
    fun updateTextIcon(newLetter: String)
}
