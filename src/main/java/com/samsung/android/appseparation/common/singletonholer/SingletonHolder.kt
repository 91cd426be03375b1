/*
 * Builds one shared instance lazily with double-checked locking; arguments passed after the first
 * build are ignored, and the no-argument getter throws until that build has happened.
 */
package com.samsung.android.appseparation.common.singletonholer

open class SingletonHolder<out T, in A> (private val constructor: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: constructor(arg).also { instance = it }
    }

    fun getInstance(): T = instance ?: throw Exception("It is not initialized")
}
