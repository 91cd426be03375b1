/*
 * Turns an integer chosen at construction into one call of a static AndroidModule provider, and
 * forwards the two invoke arguments after casting them. The selector is final, so every call on a
 * given instance reaches the same provider, and the class keeps no other state. Thirty providers
 * can be reached: twenty-nine by an exact case and one as the default.
 */
package app.di.factory;

import com.samsung.knox.common.di.module.AndroidModule;

/** Dispatches to one AndroidModule provider, chosen by the selector. */
public final class AndroidProviderDispatch implements o4.c_2 {
    /**
     * Read on each invoke. Values 0 through 28 pick an explicit case, and any other int, such as
     * 30 or -5, falls to the default.
     */
    public final int selector;
    public AndroidProviderDispatch(int selector) { this.selector = selector; }

    @Override
    public final Object invoke(Object scopeObj, Object paramsObj) {
        int selector = this.selector;
        // The casts come before the switch, so a non-null argument of the wrong type fails with
        // ClassCastException before any provider runs.
        i6.a_2 $this$scope = (i6.a_2) scopeObj;
        f6.a_2 it = (f6.a_2) paramsObj;
        switch (selector) {
                        case 0: return AndroidModule.o($this$scope, it);
            case 1: return AndroidModule.B($this$scope, it);
            case 2: return AndroidModule.a($this$scope, it);
            case 3: return AndroidModule.s($this$scope, it);
            case 4: return AndroidModule.e($this$scope, it);
            case 5: return AndroidModule.a0($this$scope, it);
            case 6: return AndroidModule.m($this$scope, it);
            case 7: return AndroidModule.p($this$scope, it);
            case 8: return AndroidModule.t($this$scope, it);
            case 9: return AndroidModule.n($this$scope, it);
            case 10: return AndroidModule.W($this$scope, it);
            case 11: return AndroidModule.O($this$scope, it);
            case 12: return AndroidModule.C($this$scope, it);
            case 13: return AndroidModule.u($this$scope, it);
            case 14: return AndroidModule.x($this$scope, it);
            case 15: return AndroidModule.f($this$scope, it);
            case 16: return AndroidModule.E($this$scope, it);
            case 17: return AndroidModule.h($this$scope, it);
            case 18: return AndroidModule.I($this$scope, it);
            case 19: return AndroidModule.S($this$scope, it);
            case 20: return AndroidModule.d($this$scope, it);
            case 21: return AndroidModule.v($this$scope, it);
            case 22: return AndroidModule.z($this$scope, it);
            case 23: return AndroidModule.c($this$scope, it);
            case 24: return AndroidModule.w($this$scope, it);
            case 25: return AndroidModule.U($this$scope, it);
            case 26: return AndroidModule.l($this$scope, it);
            case 27: return AndroidModule.G($this$scope, it);
            case 28: return AndroidModule.b($this$scope, it);
            // The catch-all branch returns AndroidModule.A for every selector not matched above.
            default: return AndroidModule.A($this$scope, it);
                    }
    }
}
