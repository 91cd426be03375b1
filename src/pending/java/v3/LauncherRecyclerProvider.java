/*
 * Supplies a value lazily from a launcher recycler view by kind: a full-visibility check for 0,
 * its layout view model for 1, and its launcher state view model otherwise.
 */
package v3;

import com.samsung.knox.launcher.home.view.LauncherRecyclerView;

import o4.Function0;

public final class LauncherRecyclerProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ LauncherRecyclerView recyclerView;

    public /* synthetic */ LauncherRecyclerProvider(LauncherRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        LauncherRecyclerView r = recyclerView;
        // Every kind beyond 1, and any negative one, resolves the launcher state view model.
        switch (kind) {
            case 0:
                return LauncherRecyclerView.checkFullyVisible(r);
            case 1:
                return LauncherRecyclerView.resolveLayoutViewModel(r);
            default:
                return LauncherRecyclerView.resolveLauncherStateViewModel(r);
        }
    }
}
