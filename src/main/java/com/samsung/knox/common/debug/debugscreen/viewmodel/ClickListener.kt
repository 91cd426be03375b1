/*
 * The adapter calls onClick on each edit; the receiver casts value according to the item's
 * dataType.
 */
package com.samsung.knox.common.debug.debugscreen.viewmodel

import com.samsung.knox.common.debug.debugscreen.model.DebugData

/**
 * Receives the item and its new value: Int for spinners, Boolean for checkboxes, the item's own
 * value for buttons.
 */
interface ClickListener {
    fun onClick(data: DebugData, value: Any)
}
