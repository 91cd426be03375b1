/*
 * Listens for notifications and passes them on to badge counts for the separated-apps profile. The
 * service also serves as a LifecycleOwner by telling a ServiceLifecycleDispatcher about each
 * lifecycle callback before calling super. When the listener connects, it stays only if this
 * process runs as the separated-apps profile user; otherwise it asks to be unbound. If it stays,
 * every post, removal and ranking change sends the full active notification list and current
 * ranking to BadgeViewModel. Each event is written to the AppSeparationDump history, and dump()
 * prints that history.
 */
package com.samsung.android.appseparation.service

import android.content.res.Configuration
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.wrapper.IUserManager
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.viewmodel.launcher.FolderIconViewModel
import com.samsung.android.appseparation.viewmodel.launcher.badge.BadgeViewModel
import java.io.FileDescriptor
import java.io.PrintWriter

class NotificationListener : NotificationListenerService(), LifecycleOwner {
    private val tag = javaClass.simpleName
    /**
     * The dispatcher must be told of each event before the matching super call, so that
     * getLifecycle() emits ON_CREATE, ON_START and ON_DESTROY in the right order.
     */
    private val serviceLifecycleDispatcher = ServiceLifecycleDispatcher(this)
    /**
     * Read once when the service is constructed; onListenerConnected compares it with the
     * separated profile's user id.
     */
    private val myUserId = UserHandleWrapper.semGetMyUserId()

    /**
     * Lazy because the factory needs application, which only exists once the service is attached.
     * create() builds a new instance directly rather than going through a ViewModelStore.
     */
    private val folderIconViewModel by lazy {
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::Crate FolderIconViewModel, application[$application]")

        return@lazy ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(FolderIconViewModel::class.java)
    }
    private val badgeViewModel by lazy {
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::Crate BadgeViewModel, application[$application]")

        return@lazy ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(BadgeViewModel::class.java)
    }
    /**
     * Used only in onListenerConnected to find the separated-apps profile.
     */
    val userManager: IUserManager by lazy {
        return@lazy WrapperFactory.createUserManager(this)
    }

    override fun onCreate() {
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onCreate() - application[$application]")
        serviceLifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        serviceLifecycleDispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    /**
     * Ignores fd and args; with a null writer nothing is printed.
     */
    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<out String>?) {
        writer?.let { AppSeparationDump.dump(it, this) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        serviceLifecycleDispatcher.onServicePreSuperOnStart()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onDestroy() - application[$application]")
        serviceLifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onListenerDisconnected() - application[$application]")
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onListenerConnected() - start : application[$application]")

        // Two checks, in order: the profile must exist, and its user id must equal myUserId. For
        // example, running as user 0 while the profile is user 150 leads to unbinding.
        if (null == userManager.getSeparatedAppsProfile()) {
            AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onListenerConnected() - getSeparatedAppsProfile() is null!!")
            requestUnbindInner()
            return
        } else if (myUserId != userManager.getSeparatedAppsProfileUserId()) {
            AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onListenerConnected() - getSeparatedAppsProfileUserId() is different!!")
            requestUnbindInner()
            return
        }

        // Reached only when running inside the profile; the initial badge update has no package
        // filter, so all apps are counted.
        folderIconViewModel.loadApplicationFromRepository()
        badgeViewModel.updateBadgeCount(getActiveNotifications(), getCurrentRanking())
    }

    /**
     * A SecurityException from requestUnbind is recorded in the exception history rather than
     * thrown out of the connect callback.
     */
    private fun requestUnbindInner() {
        try {
            requestUnbind()
            // Logged only when requestUnbind returned without throwing.
            AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onListenerConnected - call requestUnbind($application]")
        } catch (secureException: SecurityException) {
            AppSeparationDump.addExceptionHistory(secureException)
        }
    }

    override fun getLifecycle(): Lifecycle {
        return serviceLifecycleDispatcher.lifecycle
    }

    override fun onNotificationPosted(statusBarNotification: StatusBarNotification) {
        super.onNotificationPosted(statusBarNotification)
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onNotificationPosted() $statusBarNotification")
        // Unlike the connect and ranking paths, this one also passes the posting app's package
        // name with the full notification set.
        badgeViewModel.updateBadgeCount(getActiveNotifications(), getCurrentRanking(), statusBarNotification.packageName)
    }

    override fun onNotificationRemoved(statusBarNotification: StatusBarNotification) {
        super.onNotificationRemoved(statusBarNotification)
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onNotificationRemoved() $statusBarNotification")
        badgeViewModel.updateBadgeCount(getActiveNotifications(), getCurrentRanking(), statusBarNotification.packageName)
    }

    /**
     * The rankingMap argument is not used; the current ranking is fetched again through
     * getCurrentRanking().
     */
    override fun onNotificationRankingUpdate(rankingMap: RankingMap?) {
        super.onNotificationRankingUpdate(rankingMap)
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onNotificationRankingUpdate()")
        badgeViewModel.updateBadgeCount(getActiveNotifications(), getCurrentRanking())
    }

    override /* from ComponentCallbacks */
    fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppSeparationDump.addNotificationListenerHistory("$tag[$myUserId]::onConfigurationChanged() newConfig[$newConfig]")
        // Only the folder view model reacts to configuration changes; badges are left as they are.
        folderIconViewModel.onConfigurationChanged()
    }
}
