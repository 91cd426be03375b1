/*
 * Lists the launcher UI states; each value fetches its LauncherState from Koin.
 */
package com.samsung.knox.launcher.home.viewmodel.state

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Launcher의 UI 상태목록.
 */
enum class LauncherStateType : KoinComponent {
    HomeIdle, EditMode, QuickMenu, Drag, Selection;
    fun getLauncherState(launcherStateEventListener: LauncherStateEventListener): LauncherState {
        return this.let {
            // Looks up the definition qualified by this value, passing the listener as its
            // constructor parameter.
            getKoin().get(named(it)) { parametersOf(launcherStateEventListener) }
        }
    }
}
