package com.samsung.knox.launcher.home.helper.drag

interface DragEventLogger {
    /**
     * send message to history when class property loggingDragEvent is true and same sub tag - message does not exists
     */
    fun d(subTag: String, method: String, message: String)

    /**
     * Unlike the others, errors are always sent to history.
     */
    fun e(subTag: String, message: String)

    /**
     * send message to history when class property loggingDragEvent is true and same sub tag - message does not exists
     */
    fun i(subTag: String, method: String, message: String)

    /**
     * send message to history when class property loggingDragEvent is true and same sub tag - message does not exists
     */
    fun w(subTag: String, method: String, message: String)
} // EOI DragEventLogger
