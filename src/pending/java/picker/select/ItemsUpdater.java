/*
 * One-argument function holding an ItemsHost. invoke checks that its argument is a non-null
 * Boolean, reads the host's items model and returns Unit.INSTANCE.
 */
package picker.select;

import a4.Unit;

import app.info.AppInfo2;

import items.ItemsModel;

import o4.Function1;
import p4.Lambda;

public final class ItemsUpdater extends Lambda implements Function1 {
    public final int kind;
    public final ItemsHost host;

    public ItemsUpdater(ItemsHost host) {
        super(1);
        this.kind = 0;
        this.host = host;
    }

    public ItemsUpdater(ItemsHost host, AppInfo2 info) {
        super(1);
        this.kind = 1;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds take the same steps, so the constructor used does not change the result.
        switch (this.kind) {
            case 0:
                {
                    ((Boolean) obj).getClass();
                    ItemsModel model = this.host.items;
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Boolean) obj).getClass();
                    ItemsModel model = this.host.items;
                    return Unit.INSTANCE;
                }
        }
    }
}
