/*
 * Tracks one dragged launcher item and turns where it hovers into move events, but only while the
 * launcher uses custom ordering. onStart records the item and its start position. Each new hover
 * position in onLocation schedules a coroutine that waits 300 ms, then hands MovingItemInfo(from,
 * to, parentId) to movingItemInfo and makes the target the current position. A drop emits at once.
 * Shared state is draggingItem, curDragPosition, pendedPositionForMoveEvent and movingItemJob.
 * onStart must come first, since otherwise draggingItem is a default Item. onDrop, onFinish and
 * cancel all cancel the scheduled job and clear the pended position.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.g0_2
import androidx.recyclerview.widget.RecyclerView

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

class MoveItemPositionHandlerImpl : MoveItemPositionHandler, KoinComponent {
    private val tag = "MoveItemPositionHandlerImpl"
    private val dragEventLogger: DragEventLogger by inject()
    private val coroutineScope: CoroutineScope by inject()
    private val launcherOrderingHelper: LauncherOrderingHelper by inject()

    override val movingItemInfo = g0_2<Event<MovingItemInfo?>>()

    private var draggingItem = Item()
    /**
     * This is the start position, then each target whose delayed move has fired.
     * pendedPositionForMoveEvent is the target of a scheduled move that has not fired yet, or
     * NO_POSITION.
     */
    private var curDragPosition = RecyclerView.NO_POSITION
    private var pendedPositionForMoveEvent = RecyclerView.NO_POSITION

    /**
     * It starts out cancelled, so cancelling it before any move was scheduled does nothing.
     */
    private var movingItemJob: Job = Job().apply { cancel(null) }

    private fun cannotSupportMoveItem(): Boolean {
        // With any other ordering, onLocation and onDrop return false.
        return launcherOrderingHelper.isCustomOrdering().not()
    }

    /**
     * Example: the drag starts at 2 and hovers at 5. This sets pended to 5. If the drag is still
     * there after 300 ms, it emits (2, 5, parentId), sets curDragPosition to 5 and clears pended.
     */
    private fun startMoveDragItem(from: Int, to: Int) {
        dragEventLogger.i(tag, "startMoveDragItem($from, $to)", "start")

        movingItemJob.cancel(null)
        movingItemJob = coroutineScope.launch {
            // The move is posted only if the drag stays on the position for this long
            delay(300L)

            Event(
                MovingItemInfo(from, to, draggingItem.parentId)
            ).apply {
                dragEventLogger.i(tag, "_movingItemInfo.postValue($this)", "start")
                movingItemInfo.l(this)
                updateDraggingPosition(to)
                resetPendedPosition()
            }
        }

        // This is set right after launch and before the delay ends, so hovering again on the same
        // target returns early instead of restarting the timer.
        setPendedPosition(to)
    }

    private fun updateDraggingPosition(curDragPosition: Int) {
        this.curDragPosition = curDragPosition
    }

    private fun isSamePosition(position: Int): Boolean {
        return curDragPosition == position
    }

    private fun isWaitingProcessEventOnSamePosition(position: Int): Boolean {
        return pendedPositionForMoveEvent == position
    }

    private fun hasPendedProcessEvent(): Boolean {
        return pendedPositionForMoveEvent != RecyclerView.NO_POSITION
    }

    private fun resetPendedPosition() {
        pendedPositionForMoveEvent = RecyclerView.NO_POSITION
    }

    private fun setPendedPosition(position: Int) {
        pendedPositionForMoveEvent = position
    }

    override fun onStart(item: Item) {
        dragEventLogger.i(
            tag, "onStart()",
            "[label:${item.label} : isFolder: ${item.isFolder}, position: ${item.position}, parentId: ${item.parentId}]"
        )
        draggingItem = item
        curDragPosition = item.position
    }

    override fun onLocation(itemPosition: Int): Boolean {
        if (cannotSupportMoveItem()) {
            dragEventLogger.i(
                tag, "onLocation($itemPosition)",
                "return false. Cannot support MoveItem!"
            )
            return false
        }

        // Waiting process move event. Check only the last
        if (isWaitingProcessEventOnSamePosition(itemPosition)) {
            dragEventLogger.d(
                tag, "onLocation($itemPosition)",
                "return true. It is waiting expired timer"
            )
            return true
        }

        // Some move item waiting but it is different move event
        if (hasPendedProcessEvent()) {
            dragEventLogger.i(
                tag, "onLocation($itemPosition)", "Cancel previous waiting!"
            )
            // A scheduled move to a different target is dropped before anything else is checked,
            // so only the latest hover can fire.
            cancelMoveEvent()
        }

        // Same position check
        if (isSamePosition(itemPosition)) {
            dragEventLogger.i(
                tag, "onLocation($itemPosition)", "return true. It is same position!"
            )
            return true
        }

        // from is the last settled position, so hovers held at 5 and then 7 give moves (2, 5) and
        // then (5, 7).
        startMoveDragItem(curDragPosition, itemPosition)
        return true
    }

    override fun onBottom(): Boolean = false

    override fun onTop(): Boolean = false

    override fun onDrop(itemPosition: Int): Boolean {
        // Cancelling first stops a delayed move from firing after the drop.
        cancelMoveEvent()
        if (cannotSupportMoveItem()) {
            dragEventLogger.i(
                tag, "onDrop($itemPosition)", "return false. Cannot support drop!"
            )
            return false
        }

        Event(MovingItemInfo(curDragPosition, itemPosition, draggingItem.parentId)).also {
            dragEventLogger.i(tag, "onDrop()", "post MovingItemInfo($it)")
            movingItemInfo.l(it)
        }
        return true
    }

    override fun onFinish() {
        cancelMoveEvent()
    }

    override fun cancel() {
        cancelMoveEvent()
    }

    private fun cancelMoveEvent() {
        movingItemJob.cancel(null)
        resetPendedPosition()
    }

    companion object
}
