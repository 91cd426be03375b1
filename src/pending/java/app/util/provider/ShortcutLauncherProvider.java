/*
 * Returns one value from the shortcut launcher helper each time invoke runs, chosen by the kind
 * fixed at construction. Kind 0 gives the result of isOwnerOf and any other kind the result of
 * getProfileIdOf, both static calls that take the stored launcher.
 */
package app.util.provider;

import com.samsung.knox.launcher.util.ShortcutLauncherImpl;

public final class ShortcutLauncherProvider implements o4.a_2 {
    public final int kind;
    public final ShortcutLauncherImpl launcher;

    public ShortcutLauncherProvider(ShortcutLauncherImpl launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        int selectedKind = kind;
        ShortcutLauncherImpl currentLauncher = launcher;
        switch (selectedKind) {
            case 0:
                return ShortcutLauncherImpl.isOwnerOf(currentLauncher);
            default:
                return ShortcutLauncherImpl.getProfileIdOf(currentLauncher);
        }
    }
}
