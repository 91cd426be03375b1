/*
 * Turns the window's pixel width and height into layout values held in LiveData. update recomputes
 * the content frame width and weight through LayoutHelper and copies the app bar height from
 * ExpandableAppBarHeightUtil. The horizontal padding is recomputed only by its own method.
 */
package com.samsung.knox.common.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.knox.common.helper.LayoutHelper
import com.samsung.knox.common.util.ui.ExpandableAppBarHeightUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View model that provides the content frame width, weight and padding and the expandable app bar
 * height for screens with side margins. Helper functions return the share of the content frame.
 */
open class SideMarginActivityViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {
    /**
     * Both helpers are resolved lazily from Koin on first use, so a missing definition fails at
     * that first call rather than at construction.
     */
    private val expandableAppBarHeightUtil: ExpandableAppBarHeightUtil by inject()
    private val layoutHelper: LayoutHelper by inject()

    private val contentFrameWidth = MutableLiveData<Int>()
    val contentHorizontalPadding = MutableLiveData<Int>()
    private val expandableAppBarHeight = MutableLiveData<Int>()
    private val contentFrameWeight = MutableLiveData<Float>()

    private fun updateFrame(widthPixels: Int, heightPixels: Int) {
        contentFrameWidth.value = layoutHelper.getContentsWidthPixel(widthPixels, heightPixels)
        contentFrameWeight.value = layoutHelper.getWidthPercent(widthPixels, heightPixels)
    }

    /**
     * update does not call this, so after a size change the padding stays stale unless this is
     * called as well.
     */
    fun updateHorizontalPadding(widthPixels: Int, heightPixels: Int) {
        contentHorizontalPadding.value =
            layoutHelper.getContentsPadding(widthPixels, heightPixels)
    }

    private fun updateExpandableAppBarHeight() {
        expandableAppBarHeight.value = expandableAppBarHeightUtil.expandableAppBarHeight
    }

    /**
     * Both steps assign LiveData.value, which is allowed only on the main thread.
     */
    fun update(widthPixels: Int, heightPixels: Int) {
        updateFrame(widthPixels, heightPixels)
        updateExpandableAppBarHeight()
    }

    /**
     * Returns the MutableLiveData itself, so callers can observe it and also write to it.
     */
    fun getExpandableAppBarHeight(): MutableLiveData<Int> = expandableAppBarHeight
}
