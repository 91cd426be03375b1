/*
 * Runs block directly when transactional is false. Otherwise it runs block through connection.a as
 * a DEFERRED or IMMEDIATE transaction, chosen by deferred.
 */
package app.room.connection

import X0.H_2
import X0.U_2
import X0.V_2
import Z0.v_2
import f1.a_2

internal class DeferredTransactionRunner(
    private val database: H_2,
    private val block: (a_2) -> Any?,
    private val transactional: Boolean,
    private val deferred: Boolean,
) : suspend (V_2) -> Any? {
    override suspend fun invoke(connection: V_2): Any? {
        if (!transactional) {
            return block.invoke((connection as v_2).d())
        }
        val type = if (deferred) U_2.DEFERRED else U_2.IMMEDIATE
        // The invalidation-tracker calls before and after happen only for IMMEDIATE transactions,
        // and each one only if connection.b() is false when it is checked.
        if (!deferred && !(connection.b())) {
            database.invalidationTracker.a()
        }
        val result = connection.a(type, ConnectionBlockRunner(block))
        if (!deferred && !(connection.b())) {
            val invalidationTracker = database.invalidationTracker
            invalidationTracker.c.e(invalidationTracker.f, invalidationTracker.g)
        }
        return result
    }
}
