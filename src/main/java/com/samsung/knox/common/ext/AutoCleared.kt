/*
 * Creates a delegate for a fragment or activity whose value is cleared with that owner's
 * lifecycle.
 */
package com.samsung.knox.common.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
fun <T : Any> ComponentActivity.autoCleared() = AutoClearedValue<T>(this)
