/*
 * Drives the badge-count notification listener on the simulated profile from end to end. Two apps
 * are written to the item database and the listener is connected. A notification for Mail with
 * number 3, ranked so that it may show a badge, must then raise Mail's count to 3 while Notes
 * stays at 0, and removing it must bring Mail back to 0. The counts are read from the database as
 * "label=count" lines and compared once TestDevice.settle returns them.
 */
package com.samsung.knox.launcher.badgecount.service

import android.app.Notification
import android.os.UserHandle
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.room.ItemDao
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@RunWith(RobolectricTestRunner::class)
class NotificationListenerServiceTest {

    @Test
    fun aNotificationOfAnAppOnHomeSetsItsBadgeCountAndItsRemovalClearsIt() {
        TestDevice.addProfile()
        TestDevice.runAs(TestDevice.PROFILE)
        val dao = GlobalContext.get().get<ItemDao>()
        runBlocking {
            dao.insertAppList(listOf("Mail", "Notes").mapIndexed { index, label ->
                val name = "com.example.${label.lowercase()}"
                // The positional arguments are id, package name, activity name and label. Index 0
                // and 1 give Mail at position 0 and Notes at position 1.
                Item(index + 1, name, "$name.Main", label, position = index, userType = UserType.USER_PROFILE)
            })
        }
        // Reads the profile's rows on every call, so each settle poll sees the latest database
        // writes.
        val counts = { runBlocking { dao.getItemListAsUser(UserType.USER_PROFILE) }.joinToString("\n") { "${it.label}=${it.badgeCount}" } }

        val service = Robolectric.buildService(NotificationListenerService::class.java).create().bind().get()
        service.onListenerConnected()
        // Lets the work started by connecting run before anything is posted; no particular text is
        // awaited.
        TestDevice.settle(emptyList()) { "" }

        val notification = Notification.Builder(TestDevice.app, "mail").setNumber(3).build()
        // Posted for com.example.mail under the profile's user handle, which matches the Mail row.
        // The key built from these fields is what ties the notification to the ranking below.
        val posted = StatusBarNotification(
            "com.example.mail", "com.example.mail", 1, null, 10100, 0, 0, notification, UserHandle.of(TestDevice.PROFILE), 0L
        )
        shadowOf(service).addActiveNotification(posted)
        // The system's ranking lets the notification show a badge.
        val ranking = Ranking()
        ReflectionHelpers.setField(ranking, "mKey", posted.key)
        ReflectionHelpers.setField(ranking, "mShowBadge", true)
        // The shadow's ranking map is replaced with one that holds only this ranking, so a lookup
        // of the posted key reports a badge. Reflection is needed because these Ranking fields and
        // the RankingMap constructor are not public.
        ReflectionHelpers.setField(
            shadowOf(service), "emptyRankingMap",
            ReflectionHelpers.callConstructor(RankingMap::class.java, from(Array<Ranking>::class.java, arrayOf(ranking)))
        )
        service.onNotificationPosted(posted)
        assertEquals("Mail=3\nNotes=0", TestDevice.settle(listOf("Mail=3"), counts))

        // Cancelling first removes the notification from the shadow's active list, so that list no
        // longer holds it when onNotificationRemoved runs.
        service.cancelNotification(posted.key)
        service.onNotificationRemoved(posted)
        assertEquals("Mail=0\nNotes=0", TestDevice.settle(listOf("Mail=0"), counts))
    }
}
