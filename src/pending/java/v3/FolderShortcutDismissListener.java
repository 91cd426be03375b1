/*
 * Passes a dialog dismissal on to the folder shortcut activity held here, together with the
 * dismissed dialog.
 */
package v3;

import android.content.DialogInterface;

import com.samsung.knox.launcher.home.view.FolderShortcutActivity;

public final class FolderShortcutDismissListener implements DialogInterface.OnDismissListener {
    public final /* synthetic */ FolderShortcutActivity activity;

    public /* synthetic */ FolderShortcutDismissListener(FolderShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface p0) {
        // Runs on every dismissal, whether the dialog closed through a button or otherwise.
        FolderShortcutActivity.onRemoveDialogDismissed(activity, p0);
    }
}
