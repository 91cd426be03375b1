/*
 * Extends drag handling with an observable stream of moving-item events, whose payload may be
 * null, and a cancel operation.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.LiveData
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.home.constant.MovingItemInfo

internal interface MoveItemPositionHandler : ItemDraggingHandler {

    val movingItemInfo: LiveData<Event<MovingItemInfo?>>

    fun cancel()

}
