/*
 * Decides whether a leftover separated-apps profile needs handling and starts the cleanup for it.
 * startAbnormalUserProfileRemove picks one of two paths from a version check. On UOS it schedules
 * a wake-up alarm that carries a pending intent. Otherwise it sets a restart flag in the
 * provisioning preferences and enqueues ProfileRefreshWorker under a fixed tag.
 * immediatelyProfileCheckWorker reports whether the caller is user 0, no profile id is stored in
 * preferences, and a separated-apps profile id exists. Dependencies come from Koin, and the two
 * user ids are read lazily once and then cached.
 */
package com.samsung.android.appseparation.helper

import android.app.AlarmManager

import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.samsung.android.appseparation.provisioning.worker.ProfileRefreshWorker
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.util.CommonIntentUtil
import com.samsung.knox.common.util.android.VersionUtil
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.common.wrapper.android.WorkManagerWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class RemoveUserHelperImpl : RemoveUserHelper, KoinComponent {

    /**
     * Logging
     */
    private val tag = this::class.java.simpleName
    private val history by inject<History>(named("provisioningHistory"))

    private val provisioningPreference by inject<Preference>(
        qualifier = named("ManageProvisioningPreferences")
    )

    private val workManagerWrapper by inject<WorkManagerWrapper>()
    private val workManager by inject<WorkManager>()

    /**
     * Both myUserId and profileId are computed on first access and kept for this object's
     * lifetime, so a profile created or removed later is not reflected here.
     */
    private val myUserId: Int by lazy { userHandleWrapper.semGetMyUserId() }
    private val userHandleWrapper by inject<UserHandleWrapper>()

    private val profileId: Int by lazy {
        userManagerUtil.getSeparatedAppsProfileUserId()
    }
    private val userManagerUtil by inject<UserManagerUtil>()


    /**
     * For UOS, registers an alarm that fires the profile remove intent one minute later
     */
    private fun abnormalProfileRemoveAlarmRegisterByUOS() {
        history.i(tag, "UOS - RemoveAlarm Intent set")

        // RTC_WAKEUP wakes the device. The trigger is the current wall-clock time plus 60 * 1000
        // ms, so one minute ahead. Because set() is not exact, newer Android versions may deliver
        // it later.
        get<AlarmManager>().set(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + 60 * 1000,
            get<CommonIntentUtil>().getRemoveAlarmIntentByUOSPendingIntent()
        )
    }


    /**
     * Enqueues ProfileRefreshWorker one time unless it is already enqueued or running
     */
    override fun immediatelyOneTimeProfileRefreshWorker() {
        history.i(tag, "immediatelyOneTimeProfileRefreshWorker()")
        // The check guards against duplicates; work enqueued by another caller between the check
        // and the enqueue is not covered.
        if (!isProfileRefreshWorkerRunning()) {
            // The restart flag is written before the work is enqueued, so it is already set by the
            // time the worker can start.
            provisioningPreference.setBoolean(KEY_APP_RESTRICTION_RESTART, true)
            workManagerWrapper.immediatelyEnqueueOneTimeWorkerByTag(
                ProfileRefreshWorker::class.java,
                tag = WORKER_TAG
            )
            history.i(tag, "immediatelyOneTimeProfileRefreshWorker() - ProfileRefreshWorker")
        }
    }

    fun isProfileRefreshWorkerRunning(): Boolean {
        val workInfoListFuture = workManager.getWorkInfosByTag(WORKER_TAG)

        // get() blocks the calling thread until WorkManager answers, and any failure of the future
        // is thrown from here.
        val workInfoList = workInfoListFuture.get()
        history.d(
            tag,
            "isProfileRefreshWorkerRunning() : number of workInfoList = [" + workInfoList.size + "]"
        )

        var profileRefreshWorkerRunning = false
        // Any ENQUEUED or RUNNING entry makes the result true, while other states are ignored. For
        // example, [SUCCEEDED, ENQUEUED] gives true, and an empty list gives false.
        for (i in workInfoList) {
            val state = i.state

            if (state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING) {
                profileRefreshWorkerRunning = true
            }
        }

        return profileRefreshWorkerRunning
    }

    override fun immediatelyProfileCheckWorker(): Boolean {
        // The -1 default means no profile id is stored. For example, user 0 with nothing stored
        // and profileId 10 gives true, but a stored 10 gives false.
        val check = (myUserId == USER_OWNER_ID &&
                provisioningPreference.getInt(KEY_PROFILE_USER_ID, -1) == -1 &&
                profileId >= 0)

        history.d(
            tag,
            "immediatelyProfileCheckWorker myUserId: $myUserId provisioningPreferenceUserId" +
                    " : ${provisioningPreference.getInt(KEY_PROFILE_USER_ID, -1)} profileId: $profileId"
        )

        return check
    }


    override fun startAbnormalUserProfileRemove() {
        val isUOS = get<VersionUtil>().isUOS()

        // Returning here means the UOS path only sets the alarm and never enqueues the worker.
        if (isUOS) {
            abnormalProfileRemoveAlarmRegisterByUOS()
            return
        }

        immediatelyOneTimeProfileRefreshWorker()
    }

    companion object {
        private const val KEY_APP_RESTRICTION_RESTART = "AppRestrictionRestart"
        private const val KEY_PROFILE_USER_ID = "profile_user_id"
        private const val WORKER_TAG = "profile_refresh"
        private const val USER_OWNER_ID = 0
    }
}
