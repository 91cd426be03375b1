/*
 * Creates activity and broadcast PendingIntents by forwarding every argument, flags included,
 * unchanged to the static PendingIntent factories, so callers depend on an interface instead.
 */
package com.samsung.knox.common.wrapper.android

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

internal class PendingIntentWrapperImpl : PendingIntentWrapper {
    override fun getActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, flags)

    override fun getBroadcast(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, flags)
}
