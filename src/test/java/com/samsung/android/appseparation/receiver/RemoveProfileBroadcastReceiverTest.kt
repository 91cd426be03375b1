/*
 * Starts from a profile that the app has no record of, with a restriction set, and fires the
 * remove alarm's PendingIntent taken from the Koin graph. It follows two stages through one state
 * string: first the profile is removed while the restriction stays, then a user-removed broadcast
 * clears the restriction. Each stage settles until the string matches and stays unchanged.
 */
package com.samsung.android.appseparation.receiver

import android.content.Context
import android.content.Intent
import android.os.UserHandle
import android.os.UserManager
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.util.CommonIntentUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoveProfileBroadcastReceiverTest {

    @Test
    fun theAlarmForAnAbnormalProfileRemovesItAndClearsTheRestrictions() {
        val app = TestDevice.app
        // GlobalContext.get needs a Koin graph that is already started, here by the app's
        // Application.
        val koin = GlobalContext.get()
        // A profile that provisioning left without the app's record of it.
        TestDevice.addProfile()
        // clear removes every key, including the profile_user_id that addProfile has just written.
        app.getSharedPreferences("ManageProvisioningPreferences", Context.MODE_PRIVATE).edit().clear().commit()
        val restrictions = koin.get<Preference>(named("AppSepRestriction"))
        restrictions.setBoolean("DisallowUninstall", true)
        val userManager = app.getSystemService(UserManager::class.java)!!
        // Both facts go into one string, so settle waits for the pair together; before the alarm
        // it reads "profile=true restriction=true".
        val state = {
            "profile=${UserHandle.of(TestDevice.PROFILE) in userManager.userProfiles} restriction=${restrictions.getBoolean("DisallowUninstall", false)}"
        }

        koin.get<CommonIntentUtil>().getRemoveAlarmIntentByUOSPendingIntent().send()
        // The worker removes the profile; the system then tells the app that the user is gone.
        assertEquals("profile=false restriction=true", TestDevice.settle(listOf("profile=false restriction=true"), state))
        // The broadcast carries no extras.
        app.sendBroadcast(Intent(Intent.ACTION_USER_REMOVED))
        assertEquals("profile=false restriction=false", TestDevice.settle(listOf("profile=false restriction=false"), state))
    }
}
