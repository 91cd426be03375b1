/*
 * Lazily supplies a view part for an item view holder by kind: kind 0 asks the adapter's create
 * step, 1 to 3 inflate the outline, badge number or badge dot, and the rest inflate the check box.
 */
package v3;

import com.samsung.knox.launcher.home.view.HomeItemAdapter;
import com.samsung.knox.launcher.home.view.ItemViewHolder;

import o4.Function0;

public final class ItemViewHolderProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ItemViewHolder holder;

    public /* synthetic */ ItemViewHolderProvider(ItemViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ItemViewHolder h = holder;
        // Kind 0 is the only case that goes through the adapter rather than the holder itself.
        switch (kind) {
            case 0:
                return HomeItemAdapter.invokeCreateViewHolder(h);
            case 1:
                return ItemViewHolder.inflateAppOutline(h);
            case 2:
                return ItemViewHolder.inflateBadgeNumber(h);
            case 3:
                return ItemViewHolder.inflateBadgeDot(h);
            // Any kind from 4 upward, or below 0, inflates the check box.
            default:
                return ItemViewHolder.inflateAppCheckBox(h);
        }
    }
}
