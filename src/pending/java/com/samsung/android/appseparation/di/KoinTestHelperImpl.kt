/*
 * Runs injectionTest on every module in AppSeparationModules.koinModules against the given
 * activity. Each result is logged to the applicationHistory log. A toast then reports the overall
 * outcome, and the method returns true only if no module threw.
 */
package com.samsung.android.appseparation.di

import android.app.Activity
import android.widget.Toast
import com.samsung.android.appseparation.di.module.AppSeparationModules
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.koin.KoinTestHelper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * - Runs the injection test of every app separation Koin module.
 */
class KoinTestHelperImpl : KoinTestHelper, KoinComponent {

    private val tag = KoinTestHelperImpl::class.java.simpleName

    private val history by lazy {
        getKoin().get<History>(named("applicationHistory"))
    }

    override fun getKoin(): Koin = GlobalContext.get()

    override fun start(activity: Activity): Boolean {
        // A success maps to null and is dropped, and a failure maps to the module's simple class
        // name. Exceptions are caught per module, so one failure does not stop the remaining
        // modules.
        val errorModules = AppSeparationModules.koinModules.mapNotNull { module ->
            try {
                module.injectionTest(activity)
                history.i(tag, "Injection Test success - Module[${module.javaClass.simpleName}]")
                null
            } catch (e: Exception) {
                history.e(tag, "Injection Test fail - Module[${module.javaClass.simpleName}], message[${e.message}]")
                module.javaClass.simpleName
            }
        }

        // For example, if one of three modules throws, errorModules holds one name, the long toast
        // is shown, and the method returns false. An empty module list counts as success.
        if (errorModules.isEmpty()) {
            Toast.makeText(activity, "Injection test is success!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "Injection test is fail!!", Toast.LENGTH_LONG).show()
        }

        return errorModules.isEmpty()
    }
}
