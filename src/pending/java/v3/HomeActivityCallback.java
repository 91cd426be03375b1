/*
 * Turns a one-argument callback into one of four static updates on a home activity, chosen by the
 * kind fixed at construction, casting the value to the type that update expects.
 */
package v3;

import com.samsung.knox.launcher.home.constant.BottomBarMenuState;
import com.samsung.knox.launcher.home.view.HomeActivityBase;

import a4.NotificationMessage;
import a4.Unit;
import o4.ParametersSource;

public final class HomeActivityCallback implements ParametersSource {
    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeActivityBase activity;

    public /* synthetic */ HomeActivityCallback(HomeActivityBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 expects a Boolean, 1 a notification message, 2 a Unit; each cast throws
        // ClassCastException on a wrong type, while null passes through to the handler.
        switch (kind) {
            case 0:
                return HomeActivityBase.updateBottomBarVisibility(activity, (Boolean) value);
            case 1:
                return HomeActivityBase.onOpenFolderIntent(activity, (NotificationMessage) value);
            case 2:
                return HomeActivityBase.onCollapseAppBar(activity, (Unit) value);
            // Every kind from 3 upward, and any negative one, updates the bottom bar menu.
            default:
                return HomeActivityBase.updateBottomBarMenu(activity, (BottomBarMenuState) value);
        }
    }
}
