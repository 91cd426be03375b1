/*
 * Registers the dump components in Koin as factories, so each lookup builds a new object, and
 * injectionTest checks that each binding resolves to its expected class. Three bindings take a
 * HistoryFileType as a lookup parameter. The two DumpWriter bindings share one type and are told
 * apart only by their qualifier.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import com.samsung.knox.common.debug.dump.AndroidDumpWriter
import com.samsung.knox.common.debug.dump.DumpFileController
import com.samsung.knox.common.debug.dump.DumpFileControllerImpl
import com.samsung.knox.common.debug.dump.DumpFileWriter
import com.samsung.knox.common.debug.dump.DumpReader
import com.samsung.knox.common.debug.dump.DumpReaderImpl
import com.samsung.knox.common.debug.dump.DumpWriter
import com.samsung.knox.common.debug.dump.HistoryFileType
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

class DumpModule : KoinModule {

    override fun getModule() = module {

        // The destructured parameter means a caller must pass a HistoryFileType through
        // parametersOf, or resolution fails.
        factory<DumpFileController> { (type: HistoryFileType) -> DumpFileControllerImpl(type) }
        factory<DumpWriter>(named("file")) { (type: HistoryFileType) -> DumpFileWriter(type) }
        factory<DumpWriter>(named("android")) { AndroidDumpWriter() }
        factory<DumpReader> { (type: HistoryFileType) -> DumpReaderImpl(type) }
    }

    override fun injectionTest(activity: Activity): Boolean {

        val fileController: DumpFileController = get { parametersOf(HistoryFileType.Provisioning) }
        assert(fileController is DumpFileControllerImpl)
        // Leaving out named here would not reach either writer, because both DumpWriter bindings
        // carry a qualifier and none is unqualified.
        val conditionalWriter: DumpWriter = get(named("file")) { parametersOf(HistoryFileType.BackupRestore) }
        assert(conditionalWriter is DumpFileWriter)
        val androidWriter: DumpWriter = get(named("android"))
        assert(androidWriter is AndroidDumpWriter)
        val dumpReader: DumpReader = get { parametersOf(HistoryFileType.Application) }
        assert(dumpReader is DumpReaderImpl)

        return true
    }
}
