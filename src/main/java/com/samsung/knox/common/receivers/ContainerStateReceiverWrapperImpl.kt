/*
 * Adapts the platform container state receiver so each received intent goes to a listener lambda
 * given at construction.
 */
package com.samsung.knox.common.receivers

import android.content.Context
import android.content.Intent
import android.os.ContainerStateReceiver
import org.koin.core.component.KoinComponent

internal class ContainerStateReceiverWrapperImpl(
    private val listener: (Intent) -> Unit,
) : ContainerStateReceiver(), KoinComponent, ContainerStateReceiverWrapper {
    /**
     * The context is ignored, and every intent goes to the listener unchanged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        listener.invoke(intent)
    }
}
