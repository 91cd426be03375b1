/*
 * Drives launcher badge updates from notifications. When the observed lifecycle starts, it
 * refreshes the filter's package list, then collects a state flow and hands each successful
 * notification to the update helper. The public updateBadgeCount pushes data into that flow, and
 * isValid defers to the same filter.
 */
package com.samsung.knox.launcher.badgecount.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.coroutine.Resource
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.launcher.badgecount.helper.BadgeFilter
import com.samsung.knox.launcher.badgecount.helper.BadgeUpdateHelper
import com.samsung.knox.launcher.badgecount.model.NotificationData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import android.service.notification.StatusBarNotification

class NotificationListenerServiceViewModel : ViewModel(), KoinComponent,
    DefaultLifecycleObserver {

    private val tag = NotificationListenerServiceViewModel::class.java.simpleName

    private val history: History by inject(named(KEY_LAUNCHER_HISTORY))
    private val badgeFilter: BadgeFilter by inject()
    private val badgeUpdateHelper: BadgeUpdateHelper by inject()

    /**
     * A StateFlow keeps only the latest value, so data pushed while the collector is busy
     * overwrites earlier unprocessed data. A value equal to the current one is not delivered
     * again.
     */
    private val notificationFlow = MutableStateFlow<Resource<NotificationData>>(Resource.Empty)

    override fun onCleared() {
        super.onCleared()
        history.d(tag, "onCleared()")
    }

    override fun onStart(owner: LifecycleOwner) {
        history.d(tag, "onStart()")
        // The collect below never returns on its own, so this coroutine runs until viewModelScope
        // is cancelled.
        viewModelScope.launch {
            updateBadgeCount()
        }
    }

    private suspend fun updateBadgeCount() {
        // The package list is refreshed before collecting starts, so the filter is updated before
        // any notification is processed.
        badgeFilter.updatePackageList(viewModelScope)
        notificationFlow.collect { resource ->
            when (resource) {
                is Resource.Success -> processUpdateBadgeCount(resource.data)
                else -> {
                    // The initial Resource.Empty reaches the collector first, so this warning is
                    // logged once at every start.
                    history.w(tag, "updateBadgeCount() - notificationFlow - unknown type[$resource]")
                }
            }
            history.d(tag, "updateBadgeCount() - notificationFlow - collect[$resource]")
        }
    }

    /**
     * Only queues the data. Nothing is processed until onStart has launched the collector.
     */
    fun updateBadgeCount(notificationData: NotificationData) {
        viewModelScope.launch {
            history.v(tag, "updateBadgeCount() - emit!")
            notificationFlow.emit(Resource.Success(notificationData))
        }
    }

    /**
     * Lets the helper update the badge count for the given notification.
     */
    private suspend fun processUpdateBadgeCount(notificationData: NotificationData) {
        // The 500 ms pause that follows holds up collection, so the next update waits for it.
        badgeUpdateHelper.update(notificationData)
        // Add a delay of 500ms.
        delay(500L)
    }

    fun isValid(statusBarNotification: StatusBarNotification): Boolean {
        return badgeFilter.isValid(statusBarNotification)
    }

    companion object {
        private const val KEY_LAUNCHER_HISTORY = "launcherHistory"
    }
}
