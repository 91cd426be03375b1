/*
 * Contract for reading a float value from a resource id.
 */
package com.samsung.knox.launcher.util

interface ResourcesHelper {
    fun getFloatDimen(resId: Int): Float
}
