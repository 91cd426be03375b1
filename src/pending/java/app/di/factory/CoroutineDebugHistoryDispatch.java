/*
 * Selects one static provider among six modules by an integer fixed at construction, and forwards
 * the two invoke arguments to it. Selectors run in contiguous blocks per module: 0 to 4
 * CoroutineModule, 5 to 9 DebugModule, 10 to 13 DumpModule, 14 to 21 HistoryModule, 22
 * SamsungModule, and 23 through the default ServiceModule. Both arguments are cast once before the
 * switch, and the class keeps no state beyond the final selector.
 */
package app.di.factory;

import com.samsung.knox.common.di.module.CoroutineModule;
import com.samsung.knox.common.di.module.DebugModule;
import com.samsung.knox.common.di.module.DumpModule;
import com.samsung.knox.common.di.module.HistoryModule;
import com.samsung.knox.common.di.module.SamsungModule;
import com.samsung.knox.common.di.module.ServiceModule;

/**
 * Dispatches to one provider of CoroutineModule(5), DebugModule(5), DumpModule(4), HistoryModule(8),
 * SamsungModule(1) or ServiceModule(7), chosen by the selector.
 */
public final class CoroutineDebugHistoryDispatch implements o4.c_2 {
    /**
     * Each value maps to exactly one provider; for example, only 14 reaches HistoryModule.b.
     * Inserting a case in the middle would renumber every case after it.
     */
    public final int selector;
    public CoroutineDebugHistoryDispatch(int selector) { this.selector = selector; }

    @Override
    public final Object invoke(Object scopeObj, Object paramsObj) {
        int selector = this.selector;
        // The casts come before the switch, so a non-null argument of the wrong type throws
        // ClassCastException whatever the selector is.
        i6.a_2 $this$scope = (i6.a_2) scopeObj;
        f6.a_2 bundle = (f6.a_2) paramsObj;
        switch (selector) {
            case 0: return CoroutineModule.c($this$scope, bundle);
            case 1: return CoroutineModule.d($this$scope, bundle);
            case 2: return CoroutineModule.b($this$scope, bundle);
            case 3: return CoroutineModule.a($this$scope, bundle);
            case 4: return CoroutineModule.e($this$scope, bundle);
            case 5: return DebugModule.e($this$scope, bundle);
            case 6: return DebugModule.a($this$scope, bundle);
            case 7: return DebugModule.c($this$scope, bundle);
            case 8: return DebugModule.b($this$scope, bundle);
            case 9: return DebugModule.d($this$scope, bundle);
            case 10: return DumpModule.b($this$scope, bundle);
            case 11: return DumpModule.a($this$scope, bundle);
            case 12: return DumpModule.c($this$scope, bundle);
            case 13: return DumpModule.d($this$scope, bundle);
            case 14: return HistoryModule.b($this$scope, bundle);
            case 15: return HistoryModule.h($this$scope, bundle);
            case 16: return HistoryModule.c($this$scope, bundle);
            case 17: return HistoryModule.a($this$scope, bundle);
            case 18: return HistoryModule.f($this$scope, bundle);
            case 19: return HistoryModule.g($this$scope, bundle);
            case 20: return HistoryModule.d($this$scope, bundle);
            case 21: return HistoryModule.e($this$scope, bundle);
            case 22: return SamsungModule.a($this$scope, bundle);
            case 23: return ServiceModule.r($this$scope, bundle);
            case 24: return ServiceModule.E($this$scope, bundle);
            case 25: return ServiceModule.H($this$scope, bundle);
            case 26: return ServiceModule.B($this$scope, bundle);
            case 27: return ServiceModule.f($this$scope, bundle);
            case 28: return ServiceModule.v($this$scope, bundle);
            // Every selector outside 0 to 28, such as 29 or -1, returns ServiceModule.a.
            default: return ServiceModule.a($this$scope, bundle);
        }
    }
}
