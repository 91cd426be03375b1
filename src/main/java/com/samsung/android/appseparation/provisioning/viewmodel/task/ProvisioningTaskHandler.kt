/*
 * Runs provisioning tasks one at a time on the looper it is given.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Runs the task of a what = 1 message with the profile's user id in arg1.
 */
class ProvisioningTaskHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Other what values are dropped; for what = 1, obj must be a task or the cast throws.
        if (msg.what == 1) {
            (msg.obj as AbstractProvisioningTask).run(msg.arg1)
        }
    }
}
