/*
 * Callable hook taking a Bundle; invoked with no argument, it gets the Bundle from the Koin
 * container.
 */
package com.samsung.knox.settings.common.preference.event

import android.os.Bundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

interface PostProcessingEvent: KoinComponent {
    operator fun invoke(newValue: Bundle = get())
}
