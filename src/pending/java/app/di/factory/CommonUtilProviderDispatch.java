/*
 * Routes a call to one of thirty static CommonUtilModule providers, picked by the integer given to
 * the constructor. invoke casts its first argument to i6.a_2 and its second to f6.a_2, forwards
 * both unchanged to the chosen provider and returns that provider's result as Object. The selector
 * never changes, so one instance always serves one provider, and the class holds no other state.
 */
package app.di.factory;

import com.samsung.knox.common.di.module.CommonUtilModule;

/** Dispatches to one CommonUtilModule provider, chosen by the selector. */
public final class CommonUtilProviderDispatch implements o4.c_2 {
    /**
     * The explicit cases cover 0 to 28, and the default branch takes every other value. A selector
     * of 100 therefore behaves exactly like 29.
     */
    public final int selector;
    public CommonUtilProviderDispatch(int selector) { this.selector = selector; }

    @Override
    public final Object invoke(Object scopeObj, Object paramsObj) {
        int selector = this.selector;
        // Both casts happen once, before the switch, for all cases. A null argument passes through
        // to the provider, while a non-null argument of another type throws ClassCastException.
        i6.a_2 $this$scope = (i6.a_2) scopeObj;
        f6.a_2 bundle = (f6.a_2) paramsObj;
        switch (selector) {
            case 0: return CommonUtilModule.b0($this$scope, bundle);
            case 1: return CommonUtilModule.O($this$scope, bundle);
            case 2: return CommonUtilModule.G($this$scope, bundle);
            case 3: return CommonUtilModule.N($this$scope, bundle);
            case 4: return CommonUtilModule.y($this$scope, bundle);
            case 5: return CommonUtilModule.K($this$scope, bundle);
            case 6: return CommonUtilModule.u($this$scope, bundle);
            case 7: return CommonUtilModule.Z($this$scope, bundle);
            case 8: return CommonUtilModule.I($this$scope, bundle);
            case 9: return CommonUtilModule.d($this$scope, bundle);
            case 10: return CommonUtilModule.g($this$scope, bundle);
            case 11: return CommonUtilModule.k($this$scope, bundle);
            case 12: return CommonUtilModule.a0($this$scope, bundle);
            case 13: return CommonUtilModule.v($this$scope, bundle);
            case 14: return CommonUtilModule.A($this$scope, bundle);
            case 15: return CommonUtilModule.D($this$scope, bundle);
            case 16: return CommonUtilModule.a($this$scope, bundle);
            case 17: return CommonUtilModule.l($this$scope, bundle);
            case 18: return CommonUtilModule.L($this$scope, bundle);
            case 19: return CommonUtilModule.c($this$scope, bundle);
            case 20: return CommonUtilModule.b($this$scope, bundle);
            case 21: return CommonUtilModule.o($this$scope, bundle);
            case 22: return CommonUtilModule.e($this$scope, bundle);
            case 23: return CommonUtilModule.B($this$scope, bundle);
            case 24: return CommonUtilModule.W($this$scope, bundle);
            case 25: return CommonUtilModule.e0($this$scope, bundle);
            case 26: return CommonUtilModule.V($this$scope, bundle);
            case 27: return CommonUtilModule.Y($this$scope, bundle);
            case 28: return CommonUtilModule.R($this$scope, bundle);
            // Reached for any selector outside 0 to 28, including negative values.
            default: return CommonUtilModule.x($this$scope, bundle);
        }
    }
}
