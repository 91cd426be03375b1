/*
 * Maps an integer fixed at construction to one static provider call on AndroidModule or
 * CommonUtilModule, and passes on the two arguments it receives. The invoke method casts its first
 * argument to i6.a_2 and its second to f6.a_2, then switches on the selector. Each instance
 * therefore always reaches the same provider. No state is kept beyond the final selector, so one
 * instance can serve any number of calls.
 */
package app.di.factory;

import com.samsung.knox.common.di.module.AndroidModule;
import com.samsung.knox.common.di.module.CommonUtilModule;

/** Dispatches to one provider of AndroidModule (2) or CommonUtilModule (28), chosen by the selector. */
public final class AndroidCommonProviderDispatch implements o4.c_2 {
    /**
     * Values 0 and 1 reach AndroidModule and 2 to 28 reach CommonUtilModule. Nothing validates the
     * value, so negatives and anything above 28 land on the default branch.
     */
    public final int selector;
    public AndroidCommonProviderDispatch(int selector) { this.selector = selector; }

    @Override
    public final Object invoke(Object scopeObj, Object paramsObj) {
        int selector = this.selector;
        // Both casts run before the switch, whatever the selector is. A non-null argument of
        // another type throws ClassCastException, and null passes the casts unchanged.
        i6.a_2 $this$scope = (i6.a_2) scopeObj;
        f6.a_2 bundle = (f6.a_2) paramsObj;
        switch (selector) {
            case 0: return AndroidModule.H($this$scope, bundle);
            case 1: return AndroidModule.i($this$scope, bundle);
            case 2: return CommonUtilModule.E($this$scope, bundle);
            case 3: return CommonUtilModule.t($this$scope, bundle);
            case 4: return CommonUtilModule.H($this$scope, bundle);
            case 5: return CommonUtilModule.r($this$scope, bundle);
            case 6: return CommonUtilModule.n($this$scope, bundle);
            case 7: return CommonUtilModule.j($this$scope, bundle);
            case 8: return CommonUtilModule.U($this$scope, bundle);
            case 9: return CommonUtilModule.s($this$scope, bundle);
            case 10: return CommonUtilModule.J($this$scope, bundle);
            case 11: return CommonUtilModule.c0($this$scope, bundle);
            case 12: return CommonUtilModule.m($this$scope, bundle);
            case 13: return CommonUtilModule.C($this$scope, bundle);
            case 14: return CommonUtilModule.d0($this$scope, bundle);
            case 15: return CommonUtilModule.S($this$scope, bundle);
            case 16: return CommonUtilModule.w($this$scope, bundle);
            case 17: return CommonUtilModule.M($this$scope, bundle);
            case 18: return CommonUtilModule.f0($this$scope, bundle);
            case 19: return CommonUtilModule.i($this$scope, bundle);
            case 20: return CommonUtilModule.T($this$scope, bundle);
            case 21: return CommonUtilModule.f($this$scope, bundle);
            case 22: return CommonUtilModule.P($this$scope, bundle);
            case 23: return CommonUtilModule.F($this$scope, bundle);
            case 24: return CommonUtilModule.q($this$scope, bundle);
            case 25: return CommonUtilModule.z($this$scope, bundle);
            case 26: return CommonUtilModule.Q($this$scope, bundle);
            case 27: return CommonUtilModule.h($this$scope, bundle);
            case 28: return CommonUtilModule.X($this$scope, bundle);
            // Any selector outside 0 to 28 ends here: for example, -1 and 29 both call
            // CommonUtilModule.p.
            default: return CommonUtilModule.p($this$scope, bundle);
        }
    }
}
