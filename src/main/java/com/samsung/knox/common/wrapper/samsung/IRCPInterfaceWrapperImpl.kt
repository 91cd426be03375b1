/*
 * Probes through reflection that two declared methods can be reached: getRCPInterface on
 * SemPersonaManager and getChild on SemRcpCallback. Each probe looks up the method by class name,
 * makes it accessible, invokes it and casts the result. reflectionTest runs both probes, so a
 * missing method or a failed cast surfaces as an exception.
 */
package com.samsung.knox.common.wrapper.samsung

import android.app.Activity
import android.content.IRCPInterface
import com.samsung.android.knox.SemIRCPCallback
import com.samsung.android.knox.SemPersonaManager
import com.samsung.android.knox.SemRcpCallback
import com.samsung.knox.common.reflection.test.ReflectionTest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class IRCPInterfaceWrapperImpl : IRCPInterfaceWrapper, KoinComponent, ReflectionTest {
    /**
     * Obtained from Koin on first use and shared by later reads of instance.
     */
    private val semPersonaManager: SemPersonaManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    private fun getChild(callback: SemRcpCallback): SemIRCPCallback {
        val method = Class.forName(SemRcpCallback::class.java.name)
            .getDeclaredMethod("getChild")
        method.isAccessible = true
        return method.invoke(callback) as SemIRCPCallback
    }

    /**
     * Custom getter, so each read repeats the reflective lookup and the invocation on
     * semPersonaManager.
     */
    private val instance: IRCPInterface
        get() {
            val method = Class.forName(SemPersonaManager::class.java.name)
                .getDeclaredMethod("getRCPInterface")
            method.isAccessible = true
            return method.invoke(semPersonaManager) as IRCPInterface
        }

    override fun reflectionTest(activity: Activity) {
        // Only checks that the hidden members can be reached; the results are discarded.
        instance
        // An anonymous subclass with empty callbacks gives getChild a real SemRcpCallback to
        // invoke the method on.
        getChild(object : SemRcpCallback() {
            override fun onProgress(packageName: String, received: Int, total: Int) {

            }

            override fun onDone(packageName: String, result: Int) {

            }

            override fun onFail(packageName: String, result: Int, errMsg: Int) {

            }

            override fun onComplete(packageIds: List<String>, succCount: Int, failCount: Int) {

            }
        })
    }
}
