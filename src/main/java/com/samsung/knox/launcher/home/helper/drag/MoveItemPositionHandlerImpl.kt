/*
 * Turns drag callbacks into delayed move events for launcher items, and does so only while custom
 * ordering is on. onStart records the dragged item, its position and the list. Each onLocation
 * call to a new position launches a coroutine that waits 300 ms, posts a MovingItemInfo from the
 * current to the new position, and then adopts the new position. Only one move waits at a time: a
 * new target cancels the waiting one. onDrop and onDragEnd cancel any waiting move and post the
 * list captured at onStart.
 */
package com.samsung.knox.launcher.home.helper.drag

import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.home.constant.MovingItemInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoveItemPositionHandlerImpl: MoveItemPositionHandler, KoinComponent {
    companion object {
        private const val MOVE_DRAG_ITEM_DELAY: Long = 300
        /**
         * Sentinel meaning "nothing waiting"; pendedPositionForMoveEvent holds it whenever no
         * delayed move is pending.
         */
        private const val UNKNOWN_POS = -1
    }
    private val tag = this.javaClass.simpleName

    private val dragEventLogger: DragEventLogger by inject()
    private val coroutineScope: CoroutineScope by inject()
    private val launcherOrderingHelper: LauncherOrderingHelper by inject()

    override val movingItemInfo = MutableLiveData<Event<MovingItemInfo>>()
    override val dropItemList = MutableLiveData<Event<List<Item>>>()

    private var updateItemList: List<Item> = emptyList()
    private var draggingItem: Item = Item()
    private var curDragPosition = UNKNOWN_POS
    /**
     * Target of the delayed move that has not fired yet, or UNKNOWN_POS; cleared on cancel or when
     * the job completes.
     */
    private var pendedPositionForMoveEvent = UNKNOWN_POS

    // Starts out already cancelled so that cancelling it before the first move is harmless
    private var movingItemJob: Job = Job().apply {
        cancel()
    }

    private fun cannotSupportMoveItem(): Boolean {
        return !launcherOrderingHelper.isCustomOrdering()
    }

    private fun cancelMoveEvent() {
        movingItemJob.cancel()
        resetPendedPosition()
    }

    private fun hasPendedProcessEvent(): Boolean {
        return  pendedPositionForMoveEvent != UNKNOWN_POS
    }

    private fun isSamePosition(position: Int): Boolean {
        return curDragPosition == position
    }

    private fun isWaitingProcessEventOnSamePosition(position: Int): Boolean {
        return pendedPositionForMoveEvent == position
    }

    private fun resetPendedPosition() {
        pendedPositionForMoveEvent = UNKNOWN_POS
    }

    private fun setPendedPosition(pendedPosition: Int) {
        pendedPositionForMoveEvent = pendedPosition
    }

    private fun startMoveDragItem(from: Int, to: Int) {
        dragEventLogger.i(tag, "startMoveDragItem($from, $to)", "start")

        movingItemJob.cancel()
        // Example: drag starts at 2 and onLocation(5) schedules a move from 2 to 5. Calling
        // onLocation(6) within 300 ms cancels that job and schedules 2 to 6 instead, because
        // curDragPosition is still 2.
        movingItemJob = coroutineScope.launch {
            delay(MOVE_DRAG_ITEM_DELAY)

            val event = Event(
                MovingItemInfo(
                    from,
                    to,
                    draggingItem.parentId
                )
            )
            dragEventLogger.i(tag, "_movingItemInfo.postValue($event)", "start")
            movingItemInfo.postValue(event)
            // curDragPosition changes only after the event is posted, so the next move starts from
            // where the item was actually shown moving.
            updateDraggingPosition(to)
            resetPendedPosition()
        }
        // Recorded so that onLocation can recognise repeated callbacks for this same target until
        // the job resets it.
        setPendedPosition(to)
    }

    private fun updateDraggingPosition(position: Int) {
        curDragPosition = position
    }

    override fun onStart(itemList: List<Item>) {
        // Reads itemList[0], so an empty list throws an IndexOutOfBoundsException here.
        dragEventLogger.i(tag, "onStart()", "[label:${itemList[0].label} : isFolder: ${itemList[0].isFolder()}, position: ${itemList[0].position}, parentId: ${itemList[0].parentId}]")

        draggingItem = itemList[0]
        curDragPosition = itemList[0].position
        // A separate copy; onDrop and onDragEnd post this snapshot, which nothing in this class
        // changes afterwards.
        updateItemList = itemList.toMutableList()
    }


    override fun onDrop(itemPosition: Int): Boolean {
        // Cancels before the support check, so a waiting move never fires after a drop, even when
        // false is returned.
        cancelMoveEvent()
        if (cannotSupportMoveItem()) {
            dragEventLogger.i(tag, "onDrop($itemPosition)", "return false. Cannot support drop!")
            return false
        }

        dropItemList.postValue(Event(updateItemList))
        dragEventLogger.i(tag, "onDrop()", "post onHomeToFolder")
        return true
    }

    override fun onLocation(itemPosition: Int): Boolean {
        if (cannotSupportMoveItem()) {
            dragEventLogger.i(tag, "onLocation($itemPosition)", "return false. Cannot support MoveItem!")
            return false
        }

        // Checked before any cancelling, so repeated callbacks over the same target do not restart
        // the 300 ms timer.
        if (isWaitingProcessEventOnSamePosition(itemPosition)) {
            dragEventLogger.d(tag, "onLocation($itemPosition)", "return true. It is waiting expired timer")
            return true
        }

        if (hasPendedProcessEvent()) {
            dragEventLogger.i(tag, "onLocation($itemPosition)", "Cancel previous waiting!")
            cancelMoveEvent()
        }

        // Example: the item sits at 2 with a move to 5 waiting, and the drag returns to 2. The
        // waiting move was cancelled above and nothing new is posted.
        if (isSamePosition(itemPosition)) {
            dragEventLogger.i(tag, "onLocation($itemPosition)", "return true. It is same position!")
            return true
        }
        startMoveDragItem(curDragPosition, itemPosition)
        return true
    }

    /**
     * Edge callbacks are not handled here and always report false.
     */
    override fun onBottom(): Boolean {
        return false
    }

    override fun onTop(): Boolean {
        return false
    }

    override fun onDragEnd() {
        cancelMoveEvent()
        if (cannotSupportMoveItem()) {
            dragEventLogger.i(tag, "onDragEnd()", "return false. Cannot support drop!")
            return
        }
        dropItemList.postValue(Event(updateItemList))
        dragEventLogger.i(tag, "onDragEnd()", "post onDragEnd")
    }

    override fun onFinish() {
        cancelMoveEvent()
    }

    override fun cancel() {
        cancelMoveEvent()
    }
}
