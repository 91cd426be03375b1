/*
 * Contract for a preference's action; when start is called without a bundle, one is resolved from
 * the Koin container.
 */
package com.samsung.knox.settings.common.preference.event

import android.content.Context
import android.os.Bundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

interface EventAction: KoinComponent {
    fun start(context: Context, bundle: Bundle = get())
}
