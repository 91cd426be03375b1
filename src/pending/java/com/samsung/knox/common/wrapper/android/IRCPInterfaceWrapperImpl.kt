/*
 * Forwards each file operation to an IRCPInterface, which it obtains by reflectively invoking
 * getRCPInterface on the injected SemPersonaManager. Each SemRcpCallback is turned into its
 * SemIRCPCallback child the same way before it is handed over. Both lookups run again on every
 * call; nothing is cached. Reflection failures are printed, then become RemoteException for the
 * four transfers and false for isFileExist. reflectionTest performs both lookups once and lets any
 * failure propagate.
 */
package com.samsung.knox.common.wrapper.android

import android.app.Activity
import android.content.IRCPInterface
import android.os.RemoteException
import com.samsung.android.knox.SemIRCPCallback
import com.samsung.android.knox.SemPersonaManager
import com.samsung.android.knox.SemRcpCallback
import com.samsung.knox.common.reflection.test.ReflectionTest
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IRCPInterfaceWrapperImpl : KoinComponent, IRCPInterfaceWrapper, ReflectionTest {
    /**
     * Resolved by Koin on first access; it is the receiver of the reflective getRCPInterface call.
     */
    private val semPersonaManager: SemPersonaManager by inject()

    @Throws(
        InvocationTargetException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        ClassNotFoundException::class
    )
    /**
     * getDeclaredMethod finds only methods declared on that exact class, not inherited ones, and
     * throws NoSuchMethodException when the name is absent.
     */
    private fun getInstance(): IRCPInterface {
        val method: Method =
            Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("getRCPInterface")
        // Lifts Java access checks so the method can be invoked even if it is not public.
        method.isAccessible = true

        // An exception thrown inside the target method arrives wrapped in
        // InvocationTargetException; a null result fails the non-null cast, and that error is not
        // among the four caught by callers.
        return method.invoke(semPersonaManager) as IRCPInterface
    }

    @Throws(NoSuchMethodException::class, InvocationTargetException::class, IllegalAccessException::class, ClassNotFoundException::class)
    private fun getChild(callback: SemRcpCallback): SemIRCPCallback {
        val method: Method =
            Class.forName(SemRcpCallback::class.java.name).getDeclaredMethod("getChild")
        method.isAccessible = true

        return method.invoke(callback) as SemIRCPCallback
    }

    override fun copyFiles(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback
    ): Long {
        // getInstance is evaluated before getChild, so a missing getRCPInterface fails before the
        // callback is touched. Only the reflective lookups are caught here: a RemoteException from
        // copyFiles itself passes through unchanged, and the RemoteException thrown below carries
        // only the method name, without the original cause.
        return try {
            getInstance().copyFiles(
                srcContainerId,
                srcFilePaths,
                destContainerId,
                destFilePaths,
                getChild(callback)
            )
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw RemoteException("copyFiles()")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw RemoteException("copyFiles()")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw RemoteException("copyFiles()")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw RemoteException("copyFiles()")
        }
    }

    override fun copyFiles2(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback,
        sourceClassName: String
    ): Long {
        // Same flow as copyFiles, with sourceClassName passed last; reflection failures surface as
        // RemoteException("copyFiles2()").
        return try {
            getInstance().copyFiles2(
                srcContainerId,
                srcFilePaths,
                destContainerId,
                destFilePaths,
                getChild(callback),
                sourceClassName
            )
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw RemoteException("copyFiles2()")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw RemoteException("copyFiles2()")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw RemoteException("copyFiles2()")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw RemoteException("copyFiles2()")
        }
    }

    override fun isFileExist(filePath: String, containerId: Int): Boolean {
        // Unlike the transfers, reflection failures here are printed and reported as false, so
        // false covers both a missing file and a failed lookup.
        return try {
            getInstance().isFileExist(filePath, containerId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            false
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            false
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Same flow as copyFiles, with moveFiles as the target; reflection failures surface as
     * RemoteException("moveFiles()").
     */
    override fun moveFiles(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback
    ): Long {
        return try {
            getInstance().moveFiles(
                srcContainerId,
                srcFilePaths,
                destContainerId,
                destFilePaths,
                getChild(callback)
            )
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw RemoteException("moveFiles()")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw RemoteException("moveFiles()")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw RemoteException("moveFiles()")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw RemoteException("moveFiles()")
        }
    }

    /**
     * Same flow as copyFiles2, with moveFiles2 as the target; reflection failures surface as
     * RemoteException("moveFiles2()").
     */
    override fun moveFiles2(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback,
        sourceClassName: String
    ): Long {
        return try {
            getInstance().moveFiles2(
                srcContainerId,
                srcFilePaths,
                destContainerId,
                destFilePaths,
                getChild(callback),
                sourceClassName
            )
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw RemoteException("moveFiles2()")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw RemoteException("moveFiles2()")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw RemoteException("moveFiles2()")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw RemoteException("moveFiles2()")
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Runs both reflective lookups without starting any transfer; here the four reflection
     * exceptions propagate unwrapped instead of becoming RemoteException.
     */
    override fun reflectionTest(activity: Activity) {
        getInstance()
        // The anonymous callback only gives getChild a concrete instance to invoke on; its
        // handlers have empty bodies.
        getChild(object : SemRcpCallback() {
            override fun onDone(result: String, code: Int) {}
            override fun onFail(current_file: String, code: Int, limit: Int) {}
            override fun onComplete(list: List<String>, code: Int, count: Int) {}
            override fun onProgress(current_file: String, code: Int, limit: Int) {}
        })
    }
}
