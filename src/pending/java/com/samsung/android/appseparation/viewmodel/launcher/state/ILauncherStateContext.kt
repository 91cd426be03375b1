/*
 * Lets a state ask its owner to switch to another state.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

interface ILauncherStateContext {
    fun setState(state: LauncherStateType)
}
