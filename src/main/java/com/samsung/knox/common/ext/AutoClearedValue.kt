/*
 * Holds a property value for a fragment or activity and drops it when the fragment's view or the
 * activity is destroyed, so the value cannot outlive it. The constructor hooks the lifecycle
 * observers, and getValue and setValue then act as a property delegate over one nullable field.
 */
package com.samsung.knox.common.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(
    val context: Any
) {
    private var _value: T? = null

    init {
        when (context) {
            is Fragment -> {
                context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        // Each time the fragment gets a new view lifecycle, the value is cleared
                        // when that view is destroyed, not when the fragment is.
                        context.viewLifecycleOwnerLiveData.observe(context, Observer { w ->
                            w?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                                override fun onDestroy(owner: LifecycleOwner) {
                                    _value = null
                                }
                            })
                        })
                    }
                })
            }
            is ComponentActivity -> {
                context.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        _value = null
                    }
                })
            }
            else -> {
                throw IllegalArgumentException("Unknown type!")
            }
        }
    }

    /**
     * Throws before the first set and again after each clear.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return _value
            ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        _value = value
    }
}
