/*
 * Routes a dialog button click to one of three static handlers, chosen by the kind given at
 * construction, passing along the stored target and payload with the dialog and the clicked button
 * value.
 */
package v3;

import android.content.DialogInterface;

import com.samsung.knox.launcher.databinding.AddAppsAlertDialogBinding;
import com.samsung.knox.launcher.home.view.FolderShortcutActivity;
import com.samsung.knox.launcher.home.view.addapps.AddAppsAlertDialogFragment;
import com.samsung.knox.launcher.model.AppInfo;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int kind;
    /**
     * Its runtime type depends on kind: a folder shortcut activity for kinds 0 and 1, the add-apps
     * dialog fragment otherwise; a mismatch fails with ClassCastException on click.
     */
    public final Object target;
    public final Object payload;

    public /* synthetic */ DialogClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface p0, int value) {
        // Any kind other than 0 or 1, including negatives, ends up in the OK handler of the
        // add-apps dialog.
        switch (kind) {
            case 0:
                FolderShortcutActivity.onRemoveConfirmed((FolderShortcutActivity) target, (AppInfo) payload, p0, value);
                return;
            case 1:
                FolderShortcutActivity.onRemoveCancelled((FolderShortcutActivity) target, (AppInfo) payload, p0, value);
                return;
            default:
                AddAppsAlertDialogFragment.onOkClicked((AddAppsAlertDialogFragment) target, (AddAppsAlertDialogBinding) payload, p0, value);
                return;
        }
    }
}
