/*
 * Builds each concrete state behind the LauncherState type; Ready needs a Context for the touch
 * slop, and Move takes a separate drag listener, which LauncherStateContext fills with itself.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.content.Context

class LauncherStateFactory {
    fun createIdle(stateContext: ILauncherStateContext): LauncherState = Idle(stateContext)
    fun createReady(context: Context, stateContext: ILauncherStateContext): LauncherState = Ready(context, stateContext)
    fun createBounce(stateContext: ILauncherStateContext): LauncherState = Bounce(stateContext)
    fun createMove(stateContext: ILauncherStateContext, dragEventListener: DragEventListener): LauncherState = Move(stateContext, dragEventListener)
    fun createEditName(stateContext: ILauncherStateContext): LauncherState = EditName(stateContext)
}
