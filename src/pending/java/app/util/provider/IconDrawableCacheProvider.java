/*
 * Returns one value from the icon drawable cache each time invoke runs, chosen by the kind fixed
 * at construction. Kind 0 gives the result of lookupUserBadeDrawable and any other kind the result
 * of lookupIconSize, both static methods given the stored cache.
 */
package app.util.provider;

import com.samsung.knox.launcher.util.IconDrawableCacheImpl;

public final class IconDrawableCacheProvider implements o4.a_2 {
    public final int kind;
    public final IconDrawableCacheImpl cache;

    public IconDrawableCacheProvider(IconDrawableCacheImpl cache, int kind) {
        this.kind = kind;
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        int selectedKind = kind;
        IconDrawableCacheImpl currentCache = cache;
        switch (selectedKind) {
            case 0:
                return IconDrawableCacheImpl.lookupUserBadeDrawable(currentCache);
            default:
                return IconDrawableCacheImpl.lookupIconSize(currentCache);
        }
    }
}
