/*
 * Runs the injection test of each registered Koin module, logs each outcome to the application
 * history, and reports overall success with a toast and the return value.
 */
package com.samsung.android.appseparation.di.module

import android.app.Activity
import android.widget.Toast
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.koin.KoinTestHelper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class KoinTestHelperImpl: KoinTestHelper, KoinComponent {

    override fun getKoin(): Koin = GlobalContext.get()

    private val tag = KoinTestHelperImpl::class.java.simpleName

    /**
     * Resolved by name only at the first log call; a definition must exist under that exact
     * qualifier.
     */
    private val history: History by lazy {
        getKoin().get(named("applicationHistory"))
    }

    override fun start(activity: Activity?): Boolean {
        // The module tests and the toast need an activity; without one nothing is tested.
        if (activity == null) return false
        val failureModuleList = mutableListOf<String>()
        val modules = AppSeparationModules.getKoinModules()

        for (module in modules) {
            // Only Exception is caught, so a failing module is recorded and the loop moves on to
            // the next one; an Error would still end the run.
            try {
                module.injectionTest(activity)
                history.i(tag, "Injection Test success - Module[${module::class.java.simpleName}]")
            } catch (e: Exception) {
                history.e(
                    tag, "Injection Test fail - Module[${module::class.java.simpleName}], " +
                            "message[${e.message}]"
                )
                failureModuleList.add(module::class.java.simpleName)
            }
        }

        if (failureModuleList.isEmpty())
            Toast.makeText(activity, "Injection test is success!", Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(activity, "Injection test is fail!!", Toast.LENGTH_LONG).show()

        // True only if no module failed; an empty module list also counts as success.
        return failureModuleList.isEmpty()
    }
}
