/*
 * Event action that ignores the context and passes the bundle to the supplied operation lambda.
 */
package com.samsung.knox.settings.common.preference.event

import android.content.Context
import android.os.Bundle

class UpdateDataAction(private val operation: (Bundle) -> Unit) : EventAction {
    override fun start(context: Context, bundle: Bundle) {
        operation.invoke(bundle)
    }
}
