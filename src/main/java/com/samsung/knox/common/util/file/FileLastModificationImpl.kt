/*
 * Holds two dependencies resolved lazily from Koin: a History logger picked by name and a
 * SemRCMWrapper, each fetched once on first access.
 */
package com.samsung.knox.common.util.file

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SemRCMWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class FileLastModificationImpl : KoinComponent, FileLastModification {
    private val tag: String = "FileLastModificationImpl"


    /**
     * A History registered under the name remoteContentHistory must exist in Koin, or the first
     * read throws.
     */
    private val history: History by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        get(qualifier = named("remoteContentHistory"))
    }


    /**
     * Resolved by type alone, with no qualifier.
     */
    private val semRCMWrapper: SemRCMWrapper by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }






}
