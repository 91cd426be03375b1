/*
 * Lets a hosted fragment receive the activity's side margin padding.
 */
package com.samsung.knox.common.view

interface SideMarginPaddingInterface {
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}
