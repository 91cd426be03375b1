/*
 * Forwards a one-argument callback on a folder activity either to setting the action bar title
 * text (kind 0) or to toggling whether the action bar is editable (any other kind).
 */
package v3;

import com.samsung.knox.launcher.home.view.FolderActivity;

import o4.ParametersSource;

public final class FolderActivityCallback implements ParametersSource {
    public final /* synthetic */ int kind;
    public final /* synthetic */ FolderActivity activity;

    public /* synthetic */ FolderActivityCallback(FolderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return FolderActivity.setActionBarTitleText(activity, (String) value);
            default: {
                // The cast unboxes, so a null value throws NullPointerException here, while a null
                // title in kind 0 passes through to the setter.
                boolean v = (boolean) value;
                return FolderActivity.setActionBarEditable(activity, v);
            }
        }
    }
}
