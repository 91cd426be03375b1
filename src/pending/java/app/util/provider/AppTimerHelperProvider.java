/*
 * Returns one value from the app timer helper each time invoke runs, chosen by the kind fixed at
 * construction. Kind 0 yields the helper's content resolver and any other kind its user id, each
 * read through a static accessor that takes the stored helper.
 */
package app.util.provider;

import com.samsung.knox.launcher.util.AppTimerHelperImpl;

public final class AppTimerHelperProvider implements o4.a_2 {
    public final int kind;
    public final AppTimerHelperImpl helper;

    public AppTimerHelperProvider(AppTimerHelperImpl helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        int selectedKind = kind;
        AppTimerHelperImpl currentHelper = helper;
        switch (selectedKind) {
            case 0:
                return AppTimerHelperImpl.contentResolverOf(currentHelper);
            default:
                return AppTimerHelperImpl.myUserIdOf(currentHelper);
        }
    }
}
