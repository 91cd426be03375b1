/*
 * Callback through which the name field reports whether its maximum length has been reached.
 */
package com.samsung.knox.launcher.customize.view

interface CustomizeEditMaxLengthListener {
    fun setMaxLength(isMaxLength: Boolean)
}
