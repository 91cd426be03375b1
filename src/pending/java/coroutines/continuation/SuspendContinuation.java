/*
 * Passes each resumed result to c6.c_2.i0, then returns it unchanged.
 */
package coroutines.continuation;

import g4.g_2;

public final class SuspendContinuation extends g_2 {
    @Override
    public final Object invokeSuspend(Object result) {
        c6.c_2.i0(result);
        return result;
    }

    public SuspendContinuation(e4.c_2 continuation) {
        super(continuation);
    }
}
