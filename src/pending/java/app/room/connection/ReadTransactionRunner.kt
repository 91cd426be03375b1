/*
 * Gets a connection with the given read-only flag and hands it to DeferredTransactionRunner.
 * exclusive decides whether a transaction is opened, and readOnly makes that transaction DEFERRED
 * rather than IMMEDIATE.
 */
package app.room.connection

import G5.x_2
import X0.H_2
import f1.a_2

internal class ReadTransactionRunner(
    private val database: H_2,
    private val readOnly: Boolean,
    private val exclusive: Boolean,
    private val block: (a_2) -> Any?,
) : suspend (x_2) -> Any? {
    override suspend fun invoke(scope: x_2): Any? {
        val runner = DeferredTransactionRunner(
            database = database,
            block = block,
            transactional = exclusive,
            deferred = readOnly
        )
        return database.useConnection(
            isReadOnly = readOnly,
            block = runner
        )
    }
}
