/*
 * Adapts two SideMarginActivity static methods to the one-argument o4.b_2 interface. The argument
 * is cast to Integer; $arity 0 calls applyAppBarHeight, and any other value calls
 * applyHorizontalPadding.
 */
package app.launcher.dispatch;

import com.samsung.knox.common.view.SideMarginActivity;

public final class SideMarginDispatcher implements o4.b_2 {
    public final int $arity;
    public final SideMarginActivity activity;

    public SideMarginDispatcher(SideMarginActivity sideMarginActivity, int i) {
        this.$arity = i;
        this.activity = sideMarginActivity;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.$arity;
        SideMarginActivity sideMarginActivity = this.activity;
        Integer value = (Integer) p0;
        switch (i) {
            case 0:
                return SideMarginActivity.applyAppBarHeight(sideMarginActivity, value);
            default:
                return SideMarginActivity.applyHorizontalPadding(sideMarginActivity, value);
        }
    }
}
