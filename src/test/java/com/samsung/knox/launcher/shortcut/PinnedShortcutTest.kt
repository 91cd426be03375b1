/*
 * Pins a profile user's app through ShortcutUtil while running as TestDevice.PROFILE, then reads
 * ShortcutManager's pinned shortcuts back: the label, and a launch intent aimed at
 * LauncherActivity that carries the item's id, package, activity and user. It then relabels the
 * same Item and passes it to updateShortcutView, which must change the pinned label. ShortcutUtil
 * comes from Koin's global context, so Koin must already be started when it is fetched.
 */
package com.samsung.knox.launcher.shortcut

import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import com.samsung.android.appseparation.TestDevice
import com.samsung.android.appseparation.view.launcher.LauncherActivity
import com.samsung.knox.common.ext.toByteArray
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinnedShortcutTest {

    @Test
    fun aProfileAppPinnedToTheOwnersHomeOpensTheLauncherEntryAndTakesANewLabel() {
        TestDevice.addProfile()
        TestDevice.registerProviders()
        TestDevice.runAs(TestDevice.PROFILE)
        val shortcutUtil = GlobalContext.get().get<ShortcutUtil>()
        val shortcutManager = TestDevice.app.getSystemService(ShortcutManager::class.java)!!
        // Joins all pinned labels one per line, so a second shortcut would add a line and break an
        // equality with a single label.
        val labels = { shortcutManager.pinnedShortcuts.joinToString("\n") { it.shortLabel.toString() } }
        val icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).toByteArray()
        val item = Item(7, "com.example.mail", "com.example.mail.Main", "Mail", icon, userType = UserType.USER_PROFILE)

        // As the quick menu's Add to home does it in the profile: add_shortcut to the owner's provider.
        runBlocking { shortcutUtil.addShortcut(item) }
        assertEquals("Mail", TestDevice.settle(listOf("Mail"), labels))
        val intent = shortcutManager.pinnedShortcuts.single().intent!!
        assertEquals(LauncherActivity::class.java.name, intent.component!!.className)
        assertEquals(true, intent.getBooleanExtra("FromShortcut", false))
        // The Item's id 7 is expected back as the string "7", not as an int extra.
        assertEquals("7", intent.getStringExtra("AppId"))
        assertEquals("com.example.mail", intent.getStringExtra("PackageName"))
        assertEquals("com.example.mail.Main", intent.getStringExtra("ActivityName"))
        assertEquals(TestDevice.PROFILE, intent.getIntExtra("UserId", -1))

        // update_shortcut_view, as a renamed app sends it.
        item.label = "Work mail"
        shortcutUtil.updateShortcutView(item)
        assertEquals("Work mail", TestDevice.settle(listOf("Work mail"), labels))
    }
}
