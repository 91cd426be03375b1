/*
 * Abstracts asking whether the Samsung clipboard service reports itself enabled.
 */
package com.samsung.knox.common.wrapper.android

interface SemClipboardManagerWrapper {
    fun isEnabled(): Boolean
}
