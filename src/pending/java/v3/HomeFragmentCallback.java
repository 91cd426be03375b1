/*
 * Dispatches a one-argument callback to one of 19 static handlers on a home fragment, chosen by
 * the kind fixed at construction. The handlers cover icon animation, intents, dialogs, the no-apps
 * and select-all views, back handling and drag-and-drop item changes. Each case casts the value to
 * the type its handler takes and returns that handler's result.
 */
package v3;

import com.samsung.knox.launcher.home.constant.MovingItemInfo;
import com.samsung.knox.launcher.home.view.HomeFragmentBase;

import a4.NotificationMessage;
import a4.Unit;
import c.LayoutState;
import o4.ParametersSource;

import java.util.List;

public final class HomeFragmentCallback implements ParametersSource {
    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeFragmentBase fragment;

    public /* synthetic */ HomeFragmentCallback(HomeFragmentBase fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 to 17 each map to one handler; 18 and every value outside 0 to 17 reach the
        // remove-items default, so adding a case must take a new number, not reuse the default's.
        switch (kind) {
            case 0:
                return HomeFragmentBase.animateIconTranslation(fragment, (NotificationMessage) value);
            case 1:
                return HomeFragmentBase.startIntent(fragment, (NotificationMessage) value);
            case 2:
                return HomeFragmentBase.showAddAppsDialog(fragment, (Unit) value);
            case 3:
                return HomeFragmentBase.finishIfRequested(fragment, (Boolean) value);
            case 4:
                return HomeFragmentBase.updateNoAppsVisibility(fragment, (Boolean) value);
            case 5:
                return HomeFragmentBase.updateNoAppsDetailText(fragment, (String) value);
            case 6:
                return HomeFragmentBase.onInvalidateMenu(fragment, (Boolean) value);
            case 7:
                return HomeFragmentBase.launchUninstall(fragment, (NotificationMessage) value);
            case 8:
                return HomeFragmentBase.showHiddenAppDialog(fragment, (Unit) value);
            case 9:
                return HomeFragmentBase.updateSelectAllLayout(fragment, (Boolean) value);
            case 10:
                return HomeFragmentBase.updateSelectAllText(fragment, (String) value);
            // Unlike the Boolean casts in kinds 3, 4, 6 and 9, this cast unboxes, so a null value
            // throws NullPointerException here instead of reaching the handler.
            case 11: {
                boolean v = (boolean) value;
                return HomeFragmentBase.selectAllItems(fragment, v);
            }
            case 12:
                return HomeFragmentBase.handleBackPressed(fragment, (LayoutState) value);
            case 13:
                return HomeFragmentBase.updateItemList(fragment, (NotificationMessage) value);
            case 14:
                // The list is a raw type, so its element type is not checked here; a wrong element
                // type only fails inside the handler.
                return HomeFragmentBase.onItemsDropped(fragment, (List) value);
            case 15:
                return HomeFragmentBase.onItemsReleased(fragment, (List) value);
            case 16:
                return HomeFragmentBase.resetDraggingItems(fragment, (Unit) value);
            case 17:
                return HomeFragmentBase.moveItem(fragment, (MovingItemInfo) value);
            default:
                return HomeFragmentBase.removeItems(fragment, (List) value);
        }
    }
}
