/*
 * Function object bound to an AllAppsSelectableItem that does one of two things with a Boolean
 * argument, chosen by kind. Kind 0 pushes the value down to every item in its selectableItemList;
 * any other kind ignores the value and has the item update its all-apps status.
 */
package picker.select;

import a4.Unit;

import androidx.picker.loader.select.AllAppsSelectableItem;
import androidx.picker.loader.select.SelectableItem;

import java.util.Iterator;

import o4.Function1;
import p4.Lambda;

public final class AllAppsSelectionSetter extends Lambda implements Function1 {
    public final int kind;
    public final AllAppsSelectableItem item;

    public AllAppsSelectionSetter(AllAppsSelectableItem item, int kind) {
        super(1);
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean allAppsValue = (Boolean) obj;
                // The unboxed result is discarded, but unboxing makes a null argument fail with
                // NullPointerException before any item is touched.
                allAppsValue.booleanValue();
                Iterator it = this.item.selectableItemList.iterator();
                while (it.hasNext()) {
                    ((SelectableItem) it.next()).setValueSilence$picker_app_release(allAppsValue);
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                this.item.updateAllAppsStatus();
                return Unit.INSTANCE;
        }
    }
}
