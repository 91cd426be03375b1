/*
 * Holds one value and pushes it to each registered observer, in order of adding, whenever the
 * setter gets a value that is not equal to the current one; calling update pushes the current
 * value again.
 */
package com.samsung.android.appseparation.common.observer

class BaseObservable<T>(value: T) : Observable<T> {

    private val callbacks = ArrayList<Observer<T>>()

    var value: T = value
        set(value) {
            if (field != value) {
                field = value
                update()
            }
        }

    override fun addObserver(observer: Observer<T>) {
        callbacks.add(observer)
    }

    override fun removeObserver(observer: Observer<T>) {
        callbacks.remove(observer)
    }

    override fun update() {
        callbacks.forEach { obs -> obs.update(value) }
    }
}
