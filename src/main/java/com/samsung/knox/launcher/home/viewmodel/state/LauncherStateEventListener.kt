package com.samsung.knox.launcher.home.viewmodel.state

/**
 * 상태클래스들이 활용할 공통 message listener.
 */
interface LauncherStateEventListener {
    /**
     * 상태 클래스별 요청설정을 요청할 때.
     * @param stateEvent message type과 부가정보.
     */
    fun stateEvent(stateEvent: StateEvent) {}

    /**
     * 상태변경을 요청할 때.
     * @param nextState 전환할 상태 유형.
     */
    fun stateChanged(nextState: LauncherStateType) {}
}
