/*
 * Gates each time-recording call on DebugFeature.loggingLaunchingTime and forwards it to the
 * shared DebugTimeRecorder, with the enum constant as the key. Both dependencies resolve lazily
 * from Koin on first use.
 */
package com.samsung.knox.common.debug.timerecorder

import com.samsung.knox.common.debug.feature.DebugFeature
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

/**
 * Kinds of time recordings. Calls are forwarded to [DebugTimeRecorder]
 * only when launching-time logging is enabled in [DebugFeature].
 */
enum class RecordedTimeType : KoinComponent {
    LauncherLaunchingTime,

    AddAppsLaunchingTime,

    PackageLoader,

    FileOperation,
    ;

    val debugTimeRecorder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DebugTimeRecorder>()
    }

    val debugFeature by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DebugFeature>()
    }

    fun end(tag: String) {
        // When logging is off, the call returns before Koin resolves the recorder.
        if (!debugFeature.loggingLaunchingTime) return
        debugTimeRecorder.end(this, tag)
    }

    /**
     * The tag is folded into the message, so tag "Main" with message "loaded" becomes "[Main]
     * loaded".
     */
    fun recordTime(tag: String, message: String) {
        if (!debugFeature.loggingLaunchingTime) return
        debugTimeRecorder.recordTime(this, "[$tag] $message")
    }

    fun start(tag: String) {
        if (!debugFeature.loggingLaunchingTime) return
        debugTimeRecorder.start(this, tag)
    }
}
