package com.samsung.android.appseparation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.UserInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.appseparation.view.launcher.LauncherActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * The README's start command, not a test (surefire leaves it out unless -Dtest=Start names it).
 * Robolectric plays the system and creates the Application from the manifest; this host adds the
 * owner's managed profile holding the apps of -Dapps, launches the owner's launcher entry as the
 * launcher icon would and builds the activity that it starts as the profile's user. Or it starts
 * -Dintent (an activity of the manifest, or a broadcast action) with -Dextras, as user -Duser.
 * It prints the window's visible texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
class Start {
    private val app = RuntimeEnvironment.getApplication()
    private val profile = 10
    private val root = File(System.getProperty("root", "."))

    @Test
    fun start() {
        // The device as provisioning left it: the app's record of its profile, then the profile (in
        // this order, as the Application is up already and its start-up check removes a profile that
        // it has no record of).
        app.getSharedPreferences("ManageProvisioningPreferences", Context.MODE_PRIVATE).edit()
            .putInt("profile_user_id", profile).commit()
        val userManager = app.getSystemService(UserManager::class.java)!!
        val separated = UserInfo(profile, "Separated apps", UserInfo.FLAG_MANAGED_PROFILE or UserInfo.FLAG_INITIALIZED)
        // As on a device, each user of the group lists the whole group; the owner's call comes last
        // so that both keep the owner's group id.
        shadowOf(userManager).addProfile(profile, profile, separated)
        shadowOf(userManager).addProfile(profile, 0, userManager.getUserInfo(0))
        shadowOf(userManager).addProfile(0, profile, separated)
        apps().forEachIndexed { index, (label, name) -> install(index, label, name) }

        val target = System.getProperty("intent").orEmpty()
        val intent = Intent()
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        runAs(Integer.getInteger("user", 0))
        if (target.isEmpty()) {
            // As the launcher icon starts it; the activity it starts belongs to the profile's user.
            intent.setClassName(app, LauncherActivity::class.java.name).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
            val home = shadowOf(app).nextStartedActivity ?: error("The launcher entry started nothing")
            runAs(profile)
            show(home, apps().map { it.first })
        } else if (isActivity(target)) {
            show(intent.setClassName(app, target), emptyList())
        } else {
            app.sendBroadcast(intent.setAction(target).setPackage(app.packageName))
            settle(emptyList()) { "" }
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("Started activity: $it") }
            generateSequence { shadowOf(app).nextStartedService }.forEach { println("Started service: $it") }
        }
    }

    /** label=package or package, comma-separated, from -Dapps or from the file it names. */
    private fun apps(): List<Pair<String, String>> {
        val given = System.getProperty("apps").orEmpty()
        val list = root.resolve(given).takeIf { given.isNotEmpty() && it.isFile }?.readText() ?: given
        return list.split(',', '\n').map { it.trim() }.filter { it.isNotEmpty() }.map {
            val name = it.substringAfter('=')
            val label = if ('=' in it) it.substringBefore('=')
            else name.substringAfterLast('.').replaceFirstChar(Char::uppercase)
            label to name
        }
    }

    /** Installs a launchable app for the profile's user: its package and its launcher activity. */
    private fun install(index: Int, label: String, name: String) {
        val activity = ActivityInfo().apply {
            packageName = name
            this.name = "$name.MainActivity"
            nonLocalizedLabel = label
            exported = true
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                nonLocalizedLabel = label
                uid = UserHandle.getUid(profile, Process.FIRST_APPLICATION_UID + 100 + index)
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
                LauncherActivityInfoInternal(activity, IncrementalStatesInfo(false, 1f, 0), UserHandle.of(profile))
            )
        )
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(UserHandle.of(profile), info)
    }

    private fun isActivity(name: String) = try {
        app.packageManager.getActivityInfo(ComponentName(app, name), PackageManager.MATCH_DISABLED_COMPONENTS); true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** This process runs as the app's uid in that user, so the app's own user checks see it. */
    private fun runAs(user: Int) =
        ShadowProcess.setUid(UserHandle.getUid(user, UserHandle.getAppId(app.applicationInfo.uid)))

    /** Builds the activity of the intent, waits until its window settles, prints it and draws it. */
    private fun show(intent: Intent, expected: List<String>) {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        val window = activity.window.decorView
        val shown = settle(expected) { texts(window).joinToString("\n") }
        println("Screen of ${activityClass.simpleName} (user ${UserHandle.myUserId()}):\n$shown")
        (expected - shown.lines().toSet()).takeIf { it.isNotEmpty() }?.let { println("Not shown: $it") }
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = root.resolve("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.canonicalPath}")
    }

    /** Runs the main looper and its clock (for delayed work) until [read] holds [expected] and stays. */
    private fun settle(expected: List<String>, read: () -> String): String {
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

    private fun texts(view: View): List<String> = when {
        !view.isShown || view.alpha == 0f || view.width == 0 || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        // The collapsing app bar draws its title itself.
        view is CollapsingToolbarLayout -> listOfNotNull(view.title?.toString()) + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
