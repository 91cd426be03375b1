/*
 * Callback through which a page indicator reports which page position was clicked.
 */
package com.samsung.android.appseparation.view.launcher

interface IPageIndicatorClickListener {
    fun onClick(position: Int)
}
