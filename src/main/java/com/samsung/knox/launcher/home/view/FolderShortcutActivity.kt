/*
 * Runs a folder shortcut through ShortcutLauncher and, when the launcher says the shortcut must
 * go, asks the user to confirm removal. The dialog waits for the launcher's
 * showRemoveShortcutDialog event. Remove deletes the shortcut in lifecycleScope, Cancel hands the
 * item to cancel, and any dismissal finishes the activity.
 */
package com.samsung.knox.launcher.home.view

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.model.AppInfo
import com.samsung.knox.launcher.util.ShortcutLauncher

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

internal class FolderShortcutActivity :
    AppCompatActivity(),
    KoinComponent {

    private val tag = "FolderShortcutActivity"

    private val history: History by inject(named("launcherHistory"))

    /**
     * parametersOf(this) hands this activity to the ShortcutLauncher definition.
     */
    private val shortcutLauncher: ShortcutLauncher by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        history.d(tag, "onCreate()")

        // finish() doesn't return from onCreate, so the removal check below runs even after a
        // failed launch.
        if (!shortcutLauncher.launchActivityAsShortcut()) {
            finish()
        }

        if (!shortcutLauncher.needRemoveShortcut()) {
            finish()
        } else {
            removeShortcut()
        }
    }

    private fun removeShortcut() {
        // The dialog appears only when the launcher posts an item, and the observer is tied to
        // this activity's lifecycle.
        shortcutLauncher.showRemoveShortcutDialog.observe(this, EventObserver { showRemoveShortcutDialog(it) })
    }

    private fun removeShortcut(appInfo: AppInfo) {
        // Running in lifecycleScope means the suspend removal is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            shortcutLauncher.removeShortcut(appInfo)
        }
    }

    private fun showRemoveShortcutDialog(appInfo: AppInfo) {
        history.i(tag, "showDeleteShortcutDialog()")

        AlertDialog.Builder(this)
            .setTitle(R.string.shortcut_remove_dialog_title)
            .setMessage(R.string.shortcut_remove_dialog_body)
            .setPositiveButton(R.string.remove) { _, _ -> removeShortcut(appInfo) }
            .setNegativeButton(R.string.cancel) { _, _ -> shortcutLauncher.cancel(appInfo) }
            .setOnDismissListener { finish() }
            .show()
    }
}
