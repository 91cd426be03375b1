package com.samsung.knox.launcher.di.module

import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateEventListener
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateType
import com.samsung.knox.launcher.home.viewmodel.state.StateEvent

class InjectionTestStateListener9 : LauncherStateEventListener {
	override fun stateChanged(nextState: LauncherStateType) {
		//do nothing
	}
	override fun stateEvent(stateEvent: StateEvent) {
		//do nothing
	}
}
