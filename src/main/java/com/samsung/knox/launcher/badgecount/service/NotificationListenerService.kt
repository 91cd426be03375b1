/*
 * Keeps badge counts in step with notifications. As a notification listener, it bundles the active
 * notifications and the current ranking into a NotificationData snapshot and passes it to a view
 * model. It does this when a notification is posted, removed or re-ranked, and when the badge
 * provider URI reports a change. The content observer for that URI is registered when the listener
 * connects and removed when it disconnects. A ServiceLifecycleDispatcher turns the service
 * callbacks into a Lifecycle that the view model observes. The view model store is cleared in
 * onDestroy.
 */
package com.samsung.knox.launcher.badgecount.service

import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.BadParcelableException
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.service.notification.StatusBarNotification
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.samsung.knox.common.constant.ViewModelStoreType
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.badgecount.model.NotificationData
import com.samsung.knox.launcher.badgecount.viewmodel.NotificationListenerServiceViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import kotlin.LazyThreadSafetyMode
import com.samsung.android.framework.semGetMyUserId

class NotificationListenerService :
    android.service.notification.NotificationListenerService(),
    LifecycleOwner,
    ViewModelStoreOwner,
    KoinComponent {
    /**
     * Each service callback below must notify this dispatcher before calling super, so that
     * lifecycle events reach observers in the right order.
     */
    private val lifecycleDispatcher = ServiceLifecycleDispatcher(this)
    private val tag = "NotificationListenerService"
    /**
     * Synchronized lazy injection, because the history is read both from listener callbacks and
     * from the observer running on the main looper.
     */
    private val history: History by inject(named("launcherHistory"), LazyThreadSafetyMode.SYNCHRONIZED)
    override val viewModelStore: ViewModelStore by inject(named(ViewModelStoreType.Factory), LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Resolved once, on first use, through the UserHandleWrapper registered in Koin.
     */
    private val myUserId: Int by lazy {
        getKoin()
            .get<UserHandleWrapper>()
            .semGetMyUserId()
    }
    private val badgeProviderUri: Uri by lazy {
        Uri.parse("content://$myUserId@com.sec.badge/apps")
    }
    /**
     * Created through this service as ViewModelStoreOwner, so it lives in the injected
     * viewModelStore and goes away when that store is cleared; it is first touched in onCreate.
     */
    private val notificationViewModel: NotificationListenerServiceViewModel by lazy {
        ViewModelProvider(this).get(NotificationListenerServiceViewModel::class.java)
    }
    /**
     * Callbacks run on the main looper, and every reported change triggers a full recount.
     */
    private val badgeProviderContentObserver: ContentObserver =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                history.v(tag, "BadgeProvider::onChange() called!")
                updateBadgeCount()
            }
        }

    private fun getActiveNotificationList(): List<StatusBarNotification> = this
        .activeNotifications
        .toList()

    /**
     * notifyForDescendants is true, so changes to URIs below the apps path also fire the observer.
     */
    private fun registerBadgeProviderContentObserver() = contentResolver.registerContentObserver(
        badgeProviderUri,
        true,
        badgeProviderContentObserver
    )

    private fun unregisterBadgeProviderContentObserver() = contentResolver.unregisterContentObserver(badgeProviderContentObserver)

    /**
     * Both caught exceptions are logged with their stack trace and not rethrown, so a failed read
     * does not take the service down.
     */
    private fun updateBadgeCount() {
        try {
            notificationViewModel.updateBadgeCount(
                NotificationData(
                    getActiveNotificationList(),
                    currentRanking
                )
            )
        } catch (e: SecurityException) {
            history.apply {
                e(tag, "updateBadgeCount() - Cannot update badge count by SecurityException!!")
                t(e)
            }
        } catch (e: BadParcelableException) {
            history.apply {
                e(
                    tag,
                    "updateBadgeCount() - Cannot update badge count by BadParcelableException!!"
                )
                t(e)
            }
        }
    }

    /**
     * Uses the global default Koin context for every inject and get in this class.
     */
    override fun getKoin(): Koin = KoinPlatformTools
        .defaultContext()
        .get()

    override fun onCreate() {
        lifecycleDispatcher.onServicePreSuperOnCreate()
        super.onCreate()

        // Registers the view model as a lifecycle observer; this is also the first access, so the
        // view model is created here.
        lifecycle.addObserver(notificationViewModel)

        history.d(tag, "onCreate()")
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // Dispatches the lifecycle start event before the service starts.
        lifecycleDispatcher.onServicePreSuperOnStart()

        history.d(tag, "onStartCommand()")

        return super.onStartCommand(intent, flags, startId)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleDispatcher.lifecycle

    override fun onBind(intent: Intent): IBinder? {
        // Binding also counts as a start for the dispatcher, as it does for a started service.
        lifecycleDispatcher.onServicePreSuperOnBind()
        history.d(tag, "onBind()")
        return super.onBind(intent)
    }

    override fun onDestroy() {
        // Dispatches ON_STOP followed by ON_DESTROY
        lifecycleDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
        // Cleared after super so stored view models are torn down only once the service is
        // finishing.
        viewModelStore.clear()

        history.d(tag, "onDestroy()")
    }

    override fun onListenerConnected() {
        history.i(tag, "onListenerConnected() called!")

        super.onListenerConnected()

        // Unregistering first means a repeated connect leaves only one registration of the
        // observer.
        unregisterBadgeProviderContentObserver()
        registerBadgeProviderContentObserver()
        // Computes an initial count as soon as the listener is connected.
        updateBadgeCount()
    }

    override fun onListenerDisconnected() {
        history.i(tag, "onListenerDisconnected() called!")

        super.onListenerDisconnected()

        // Stops watching the provider while disconnected; the next onListenerConnected registers
        // it again.
        unregisterBadgeProviderContentObserver()
    }

    override fun onNotificationPosted(statusBarNotification: StatusBarNotification) {
        history.i(tag, "onNotificationPosted(${statusBarNotification.packageName}) called!")

        super.onNotificationPosted(statusBarNotification)
        // Notifications the view model rejects do not trigger a recount.
        if (!notificationViewModel.isValid(statusBarNotification)) return
        updateBadgeCount()
    }

    override fun onNotificationRankingUpdate(rankingMap: android.service.notification.NotificationListenerService.RankingMap?) {
        history.i(tag, "onNotificationRankingUpdate() called!")

        super.onNotificationRankingUpdate(rankingMap)
        // A ranking change always recounts, whether or not a ranking map was passed.
        updateBadgeCount()
    }

    override fun onNotificationRemoved(statusBarNotification: StatusBarNotification) {
        history.i(tag, "onNotificationRemoved(${statusBarNotification.packageName}) called!")

        super.onNotificationRemoved(statusBarNotification)
        // Applies the same filter as posting, so removing a rejected notification causes no
        // recount.
        if (!notificationViewModel.isValid(statusBarNotification)) return
        updateBadgeCount()
    }
}
