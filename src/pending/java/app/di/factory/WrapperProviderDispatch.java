/*
 * Dispatches one call to a static WrapperModule provider picked by an integer fixed at
 * construction. Both invoke arguments are cast to i6.a_2 and f6.a_2 and then forwarded. The switch
 * covers twenty-nine explicit values and a default, so thirty providers can be reached from this
 * class. No state besides the final selector exists, so one instance can be called repeatedly and
 * always reaches the same provider.
 */
package app.di.factory;

import com.samsung.knox.common.di.module.WrapperModule;

/** Dispatches to one WrapperModule provider, chosen by the selector. */
public final class WrapperProviderDispatch implements o4.c_2 {
    /**
     * Values 0 to 28 match explicit cases, and every other int, including negative ones, takes the
     * default.
     */
    public final int selector;
    public WrapperProviderDispatch(int selector) { this.selector = selector; }

    @Override
    public final Object invoke(Object scopeObj, Object paramsObj) {
        int selector = this.selector;
        // Casting before the switch makes a non-null argument of the wrong type fail with
        // ClassCastException whatever the selector is. Null arguments reach the provider as they
        // are.
        i6.a_2 $this$scope = (i6.a_2) scopeObj;
        f6.a_2 bundle = (f6.a_2) paramsObj;
        switch (selector) {
            case 0: return WrapperModule.V($this$scope, bundle);
            case 1: return WrapperModule.n($this$scope, bundle);
            case 2: return WrapperModule.U($this$scope, bundle);
            case 3: return WrapperModule.q($this$scope, bundle);
            case 4: return WrapperModule.z($this$scope, bundle);
            case 5: return WrapperModule.c($this$scope, bundle);
            case 6: return WrapperModule.w($this$scope, bundle);
            case 7: return WrapperModule.X($this$scope, bundle);
            case 8: return WrapperModule.m($this$scope, bundle);
            case 9: return WrapperModule.I($this$scope, bundle);
            case 10: return WrapperModule.S($this$scope, bundle);
            case 11: return WrapperModule.Q($this$scope, bundle);
            case 12: return WrapperModule.o($this$scope, bundle);
            case 13: return WrapperModule.k($this$scope, bundle);
            case 14: return WrapperModule.L($this$scope, bundle);
            case 15: return WrapperModule.j($this$scope, bundle);
            case 16: return WrapperModule.J($this$scope, bundle);
            case 17: return WrapperModule.e($this$scope, bundle);
            case 18: return WrapperModule.B($this$scope, bundle);
            case 19: return WrapperModule.l($this$scope, bundle);
            case 20: return WrapperModule.A($this$scope, bundle);
            case 21: return WrapperModule.F($this$scope, bundle);
            case 22: return WrapperModule.x($this$scope, bundle);
            case 23: return WrapperModule.u($this$scope, bundle);
            case 24: return WrapperModule.b($this$scope, bundle);
            case 25: return WrapperModule.K($this$scope, bundle);
            case 26: return WrapperModule.Y($this$scope, bundle);
            case 27: return WrapperModule.h($this$scope, bundle);
            case 28: return WrapperModule.C($this$scope, bundle);
            // For example, a selector of 29 or 500 returns WrapperModule.r.
            default: return WrapperModule.r($this$scope, bundle);
        }
    }
}
