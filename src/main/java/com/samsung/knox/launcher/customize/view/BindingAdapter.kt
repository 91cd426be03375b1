/*
 * Data-binding adapters for the icon customize layouts. Two complementary visibility adapters
 * compare the bound position with IconList.LAST_ICON_POSITION, so for the same position exactly
 * one of the image icon and the letter icon is shown. Other adapters fill the letter icon with the
 * first character of the app name and pick the icon and background drawables from IconList by
 * index. The last adapter sets a text size whose font scale is capped at 1.3.
 */
package com.samsung.knox.launcher.customize.view

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.samsung.knox.common.customize.constants.IconList

@BindingAdapter("imageIconVisibility")
@Suppress("unused")
fun setImageIconVisibility(view: View, position: Int) {
    view.bringToFront()
    // At the last position the image icon is hidden and the letter icon takes its place.
    view.visibility = when (position.isLast()) {
        true -> View.GONE
        false -> View.VISIBLE
    }
}

@BindingAdapter("letterIconVisibility")
@Suppress("unused")
fun setLetterIconVisibility(view: View, position: Int) {
    view.bringToFront()
    view.visibility = when (position.isLast()) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}

@BindingAdapter("android:text")
@Suppress("unused")
fun setLetterIconText(view: TextView, editAppName: String) {
    // Keeps only the first UTF-16 char; an empty name makes substring throw
    // StringIndexOutOfBoundsException.
    val letterIcon = editAppName.substring(0, 1)
    view.text = letterIcon
}

@BindingAdapter("iconResource")
@Suppress("unused")
fun setIconResource(view: ImageView, iconIndex: Int) {
    // An index outside iconList throws; the same holds for bgList below.
    view.setImageResource(IconList.iconList[iconIndex])
}

@BindingAdapter("bgResource")
@Suppress("unused")
fun setBgResource(view: ImageView, iconIndex: Int) {
    view.setImageResource(IconList.bgList[iconIndex])
}

@BindingAdapter("setFontScaleTextSize")
@Suppress("unused")
fun setFontScaleTextSize(textView: TextView, textSize: Float) {
    setFontScaleTextSizeInternal(textView, textSize)
}

// Caps the effective font scale so the text does not grow past the limit.
private fun setFontScaleTextSizeInternal(textView: TextView, textSize: Float) {
    val scaledPixels = textSize
    val defaultFontScale = textView.resources.configuration.fontScale
    val fontLimit = 1.3f
    val fontScale = defaultFontScale.coerceAtMost(fontLimit)
    // Divides out the system scale and reapplies the capped one. With textSize 39 and fontScale
    // 1.5, 39 / 1.5 * 1.3 = 33.8 px; at fontScale 1.0 or 1.2, textSize is unchanged.
    val scaledDefaultFont = scaledPixels/defaultFontScale*fontScale
    // Setting the size in pixels keeps the system from applying fontScale a second time, as it
    // would for sp.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledDefaultFont)
}

private fun Int.isLast(): Boolean {
    return this == IconList.LAST_ICON_POSITION
}
