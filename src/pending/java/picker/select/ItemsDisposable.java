/*
 * Disposable that, when disposed, hands its stored handle and item list to the static e method of
 * AllAppsSelectableItem when kind is 0, or of CategorySelectableItem for any other kind.
 */
package picker.select;

import G5.Disposable;

import androidx.picker.loader.select.AllAppsSelectableItem;
import androidx.picker.loader.select.CategorySelectableItem;

import java.util.ArrayList;

public final class ItemsDisposable implements Disposable {
    public final int kind;
    public final Disposable handle;
    public final ArrayList items;

    /**
     * Neither argument is copied, so the same list object is passed on at dispose time.
     */
    public ItemsDisposable(Disposable handle, ArrayList items, int kind) {
        this.kind = kind;
        this.handle = handle;
        this.items = items;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                AllAppsSelectableItem.e(this.handle, this.items);
                return;
            default:
                CategorySelectableItem.e(this.handle, this.items);
                return;
        }
    }
}
