/*
 * Runs block on a writable connection through TransactionRunner. transactional is false only when
 * the database is in compatibility mode and already inside a transaction, and then block runs
 * directly on the connection.
 */
package app.room.connection

import G5.x_2
import X0.H_2
import f1.a_2

internal class ConnectionUseRunner(
    private val database: H_2,
    private val block: (a_2) -> Any?,
) : suspend (x_2) -> Any? {
    override suspend fun invoke(scope: x_2): Any? {
        // A new transaction is opened unless a compatibility-mode transaction is already running
        val transactional = !database.inCompatibilityMode() || !database.inTransaction()
        return database.useConnection(
            isReadOnly = false,
            block = TransactionRunner(
                transactional = transactional,
                database = database,
                block = block
            )
        )
    }
}
