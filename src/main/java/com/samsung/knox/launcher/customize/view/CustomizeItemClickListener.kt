/*
 * A callback for a tap on a grid cell, given the cell's view and its position.
 */
package com.samsung.knox.launcher.customize.view

import android.view.View

interface CustomizeItemClickListener {
    fun onClickItem(itemView: View, position: Int)
}
