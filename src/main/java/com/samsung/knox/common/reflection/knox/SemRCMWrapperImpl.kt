/*
 * Reaches hidden SemRemoteContentManager file operations through reflection. Each Inner method
 * looks up its target by exact parameter types, makes it accessible, and invokes it on a
 * Koin-resolved manager. Nothing here catches exceptions, so any lookup or invocation failure
 * propagates out of reflectionTest, the only caller. reflectionTest runs a chunked copy and
 * cancels session 0, then queries, copies and deletes a file for the current user.
 */
package com.samsung.knox.common.reflection.knox

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.app.Activity
import android.os.Bundle
import android.os.UserHandle

import com.samsung.android.knox.SemRemoteContentManager
import com.samsung.knox.common.reflection.test.ReflectionTest
import com.samsung.android.framework.semGetMyUserId

class SemRCMWrapperImpl : SemRCMWrapper, KoinComponent, ReflectionTest {

    /**
     * Resolved from Koin on first use through lazy, so construction does not depend on the manager
     * being registered.
     */
    private val semRemoteContentManager: SemRemoteContentManager by lazy{ get() }

    override fun reflectionTest(activity: Activity) {
        val userId = semGetMyUserId()

        // Copies from the current user's container to container 0 with offset 0, length 100,
        // session id 0 and deleteSrc true. The returned Int is ignored.
        copyChunksInner(userId, "test", 0, "test", 0, 100, 0, true)
        // Cancels session 0, the same id given to copyChunks just before.
        cancelCopyChunksInner(0)
        getFileInfoInner("test", userId)
        copyFileInner(userId, "test", 0, "test")
        deleteFileInner("test", userId)
    }

    private fun cancelCopyChunksInner(sessionId: Long) {
        val method = Class.forName(SemRemoteContentManager::class.java.name).getDeclaredMethod("cancelCopyChunks", Long::class.javaPrimitiveType)
        method.isAccessible = true
        method.invoke(semRemoteContentManager, sessionId)
    }

    private fun copyChunksInner(srcContainerId: Int, srcFilePath: String, destContainerId: Int, destFilePath: String, offset: Long, length: Int, sessionId: Long, deleteSrc: Boolean): Int {
        // Each primitive parameter is given as javaPrimitiveType, so this matches only
        // copyChunks(int, String, int, String, long, int, long, boolean).
        val method = Class.forName(SemRemoteContentManager::class.java.name).getDeclaredMethod("copyChunks", Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        method.isAccessible = true
        // arrayOf boxes the arguments and the spread passes them as the varargs array. invoke
        // unboxes them to the primitive parameter types.
        return method.invoke(semRemoteContentManager, *arrayOf(srcContainerId, srcFilePath, destContainerId, destFilePath, offset, length, sessionId, deleteSrc)) as Int
    }

    private fun copyFileInner(srcContainerId: Int, srcFilePath: String, destContainerId: Int, destFilePath: String): Int {
        val method = Class.forName(SemRemoteContentManager::class.java.name).getDeclaredMethod("copyFile", Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java)
        method.isAccessible = true
        return method.invoke(semRemoteContentManager, *arrayOf(srcContainerId, srcFilePath, destContainerId, destFilePath)) as Int
    }

    private fun deleteFileInner(path: String, containerId: Int): Boolean {
        val method = Class.forName(SemRemoteContentManager::class.java.name).getDeclaredMethod("deleteFile", String::class.java, Int::class.javaPrimitiveType)
        method.isAccessible = true
        return method.invoke(semRemoteContentManager, *arrayOf(path, containerId)) as Boolean
    }

    private fun getFileInfoInner(path: String, containerId: Int): Bundle? {
        val method = Class.forName(SemRemoteContentManager::class.java.name).getDeclaredMethod("getFileInfo", String::class.java, Int::class.javaPrimitiveType)
        method.isAccessible = true
        return method.invoke(semRemoteContentManager, *arrayOf(path, containerId)) as Bundle?
    }
}
