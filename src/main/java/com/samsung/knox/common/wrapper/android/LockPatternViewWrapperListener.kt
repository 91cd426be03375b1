/*
 * Receives lock pattern input events, with patterns arriving as untyped lists of the view's cells.
 */
package com.samsung.knox.common.wrapper.android

interface LockPatternViewWrapperListener {
    fun onPatternStart()
    fun onPatternCleared()
    fun onPatternCellAdded(pattern: List<*>)
    fun onPatternDetected(pattern: List<*>)
}
