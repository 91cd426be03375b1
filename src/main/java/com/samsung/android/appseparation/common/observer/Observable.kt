/*
 * Contract for a value source that keeps a list of observers and notifies them through update.
 */
package com.samsung.android.appseparation.common.observer

interface Observable<T> {
    fun addObserver(observer: Observer<T>)
    fun removeObserver(observer: Observer<T>)
    fun update()
}
