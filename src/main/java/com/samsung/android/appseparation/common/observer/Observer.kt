/*
 * Callback contract that receives each value an observable pushes to it.
 */
package com.samsung.android.appseparation.common.observer

interface Observer<T> {
    fun update(value: T)
}
