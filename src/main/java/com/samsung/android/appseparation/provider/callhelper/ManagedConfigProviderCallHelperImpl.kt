/*
 * Routes managed-configuration provider calls by method name to one of two handler objects,
 * logging each accepted call. call looks the name up in a fixed map, writes the calling user id
 * and the name to the application history, then passes the string and Bundle to the handler and
 * returns the handler's Bundle.
 */
package com.samsung.android.appseparation.provider.callhelper

import android.os.Bundle
import com.samsung.knox.common.caller.GetManagedConfigSpecificationMethod
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.managedconfig.policy.caller.ManagedConfigMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ManagedConfigProviderCallHelperImpl: ManagedConfigProviderCallHelper, KoinComponent {
    private val tag = ManagedConfigProviderCallHelperImpl::class.java.simpleName

    /**
     * Koin resolves both dependencies lazily on first use. The qualifier selects the History
     * binding registered as applicationHistory.
     */
    private val history: History by inject(named("applicationHistory"))
    private val userHandleWrapper: UserHandleWrapper by inject()

    private val methodMap: Map<String, ContentProviderCallMethod> = linkedMapOf(
        "getManagedConfigSpecificationMethod" to GetManagedConfigSpecificationMethod(),
        "getManagedConfigPolicy" to ManagedConfigMethod()
    )

    private fun writeLog(methodName:String) {
        history.d(tag, "call()" +
            " userId[${userHandleWrapper.semGetMyUserId()}]," +
            " methodName[${methodName}]")
    }

    override fun call(methodName: String, arg: String, bundleArg: Bundle): Bundle {
        // Lookup is an exact, case-sensitive key match. An unknown name throws before anything is
        // logged.
        val method = methodMap[methodName]?: throw IllegalArgumentException("Unknown method[$methodName]!")
        writeLog(methodName)
        return method.call(arg, bundleArg)

    }
}
