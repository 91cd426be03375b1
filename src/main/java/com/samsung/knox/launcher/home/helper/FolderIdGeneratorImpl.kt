package com.samsung.knox.launcher.home.helper

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.java.SystemWrapper
import com.samsung.knox.launcher.util.RepositoryUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class FolderIdGeneratorImpl : FolderIdGenerator, KoinComponent {

    companion object {
        // Subtracted from the current time before the id is derived
        private const val BASE_TIME = 1672531200L

        // Lowest bits of the time that are dropped
        private const val DROPPED_BITS = 3

        // Shifting left and back by this keeps only the low 31 bits, so the id is never negative
        private const val SIGN_CLEAR_SHIFT = 33
    }

    private val tag = FolderIdGeneratorImpl::class.java.simpleName
    private val history: History by inject(qualifier = StringQualifier("launcherHistory"))
    private val repositoryUtil by inject<RepositoryUtil>()
    private val systemWrapper by inject<SystemWrapper>()

    /**
     * Creates an id for a new folder from the current time.
     */
    private fun getNewFolderId(): Int {
        val currentTime = systemWrapper.currentTimeMillis()
        // The time is offset, then the low bits are dropped and only the low 31 bits kept, so the
        // id is never negative and the same id repeats within 8 ms.
        val folderId =
            ((currentTime - BASE_TIME) ushr DROPPED_BITS shl SIGN_CLEAR_SHIFT ushr SIGN_CLEAR_SHIFT).toInt()

        history.i(tag, "getLastParentId() - currentTime[$currentTime], folderId[$folderId]")
        return folderId
    }

    override suspend fun getNextFolderId(): Int {
        // Gives up after 100 tries with no free id instead of looping forever.
        val maxCount = 100

        var iterateCount = 0
        var folderId: Int
        while (true) {
            if (iterateCount >= maxCount) {
                throw IllegalStateException("getNextFolderId() - can't create folder id")
            }
            folderId = getNewFolderId()
            // An id is only used once no stored item has it.
            if (repositoryUtil.getItem(folderId) == null) break
            iterateCount++
        }
        history.i(tag, "getNextFolderId() - folderId[$folderId]")
        return folderId
    }
}
