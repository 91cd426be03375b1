/*
 * Runs the app by hand on a Robolectric device. It first sets up the managed profile, the per-user
 * providers and the apps named by system properties. Then it does one of three things: it follows
 * the launcher entry into the screen that entry starts, it builds one named activity of the
 * manifest, or it sends a named broadcast and prints whatever that starts. Both screen paths go
 * through show, which waits in TestDevice.settle until the window's texts stop changing, prints
 * them and renders the decor view to a PNG under the root directory. The profile and providers
 * must exist before any app is installed or started, and runAs sets the calling user before each
 * step.
 */
package com.samsung.android.appseparation

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.UserHandle
import com.samsung.android.appseparation.view.launcher.LauncherActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
    private val profile = TestDevice.PROFILE
    /**
     * Base for both the -Dapps file and the PNG path; without -Droot it is the working directory.
     */
    private val root = File(System.getProperty("root", "."))

    @Test
    fun start() {
        TestDevice.addProfile()
        TestDevice.registerProviders()
        // The index gives each app its own uid in the profile (see TestDevice.install), so the
        // order of -Dapps decides which uid each app gets.
        apps().forEachIndexed { index, (label, name) -> TestDevice.install(index, label, name) }

        val target = System.getProperty("intent").orEmpty()
        val intent = Intent()
        // Only entries holding '=' count, and the split is at the first '=': "a=1,b,k=x=y" gives
        // extra a="1" and extra k="x=y", and drops b. All values are strings.
        System.getProperty("extras").orEmpty().split(',').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        // Integer.getInteger also falls back to 0, the owner, when -Duser is not a number.
        TestDevice.runAs(Integer.getInteger("user", 0))
        if (target.isEmpty()) {
            // As the launcher icon starts it; the activity it starts belongs to the profile's user.
            intent.setClassName(app, LauncherActivity::class.java.name).setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // setup runs create, start and resume; the launcher entry does not show a screen of
            // its own, so the screen to show is taken from the activity it started.
            Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
            val home = shadowOf(app).nextStartedActivity ?: error("The launcher entry started nothing")
            // The home is built with the profile's uid, as its started intent would run in that
            // user.
            TestDevice.runAs(profile)
            // The labels are the expected lines, so settle also waits until every label is shown.
            show(home, apps().map { it.first })
        } else if (isActivity(target)) {
            // A manifest activity is built from the bare intent with nothing expected, so show
            // only waits for its texts to stop changing.
            show(intent.setClassName(app, target), emptyList())
        } else {
            app.sendBroadcast(intent.setAction(target).setPackage(app.packageName))
            // The empty reader never changes, so this runs exactly 20 rounds: 2 s of looper clock
            // and about 1 s of real time, enough for receivers and their posted work.
            TestDevice.settle(emptyList()) { "" }
            // generateSequence ends at the first null, and each read removes the intent it
            // returns, so the queue is drained completely; activities are drained first, then
            // services.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("Started activity: $it") }
            generateSequence { shadowOf(app).nextStartedService }.forEach { println("Started service: $it") }
        }
    }

    /** label=package or package, comma-separated, from -Dapps or from the file it names. */
    private fun apps(): List<Pair<String, String>> {
        val given = System.getProperty("apps").orEmpty()
        // If -Dapps names an existing file under root, the file's contents are the list; otherwise
        // the property value itself is the list.
        val list = root.resolve(given).takeIf { given.isNotEmpty() && it.isFile }?.readText() ?: given
        // Commas and newlines both separate entries, so a file may hold one per line; blank
        // entries are skipped.
        return list.split(',', '\n').map { it.trim() }.filter { it.isNotEmpty() }.map {
            val name = it.substringAfter('=')
            // Without '=', the label is the last package segment with its first letter
            // capitalized: "com.example.mail" gives "Mail".
            val label = if ('=' in it) it.substringBefore('=')
            else name.substringAfterLast('.').replaceFirstChar(Char::uppercase)
            label to name
        }
    }

    private fun isActivity(name: String) = try {
        // MATCH_DISABLED_COMPONENTS also finds disabled activities; any name the app has no
        // activity for is handled as a broadcast action.
        app.packageManager.getActivityInfo(ComponentName(app, name), PackageManager.MATCH_DISABLED_COMPONENTS); true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Builds the activity of the intent, waits until its window settles, prints it and draws it. */
    private fun show(intent: Intent, expected: List<String>) {
        // The intent must carry an explicit component; loading the class by name lets any activity
        // of the app be built.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        val window = activity.window.decorView
        // Returns once every expected line is present and the texts stay unchanged for 20 rounds,
        // or after 20 s with whatever was last read.
        val shown = TestDevice.settle(expected) { TestDevice.texts(window).joinToString("\n") }
        println("Screen of ${activityClass.simpleName} (user ${UserHandle.myUserId()}):\n$shown")
        (expected - shown.lines().toSet()).takeIf { it.isNotEmpty() }?.let { println("Not shown: $it") }
        // The bitmap takes the decor view's laid-out size, which follows the w360dp-h780dp
        // qualifiers of the Config.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val png = root.resolve("target/start-screen.png")
        // PNG is lossless, so the quality value of 100 has no effect; the file is overwritten on
        // every run.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.canonicalPath}")
    }
}
