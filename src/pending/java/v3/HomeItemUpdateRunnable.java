/*
 * Defers one of two item-list notifications on a home item adapter to whenever the runnable is
 * run, by kind: items moved for 0, items removed otherwise.
 */
package v3;

import com.samsung.knox.launcher.home.view.HomeFragmentBase;
import com.samsung.knox.launcher.home.view.HomeItemAdapter;

public final class HomeItemUpdateRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeItemAdapter adapter;

    public /* synthetic */ HomeItemUpdateRunnable(HomeItemAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        HomeItemAdapter a = adapter;
        // The adapter is read when run, not when built, so it reflects the adapter's state at that
        // later moment.
        switch (kind) {
            case 0:
                HomeFragmentBase.notifyItemsMoved(a);
                return;
            default:
                HomeFragmentBase.notifyItemsRemoved(a);
                return;
        }
    }
}
