// Stands in for the device maker's fork's picker SelectableItem: whether one picker entry is selected.
package androidx.picker.loader.select

import androidx.picker.features.observable.ObservableProperty

open class SelectableItem @JvmOverloads constructor(selected: Boolean = false) : ObservableProperty<Boolean>(selected)
