/*
 * Declares an "initColor" binding attribute that layouts can set on an ImageView.
 */
package com.samsung.android.appseparation.launcher.view

import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("initColor")
fun setInitColor(imageView: ImageView, color: Int) {
}
