/*
 * Declares levelled logging for drag events, each call taking a sub-tag and a message.
 */
package com.samsung.knox.launcher.home.helper

interface DragEventLogger {

    fun d(subTag: String, method: String, message: String)
    fun e(subTag: String, message: String)
    fun i(subTag: String, method: String, message: String)
    fun w(subTag: String, method: String, message: String)
}
