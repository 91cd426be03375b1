/*
 * Each constant is one kind of debug history and sets its own file count and size limits. Its dump
 * files come from a DumpFileController that Koin builds with the constant itself as the parameter.
 * writeMessage launches a coroutine on the injected global scope and io dispatcher, and that
 * coroutine sends the message into a channel. One consumer started in init drains the channel and
 * appends each message as a line to the controller's last dump file. Koin must be running before
 * any constant is first touched, because init resolves the scope and dispatcher at that moment.
 */
package com.samsung.knox.common.debug.dump

import com.samsung.knox.common.ext.use
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

enum class HistoryFileType : KoinComponent {
    Provisioning {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 100_000L
    },
    BackupRestore {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 200_000L
    },
    RemoteContent {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 200_000L
    },
    Launcher {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 100_000L
    },
    Application {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 200_000L
    },
    Coroutines {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 200_000L
    },
    ManagedConfig {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 100_000L
    },
    Shortcut {
        override val maxFileCount: Int
            get() = 3
        override val maxFileSize: Long
            get() = 100_000L
    };

    val dumpFiles: List<File>
        get() = dumpFileController.dumpFiles

    val lastDumpFile: File
        @Throws(IOException::class)
        get() = dumpFileController.lastDumpFile

    abstract val maxFileCount: Int
    abstract val maxFileSize: Long

    val dumpFileController by inject<DumpFileController>() {
        parametersOf(this)
    }

    private val coroutineScope by inject<CoroutineScope>(StringQualifier("global"))
    private val dispatcher by inject<CoroutineDispatcher>(StringQualifier("io"))

    /**
     * The channel has no capacity, so send suspends until the consumer takes the message;
     * writeMessage therefore sends from a launched coroutine instead of blocking the caller.
     */
    private val channel = Channel<String>()

    init {
        // Single consumer so messages are appended to the dump file one at a time
        coroutineScope.launch(dispatcher) {
            channel.consumeEach {
                writeMessageToFile(it)
            }
        }
    }

    /**
     * Returns at once. Concurrent calls each launch their own sender, so lines may reach the file
     * in a different order than the calls were made.
     */
    fun writeMessage(message: String) {
        coroutineScope.launch(dispatcher) {
            channel.send(message)
        }
    }

    private fun createBufferedWriter(writer: Writer): BufferedWriter {
        return getKoin().get {
            parametersOf(writer)
        }
    }

    private fun createFileWriter(file: File): FileWriter {
        return getKoin().get {
            parametersOf(file, true)
        }
    }

    /**
     * Opens and closes a new writer for every message and looks up lastDumpFile each time. Any
     * exception is only printed, so a failed write drops that one line while the consumer loop
     * keeps running.
     */
    private fun writeMessageToFile(message: String) {
        try {
            with(createFileWriter(dumpFileController.lastDumpFile)) {
                use {
                    createBufferedWriter(this).use {
                        it.append(message)
                        it.newLine()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
