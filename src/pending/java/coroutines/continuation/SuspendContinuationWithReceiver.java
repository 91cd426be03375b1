/*
 * Built from a continuation and a context, and returns each result unchanged after passing it to
 * c6.c_2.i0.
 */
package coroutines.continuation;

import e4.h_2;

public final class SuspendContinuationWithReceiver extends g4.c_2 {
    @Override
    public final Object invokeSuspend(Object result) {
        c6.c_2.i0(result);
        return result;
    }

    public SuspendContinuationWithReceiver(e4.c_2 continuation, h_2 context) {
        super(continuation, context);
    }
}
