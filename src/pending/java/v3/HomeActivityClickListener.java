/*
 * Routes a view click to either the uninstall or the disable handler of a home activity, passing
 * along the clicked view.
 */
package v3;

import android.view.View;

import com.samsung.knox.launcher.home.view.HomeActivityBase;

public final class HomeActivityClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeActivityBase activity;

    public /* synthetic */ HomeActivityClickListener(HomeActivityBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        HomeActivityBase a = activity;
        // Only kind 0 uninstalls; any other value, e.g. 1 or 7, triggers the disable handler, so a
        // wrong kind makes a click disable rather than uninstall.
        switch (kind) {
            case 0:
                HomeActivityBase.onUninstallClick(a, view);
                return;
            default:
                HomeActivityBase.onDisableClick(a, view);
                return;
        }
    }
}
