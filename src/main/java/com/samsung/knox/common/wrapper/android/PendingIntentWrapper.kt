/*
 * Mirrors the static PendingIntent.getActivity and getBroadcast as instance methods with the same
 * arguments, replaceable through injection.
 */
package com.samsung.knox.common.wrapper.android

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

interface PendingIntentWrapper {
    fun getActivity(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent

    fun getBroadcast(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent
}
