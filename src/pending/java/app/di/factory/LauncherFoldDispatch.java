/*
 * Chooses one of thirty behaviours by an integer fixed at construction. Most selectors forward to
 * a static provider of WrapperModule (0 to 19), CustomizeModule (22 to 25) or LauncherModule (26
 * through the default), while 20 and 21 compute their result inline. Unlike the other dispatchers
 * here, each case does its own casts, so the expected argument types depend on the selector.
 * Provider cases take i6.a_2 and f6.a_2, and the two inline cases take a String or h_2 accumulator
 * with an e4.f_2 element.
 */
package app.di.factory;

import com.samsung.knox.common.di.module.WrapperModule;
import com.samsung.knox.launcher.di.module.CustomizeModule;
import com.samsung.knox.launcher.di.module.LauncherModule;

import e4.h_2;
import e4.i_2;

import p4.k;

/**
 * Dispatches to one provider of WrapperModule, CustomizeModule or LauncherModule, chosen by the selector.
 * Selectors 20 and 21 are context folds: joining elements into a string, and adding an element to a context.
 */
public final class LauncherFoldDispatch implements o4.c_2 {
    public final int selector;
    public LauncherFoldDispatch(int selector) { this.selector = selector; }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (selector) {
            case 0: return WrapperModule.v((i6.a_2) a, (f6.a_2) b);
            case 1: return WrapperModule.a0((i6.a_2) a, (f6.a_2) b);
            case 2: return WrapperModule.W((i6.a_2) a, (f6.a_2) b);
            case 3: return WrapperModule.E((i6.a_2) a, (f6.a_2) b);
            case 4: return WrapperModule.a((i6.a_2) a, (f6.a_2) b);
            case 5: return WrapperModule.d((i6.a_2) a, (f6.a_2) b);
            case 6: return WrapperModule.P((i6.a_2) a, (f6.a_2) b);
            case 7: return WrapperModule.g((i6.a_2) a, (f6.a_2) b);
            case 8: return WrapperModule.R((i6.a_2) a, (f6.a_2) b);
            case 9: return WrapperModule.i((i6.a_2) a, (f6.a_2) b);
            case 10: return WrapperModule.f((i6.a_2) a, (f6.a_2) b);
            case 11: return WrapperModule.G((i6.a_2) a, (f6.a_2) b);
            case 12: return WrapperModule.H((i6.a_2) a, (f6.a_2) b);
            case 13: return WrapperModule.y((i6.a_2) a, (f6.a_2) b);
            case 14: return WrapperModule.D((i6.a_2) a, (f6.a_2) b);
            case 15: return WrapperModule.M((i6.a_2) a, (f6.a_2) b);
            case 16: return WrapperModule.s((i6.a_2) a, (f6.a_2) b);
            case 17: return WrapperModule.O((i6.a_2) a, (f6.a_2) b);
            case 18: return WrapperModule.p((i6.a_2) a, (f6.a_2) b);
            case 19: return WrapperModule.t((i6.a_2) a, (f6.a_2) b);
            // Joins with a comma: an empty accumulator yields just the element's text, and
            // otherwise a separator is inserted. Folding elements X then Y starting from "" gives
            // "X" and then "X, Y".
            case 20: {
                String acc = (String) a;
                e4.f_2 element = (e4.f_2) b;
                k.e("acc", acc);
                k.e("element", element);
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            }
            case 21: {
                h_2 acc = (h_2) a;
                e4.f_2 element = (e4.f_2) b;
                k.e("acc", acc);
                k.e("element", element);
                // The rest of this case works only on acc with the element's key taken out, so any
                // entry acc held under that key does not come back in the result.
                h_2 minusKey = acc.minusKey(element.getKey());
                i_2 emptyCoroutineContext = i_2.d;
                // This is a reference comparison, so only the instance i_2.d counts as empty; in
                // that case the element is returned alone, without wrapping.
                if (minusKey == emptyCoroutineContext) {
                    return element;
                }
                e4.d_2 key = e4.d_2.d;
                e4.e_2 element2 = (e4.e_2) minusKey.get(key);
                // When nothing is stored under e4.d_2.d, the element is simply paired in front of
                // the remainder.
                if (element2 == null) {
                    return new e4.b_2(element, minusKey);
                }
                h_2 minusKey2 = minusKey.minusKey(key);
                // An entry found under e4.d_2.d is pulled out and rebuilt as the first component
                // of the outermost e4.b_2. It therefore sits at the head whether or not other
                // entries remain.
                return minusKey2 == emptyCoroutineContext ? new e4.b_2(element2, element) : new e4.b_2(element2, new e4.b_2(element, minusKey2));
            }
            case 22: return CustomizeModule.a((i6.a_2) a, (f6.a_2) b);
            case 23: return CustomizeModule.b((i6.a_2) a, (f6.a_2) b);
            case 24: return CustomizeModule.c((i6.a_2) a, (f6.a_2) b);
            case 25: return CustomizeModule.d((i6.a_2) a, (f6.a_2) b);
            case 26: return LauncherModule.H((i6.a_2) a, (f6.a_2) b);
            case 27: return LauncherModule.E((i6.a_2) a, (f6.a_2) b);
            case 28: return LauncherModule.x0((i6.a_2) a, (f6.a_2) b);
            // Every selector not matched above, for instance 29 or -3, calls LauncherModule.h.
            default: return LauncherModule.h((i6.a_2) a, (f6.a_2) b);
        }
    }
}
