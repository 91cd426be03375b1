/*
 * Turns a one-argument callback on a launcher recycler view into either a vertical scroll check
 * (kind 0) or a smooth scroll by the given amount (any other kind).
 */
package v3;

import com.samsung.knox.launcher.home.view.LauncherRecyclerView;

import o4.ParametersSource;

public final class LauncherRecyclerCallback implements ParametersSource {
    public final /* synthetic */ int kind;
    public final /* synthetic */ LauncherRecyclerView recyclerView;

    public /* synthetic */ LauncherRecyclerCallback(LauncherRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // The cast unboxes to int, so null throws NullPointerException here, whereas the
                // default's Integer cast lets null reach the scroll method.
                int v = (int) value;
                return LauncherRecyclerView.isScrollableVerticallyBy(recyclerView, v);
            }
            default:
                return LauncherRecyclerView.scrollSmoothlyBy(recyclerView, (Integer) value);
        }
    }
}
