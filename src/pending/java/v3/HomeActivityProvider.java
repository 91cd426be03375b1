/*
 * Supplies a lazily requested value from a home activity, returning either a new app bar state,
 * the app bar state flag or an inflated view binding, by kind.
 */
package v3;

import com.samsung.knox.launcher.home.view.HomeActivityBase;

import o4.Function0;

public final class HomeActivityProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeActivityBase activity;

    public /* synthetic */ HomeActivityProvider(HomeActivityBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HomeActivityBase a = activity;
        // Kinds 0 and 1 select the app bar results; every other kind, such as 2 or 5, inflates the
        // view binding.
        switch (kind) {
            case 0:
                return HomeActivityBase.createAppBarState(a);
            case 1:
                return HomeActivityBase.getAppBarStateFlag(a);
            default:
                return HomeActivityBase.inflateViewBinding(a);
        }
    }
}
