/*
 * Single-method callback that hands a StateEvent to its implementer.
 */
package com.samsung.knox.launcher.home.viewmodel.state

interface LauncherEventListener {
    fun stateEvent(event: StateEvent)
}
