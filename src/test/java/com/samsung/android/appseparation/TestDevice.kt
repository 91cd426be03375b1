package com.samsung.android.appseparation

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.UserInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.appseparation.provider.AppSeparationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * The device that the start command and the tests give the app: the owner (user 0) and its managed
 * profile, the profile's apps, and the app's providers reachable as content://<userId>@<authority>.
 */
object TestDevice {
    const val PROFILE = 10
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /**
     * The device as provisioning left it: the app's record of its profile, then the profile (in this
     * order, as the Application is up already and its start-up check removes a profile that it has
     * no record of).
     */
    fun addProfile() {
        app.getSharedPreferences("ManageProvisioningPreferences", Context.MODE_PRIVATE).edit()
            .putInt("profile_user_id", PROFILE).commit()
        val userManager = app.getSystemService(UserManager::class.java)!!
        val separated = UserInfo(PROFILE, "Separated apps", UserInfo.FLAG_MANAGED_PROFILE or UserInfo.FLAG_INITIALIZED)
        // As on a device, each user of the group lists the whole group; the owner's call comes last
        // so that both keep the owner's group id.
        shadowOf(userManager).addProfile(PROFILE, PROFILE, separated)
        shadowOf(userManager).addProfile(PROFILE, 0, userManager.getUserInfo(0))
        shadowOf(userManager).addProfile(0, PROFILE, separated)
    }

    /** Installs a launchable app for the profile's user: its package and its launcher activity. */
    fun install(index: Int, label: String, name: String) {
        val activity = ActivityInfo().apply {
            packageName = name
            this.name = "$name.MainActivity"
            nonLocalizedLabel = label
            exported = true
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                nonLocalizedLabel = label
                uid = UserHandle.getUid(PROFILE, Process.FIRST_APPLICATION_UID + 100 + index)
            }
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = activity.applicationInfo
            activities = arrayOf(activity)
        })
        val info = ReflectionHelpers.callConstructor(
            LauncherActivityInfo::class.java,
            from(Context::class.java, app),
            from(
                LauncherActivityInfoInternal::class.java,
                LauncherActivityInfoInternal(activity, IncrementalStatesInfo(false, 1f, 0), UserHandle.of(PROFILE))
            )
        )
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(UserHandle.of(PROFILE), info)
    }

    /** This process runs as the app's uid in that user, so the app's own user checks see it. */
    fun runAs(user: Int) =
        ShadowProcess.setUid(UserHandle.getUid(user, UserHandle.getAppId(app.applicationInfo.uid)))

    /**
     * Registers the app's own provider under <user>@<authority> for each user, as the cross-user
     * calls address it (Robolectric looks providers up by the literal authority); each call runs as
     * that user, as it would in that user's process.
     */
    fun registerProviders(vararg users: Int = intArrayOf(0, PROFILE)) {
        val provider = Robolectric.setupContentProvider(AppSeparationProvider::class.java)
        for (user in users) {
            ShadowContentResolver.registerProviderInternal(
                "$user@com.samsung.android.appseparation.internal.provider", AsUser(user, provider)
            )
        }
    }

    private class AsUser(private val user: Int, private val provider: ContentProvider) : ContentProvider() {
        private fun <T> asUser(block: () -> T): T {
            val uid = Process.myUid()
            runAs(user)
            try {
                return block()
            } finally {
                ShadowProcess.setUid(uid)
            }
        }

        override fun onCreate() = true
        override fun call(method: String, arg: String?, extras: Bundle?) = asUser { provider.call(method, arg, extras) }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            asUser { provider.query(uri, projection, selection, args, order) }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
            asUser { provider.update(uri, values, selection, args) }
        override fun insert(uri: Uri, values: ContentValues?) = asUser { provider.insert(uri, values) }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = asUser { provider.delete(uri, selection, args) }
        override fun getType(uri: Uri) = provider.getType(uri)
    }

    /** Runs the main looper and its clock (for delayed work) until [read] holds [expected] and stays. */
    fun settle(expected: List<String>, read: () -> String): String {
        var last = read()
        var same = 0
        val deadline = System.currentTimeMillis() + 20_000
        while ((same < 20 || !last.lines().containsAll(expected)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            val now = read()
            same = if (now == last) same + 1 else 0
            last = now
        }
        return last
    }

    /** The texts a person sees in [view]: shown TextViews and the collapsing app bar's title. */
    fun texts(view: View): List<String> = when {
        !view.isShown || view.alpha == 0f || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // The collapsing app bar draws its title itself.
        view is CollapsingToolbarLayout -> listOfNotNull(view.title?.toString()) + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown TextView in [view] that reads [text]. */
    fun find(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * The profile's home with apps of these labels (packages com.example.<label>), started as the
     * owner's launcher entry starts it and built as the profile's user, once it lists them.
     */
    fun startHome(vararg labels: String): android.app.Activity {
        addProfile()
        registerProviders()
        labels.forEachIndexed { index, label -> install(index, label, "com.example.${label.lowercase()}") }
        runAs(0)
        val launcher = android.content.Intent(app, com.samsung.android.appseparation.view.launcher.LauncherActivity::class.java)
            .setAction(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(com.samsung.android.appseparation.view.launcher.LauncherActivity::class.java, launcher).setup()
        val intent = shadowOf(app).nextStartedActivity
        runAs(PROFILE)
        val home = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent)
            .setup().get()
        settle(labels.toList()) { texts(home.window.decorView).joinToString("\n") }
        return home
    }
}
