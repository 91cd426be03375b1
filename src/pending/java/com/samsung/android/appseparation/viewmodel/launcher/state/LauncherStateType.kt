/*
 * Keys for setState; each maps to one state instance in LauncherStateContext.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

enum class LauncherStateType {
    IDLE,
    BOUNCE,
    READY,
    MOVE,
    EDIT_NAME
}
