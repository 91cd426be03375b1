package com.samsung.knox.launcher.home.helper.drag

import com.samsung.knox.common.model.Item

/**
 * execute drag event of item
 */
interface ItemDraggingHandler {
    /**
     * execute when item drag event is started
     */
    fun onStart(itemList: List<Item>)

    /**
     * execute when item drag event is finished
     */
    fun onFinish()

    /**
     * execute when item drag event is ended regardless of dragging location
     * when you want to reset value or state, write it
     */
    fun onDragEnd() {}

    /**
     * execute when item is located in right area.
     * @return return false if this event is already done(consumed). return true if this event can be processed now.
     */
    fun onLocation(itemPosition: Int): Boolean

    /**
     * execute when item is dropped at right area.
     * @return return false if this event is already done(consumed). return true if this event can be processed now.
     */
    fun onDrop(itemPosition: Int): Boolean

    /**
     * execute when you want to set scroll to top
     * @return return false if this event is already done(consumed). return true if this event can be processed now.
     */
    fun onTop(): Boolean

    /**
     * execute when you want to set scroll to bottom of scroll view
     * @return return false if this event is already done(consumed). return true if this event can be processed now.
     */
    fun onBottom(): Boolean
} // EOI ItemDraggingHandler
