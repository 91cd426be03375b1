/*
 * Once registered, observes every activity's lifecycle and, under two DebugManager switches, logs
 * each transition and writes launching-time marks through DebuggingTimeManager. Both switches are
 * checked on each callback rather than cached here. Creation is the only callback that does more
 * than diagnostics: for any activity other than LauncherActivity it touches the two preference
 * singletons between its start and end marks. Created and destroyed log at info level, the rest at
 * debug level.
 */
package com.samsung.android.appseparation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.debug.DebuggingTimeManager
import com.samsung.android.appseparation.common.debug.DebuggingType
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.preferences.AppPreference
import com.samsung.android.appseparation.common.preferences.ManageProvisioningPreferences
import com.samsung.android.appseparation.view.launcher.LauncherActivity

class SemActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Simple class name, prefixed to every log line so output from this class can be filtered.
     */
    private val tag = javaClass.simpleName

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (DebugManager.loggingLifeTime) {
            AppSeparationLog.i("$tag::onActivityCreated() - activity[${activity.javaClass}]")
        }
        if (DebugManager.loggingLaunchingTime) {
            DebuggingTimeManager.debuggingTime(
                DebuggingType.LAUNCHING_TIME,
                "onActivityCreated() - start -> activity[${activity.javaClass}]"
            )
        }
        // LauncherActivity skips this step; the returned instances are discarded, so these calls
        // run only for their initialization effect.
        if (activity !is LauncherActivity) {
            // Initialize both preference singletons early.
            ManageProvisioningPreferences.getInstance(activity)
            AppPreference.getInstance(activity)
        }
        // Because the start mark is written before the preference calls and this end mark after
        // them, the gap between the two covers that initialization.
        if (DebugManager.loggingLaunchingTime) {
            DebuggingTimeManager.debuggingTime(
                DebuggingType.LAUNCHING_TIME,
                "onActivityCreated() - end -> activity[${activity.javaClass}]"
            )
        }
    }

    /**
     * Started, resumed and paused record only an end mark, since these callbacks do no work of
     * their own to time.
     */
    override fun onActivityStarted(activity: Activity) {
        if (DebugManager.loggingLifeTime) {
            AppSeparationLog.d("$tag::onActivityStarted() - activity[${activity.javaClass}]")
        }
        if (DebugManager.loggingLaunchingTime) {
            DebuggingTimeManager.debuggingTime(DebuggingType.LAUNCHING_TIME, "onActivityStarted() - end -> activity[${activity.javaClass}]")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (DebugManager.loggingLifeTime) {
            AppSeparationLog.d("$tag::onActivityResumed() - activity[${activity.javaClass}]")
        }
        if (DebugManager.loggingLaunchingTime) {
            DebuggingTimeManager.debuggingTime(DebuggingType.LAUNCHING_TIME, "onActivityResumed() - end -> activity[${activity.javaClass}]")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (DebugManager.loggingLifeTime) {
            AppSeparationLog.d("$tag::onActivityPaused() - activity[${activity.javaClass}]")
        }
        if (DebugManager.loggingLaunchingTime) {
            DebuggingTimeManager.debuggingTime(DebuggingType.LAUNCHING_TIME, "onActivityPaused() - end -> activity[${activity.javaClass}]")
        }
    }

    /**
     * From here on only lifetime logging applies; no launching-time marks are written for stop,
     * state save or destroy.
     */
    override fun onActivityStopped(activity: Activity) {
        if (DebugManager.loggingLifeTime) {
            AppSeparationLog.d("$tag::onActivityStopped() - activity[${activity.javaClass}]")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (DebugManager.loggingLifeTime) {
            AppSeparationLog.d("$tag::onActivitySaveInstanceState() - activity[${activity.javaClass}]")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (DebugManager.loggingLifeTime) {
            AppSeparationLog.i("$tag::onActivityDestroyed() - activity[${activity.javaClass}]")
        }
    }
}
