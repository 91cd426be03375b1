/*
 * Reads a resource's raw value into a TypedValue and returns its data as a float, so it suits
 * float-typed resources.
 */
package com.samsung.knox.launcher.util

import android.content.res.Resources
import android.util.TypedValue
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ResourcesHelperImpl : ResourcesHelper, KoinComponent {
    private val resources: Resources by inject()

    override fun getFloatDimen(resId: Int): Float {
        val value = TypedValue()
        // Passing true follows resource references to the final value.
        resources.getValue(resId, value, true)
        return value.float
    }
}
