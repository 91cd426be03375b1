/*
 * Fallback click handler for the settings button that only writes a warning to the application
 * history. The history is injected lazily through Koin with the "applicationHistory" qualifier.
 */
package com.samsung.knox.settings.common.view.widget

import android.view.View

import com.samsung.knox.common.debug.dump.History

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class DummyOnSettingButtonClickListener : View.OnClickListener, KoinComponent {
    private val tag = DummyOnSettingButtonClickListener::class.java.simpleName

    private val history: History by inject(named("applicationHistory"))

    override fun onClick(view: View) {
        history.w(tag, "onClick - dummy click!")
    }
}
