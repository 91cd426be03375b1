/*
 * Defines callbacks for dragging an Item; position and edge callbacks return a Boolean to the
 * caller.
 */
package com.samsung.knox.launcher.home.helper

import com.samsung.knox.common.model.Item

interface ItemDraggingHandler {
    fun onStart(item: Item)
    fun onDrop(itemPosition: Int): Boolean
    fun onLocation(itemPosition: Int): Boolean
    fun onTop(): Boolean
    fun onBottom(): Boolean
    fun onFinish()
}
