/*
 * Carries out the launcher's shortcut work in one of two ways: it hands a request to the
 * cross-profile caller, or it acts locally through the shortcut manager helper. Requests that
 * carry an Item become bundles through the shortcut creator and are then forwarded. Incoming
 * bundles are unpacked into a parcelable Shortcut, whose shortcut info is then updated or pinned.
 * Removal picks its path on each call, based on which package is the default launcher. Several
 * suspend entry points move their work onto the IO dispatcher, and the history log records
 * outcomes and failures.
 */
package com.samsung.knox.launcher.shortcut

import android.os.Bundle
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.device.ProfileIdHelper
import com.samsung.knox.common.wrapper.knox.EnterpriseKnoxManagerWrapper
import com.samsung.knox.launcher.provider.ShortcutCrossProfileCaller
import com.samsung.knox.launcher.shortcut.helper.ShortcutContentHelper
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools

internal class ShortcutUtilImpl : ShortcutUtil, KoinComponent {

    private val tag = "ShortcutUtilImpl"

    private val history : History by inject(StringQualifier("launcherHistory"))
    private val shortcutCrossProfileCaller: ShortcutCrossProfileCaller by inject()
    private val shortcutManagerHelper : ShortcutManagerHelper by inject()
    private val shortcutCreator : ShortcutCreator by inject()
    private val dispatcherProvider : DispatcherProvider by inject()
    private val enterpriseKnoxManagerWrapper: EnterpriseKnoxManagerWrapper by inject()
    private val shortcutContentHelper: ShortcutContentHelper by inject()
    private val profileIdHelper: ProfileIdHelper by inject()

    /**
     * Resolved once, on first use by deleteShortcutAtHome, and reused after that.
     */
    private val profileId by lazy { profileIdHelper.getProfileId() }

    /**
     * Queries the cross-profile caller on every call, with no caching, and needs an exact
     * package-name match. A null or any other launcher gives false.
     */
    private fun isSamsungLauncherDefault() : Boolean {

        val defaultLauncher = shortcutCrossProfileCaller.getDefaultLauncher()
        history.i(tag, "isSamsungLauncher() - default launcher [$defaultLauncher]")

        return defaultLauncher ==  "com.sec.android.app.launcher"
    }

    /**
     * Not suspending and has no exception handling, so it runs on the caller's thread and lets
     * failures from bundle creation or the cross-profile call propagate.
     */
    override fun updateShortcutView(item : Item) {
        val bundle = shortcutCreator.getShortcutBundle(item)
        shortcutCrossProfileCaller.updateShortcutView(bundle)
    }

    override suspend fun updateShortcutsFromPackageChanged() = withContext(dispatcherProvider.io) {
        shortcutCrossProfileCaller.updateShortcuts()
    }

    override suspend fun getShortcutList(bundle: Bundle) : Bundle {
        return shortcutCreator.getShortcutList(bundle)
    }

    override suspend fun addShortcut(app: Item) {
        withContext(dispatcherProvider.io) {
            history.i(tag, "addShortcut($app)")

            // A failure while building or sending the bundle is logged and swallowed, so the
            // caller cannot tell whether the shortcut was added.
            try {
                val bundle = shortcutCreator.getShortcutBundle(app)
                shortcutCrossProfileCaller.addShortcut(bundle)
            } catch(e : Exception) {
                history.t(e)
                history.e(tag, "addShortcut() - occur exception[${e.message}]")
            }
        }
    }

    override suspend fun removeShortcuts(removeApps: List<Item>) {
        withContext(dispatcherProvider.io) {
            // Apps are removed in list order, and the default-launcher check runs again for each
            // app. An empty list does nothing.
            removeApps.forEach { app->
                removeShortcut(app.id.toString(),
                    app.packageName,
                    app.activityName)
            }
        }
    }

    /**
     * If the bundle lacks a Shortcut under the "Shortcut" key, the call is logged and ignored. An
     * IllegalArgumentException from the shortcut manager becomes only a warning.
     */
    override suspend fun updateShortcutView(bundle: Bundle) {
        val shortcut = parseShortcut(bundle) ?: run {
            history.e(tag, "updateShortcutView() - shortcut is null!")
            return
        }

        try {
            shortcutManagerHelper.updateShortcuts(listOf(shortcut.createShortcutInfo()))
        } catch (e: IllegalArgumentException) {
            history.w(tag, "updateShortcutView() - ${e.message}")
        }
    }

    override suspend fun updateShortcuts() {
        shortcutManagerHelper.updateShortcutsInfo()
    }

    override suspend fun requestPinShortcut(bundle: Bundle) {
        val shortcut = parseShortcut(bundle) ?: run {
            history.e(tag, "requestPinShortcut() - shortcut is null!")
            return
        }

        // Unlike updateShortcutView, this call is not wrapped in a try, so any exception from
        // pinning reaches the caller.
        shortcutManagerHelper.requestPinShortcut(shortcut.createShortcutInfo())
    }

    override suspend fun removeShortcut(removedApp : Item) {
        withContext(dispatcherProvider.io) {
            removeShortcut(removedApp.id.toString(),
                removedApp.packageName,
                removedApp.activityName)
        }
    }

    /**
     * The id is used only by the shortcut manager path. The package and activity names are used
     * only by the Knox home-screen path.
     */
    private fun removeShortcut(id: String, packageName: String, activityName: String) {

        if (isSamsungLauncherDefault()) {
            removeShortcutAPI(id)
        } else {
            deleteShortcutAtHome(packageName, activityName)
        }

    }

    private fun deleteShortcutAtHome(packageName: String, activityName: String) {
        try {
            // Only IllegalArgumentException is caught here. Any other exception from the Knox
            // wrapper propagates up through removeShortcut.
            val result = enterpriseKnoxManagerWrapper.deleteShortcutAtHome(profileId, packageName, activityName)
            history.i(tag, "deleteShortcutAtHome() - app[${packageName}], result[$result]")
        } catch (e: IllegalArgumentException) {
            history.e(tag, "deleteShortcutAtHome() - app[${packageName}], exception[${e.message}]")
        }
    }

    private fun parseShortcut(bundle: Bundle) : Shortcut? {
        // The class loader must be set before reading, or the Shortcut parcelable cannot be
        // unmarshalled from the bundle.
        bundle.classLoader = Shortcut::class.java.classLoader
        return bundle.getParcelable("Shortcut", Shortcut::class.java)
    }

    private fun removeShortcutAPI(id: String) {
        val bundle = createRemoveShortcutBundleAsShortcutManager(id)
        shortcutCrossProfileCaller.removeShortcut(bundle)
    }

    private fun createRemoveShortcutBundleAsShortcutManager(id: String): Bundle {
        // Each removal takes its Bundle from Koin and fills it with the shortcut activity
        // component under "component" and the id under "shortcut_id".
        val bundle = getKoin().get<Bundle>()
        bundle.putParcelable("component", shortcutContentHelper.getShortcutActivityComponent())
        bundle.putString("shortcut_id", id)

        return bundle
    }

    /**
     * Resolves from the default global Koin context, which also serves the inject delegates above.
     */
    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }
}
