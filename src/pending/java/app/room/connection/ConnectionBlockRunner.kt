package app.room.connection

import Z0.o_2
import Z0.v_2
import f1.a_2

/**
 * Runs [block] on the raw connection behind the given transaction scope.
 */
internal class ConnectionBlockRunner(
    private val block: (a_2) -> Any?
) : suspend (o_2) -> Any? {
    override suspend fun invoke(connection: o_2): Any? {
        // Throws ClassCastException when the connection is not a v_2.
        return block.invoke((connection as v_2).d())
    }
}
