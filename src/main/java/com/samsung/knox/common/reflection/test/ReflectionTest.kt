/*
 * Declares a single check that exercises reflective calls and may throw the reflection exceptions
 * listed on it.
 */
package com.samsung.knox.common.reflection.test

import android.app.Activity
import java.lang.reflect.InvocationTargetException

interface ReflectionTest {
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun reflectionTest(activity: Activity)
}
