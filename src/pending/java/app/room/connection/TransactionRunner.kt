/*
 * Works like DeferredTransactionRunner with deferred fixed to false. When transactional, block
 * runs in an IMMEDIATE transaction through ConnectionBlockInvoker. Before and after it, the
 * invalidation tracker is called whenever connection.b() is false; otherwise block gets the raw
 * connection directly.
 */
package app.room.connection

import X0.H_2
import X0.U_2
import X0.V_2
import Z0.v_2
import f1.a_2

internal class TransactionRunner(
    private val transactional: Boolean,
    private val database: H_2,
    private val block: (a_2) -> Any?,
) : suspend (V_2) -> Any? {
    override suspend fun invoke(connection: V_2): Any? {
        if (!transactional) {
            return block.invoke((connection as v_2).d())
        }
        val type = U_2.IMMEDIATE
        if (!(connection.b())) {
            database.invalidationTracker.a()
        }
        val result = connection.a(type, ConnectionBlockInvoker(block))
        if (!(connection.b())) {
            val invalidationTracker = database.invalidationTracker
            invalidationTracker.c.e(invalidationTracker.f, invalidationTracker.g)
        }
        return result
    }
}
