// Stands in for the device maker's fork's picker ObservableProperty: a value that tells bound callbacks when it changes.
package androidx.picker.features.observable

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds a value; setting [value] to something different calls [onValueChanged] and then every
 * callback bound with [bind]. [setValueSilence] changes it without telling anyone.
 *
 * Java sees bind and setValueSilence under the names the picker's own module gives them
 * (bind$picker_app_release, setValueSilence$picker_app_release).
 */
open class ObservableProperty<T>(initialValue: T) {

    /** Returned by [bind]; [dispose] unbinds the callback. */
    fun interface Subscription {
        fun dispose()
    }

    private var stored: T = initialValue
    private val callbacks = CopyOnWriteArrayList<(T) -> Unit>()

    var value: T
        get() = stored
        set(newValue) {
            if (stored == newValue) return
            stored = newValue
            onValueChanged(newValue)
            callbacks.forEach { it(newValue) }
        }

    @JvmName("setValueSilence\$picker_app_release")
    fun setValueSilence(newValue: T) {
        stored = newValue
    }

    @JvmName("bind\$picker_app_release")
    fun bind(callback: (T) -> Unit): Subscription {
        callbacks += callback
        return Subscription { callbacks -= callback }
    }

    protected open fun onValueChanged(newValue: T) {}
}
