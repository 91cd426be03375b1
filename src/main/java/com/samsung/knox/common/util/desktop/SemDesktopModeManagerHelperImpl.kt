package com.samsung.knox.common.util.desktop

import com.samsung.android.desktopmode.SemDesktopModeManager
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Implementation of [SemDesktopModeManagerHelper] interface.
 */
internal class SemDesktopModeManagerHelperImpl : SemDesktopModeManagerHelper, KoinComponent {

    /**
     * A tag used for identifying log messages related to this class.
     */
    private val tag = SemDesktopModeManagerHelperImpl::class.java.simpleName

    /**
     * An instance of the History debug history.
     * This lazily injected instance is responsible for managing the application's debug history.
     */
    private val history by inject<History>(named("applicationHistory"))

    /**
     * An instance of the SemDesktopModeManager.
     * This lazily injected instance is responsible for managing the desktop mode.
     */
    private val desktopModeManager by inject<SemDesktopModeManager>()


}
