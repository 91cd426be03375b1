/*
 * Maps a final integer set in the constructor to one static provider call: ServiceModule for 0 to
 * 26, and WrapperModule for 27, 28 and the default. invoke casts its two arguments to i6.a_2 and
 * f6.a_2, forwards them unchanged and returns the provider's result as Object. Each instance
 * therefore always reaches a single provider, and the class holds no other state.
 */
package app.di.factory;

import com.samsung.knox.common.di.module.ServiceModule;
import com.samsung.knox.common.di.module.WrapperModule;

/** Dispatches to one provider of ServiceModule (27) or WrapperModule (3), chosen by the selector. */
public final class ServiceWrapperProviderDispatch implements o4.c_2 {
    /**
     * Negative or large values are not rejected; any int outside 0 to 28 is handled by the default
     * branch.
     */
    public final int selector;
    public ServiceWrapperProviderDispatch(int selector) { this.selector = selector; }

    @Override
    public final Object invoke(Object scopeObj, Object paramsObj) {
        int selector = this.selector;
        // The casts run before the switch for every selector. A non-null argument of another type
        // therefore raises ClassCastException before any provider is chosen.
        i6.a_2 $this$scope = (i6.a_2) scopeObj;
        f6.a_2 bundle = (f6.a_2) paramsObj;
        switch (selector) {
            case 0: return ServiceModule.u($this$scope, bundle);
            case 1: return ServiceModule.F($this$scope, bundle);
            case 2: return ServiceModule.c($this$scope, bundle);
            case 3: return ServiceModule.t($this$scope, bundle);
            case 4: return ServiceModule.p($this$scope, bundle);
            case 5: return ServiceModule.o($this$scope, bundle);
            case 6: return ServiceModule.x($this$scope, bundle);
            case 7: return ServiceModule.z($this$scope, bundle);
            case 8: return ServiceModule.l($this$scope, bundle);
            case 9: return ServiceModule.D($this$scope, bundle);
            case 10: return ServiceModule.g($this$scope, bundle);
            case 11: return ServiceModule.e($this$scope, bundle);
            case 12: return ServiceModule.y($this$scope, bundle);
            case 13: return ServiceModule.m($this$scope, bundle);
            case 14: return ServiceModule.d($this$scope, bundle);
            case 15: return ServiceModule.G($this$scope, bundle);
            case 16: return ServiceModule.b($this$scope, bundle);
            case 17: return ServiceModule.n($this$scope, bundle);
            case 18: return ServiceModule.i($this$scope, bundle);
            case 19: return ServiceModule.C($this$scope, bundle);
            case 20: return ServiceModule.w($this$scope, bundle);
            case 21: return ServiceModule.j($this$scope, bundle);
            case 22: return ServiceModule.k($this$scope, bundle);
            case 23: return ServiceModule.h($this$scope, bundle);
            case 24: return ServiceModule.s($this$scope, bundle);
            case 25: return ServiceModule.q($this$scope, bundle);
            case 26: return ServiceModule.A($this$scope, bundle);
            case 27: return WrapperModule.Z($this$scope, bundle);
            case 28: return WrapperModule.T($this$scope, bundle);
            // The catch-all branch: selectors such as 29 or -1 both call WrapperModule.N.
            default: return WrapperModule.N($this$scope, bundle);
        }
    }
}
