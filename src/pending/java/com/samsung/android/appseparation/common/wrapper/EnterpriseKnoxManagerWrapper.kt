/*
 * Asks an enterprise manager class, loaded by name at run time, to add a home shortcut for an app
 * in the personal space. A chain of reflective calls runs in which each result becomes the
 * receiver of the next: the instance from getInstance, the container manager for userId, its
 * configuration policy, and then addHomeShortcutToPersonal with the app's package and activity
 * names. Every caught failure is recorded in AppSeparationDump and gives false.
 */
package com.samsung.android.appseparation.common.wrapper

import android.annotation.SuppressLint
import android.content.Context
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.model.data.App
import java.lang.reflect.InvocationTargetException

class EnterpriseKnoxManagerWrapper: IEnterpriseKnoxManagerWrapper {
    private val tag = javaClass.simpleName
    /**
     * Adds a home shortcut for the app via Knox ContainerConfigurationPolicy.addHomeShortcutToPersonal()
     * @param app
     * @param userId
     */
    @SuppressLint("PrivateApi")
    override fun sendShortCut(context: Context, app: App, userId: Int): Boolean {
        try {
            val klass = Class.forName("com.samsung.android.knox.EnterpriseKnoxManager")
            val method = klass.getMethod("getInstance", Context::class.java)
            // getInstance is called statically, so invoke gets a null receiver.
            val obj = method.invoke(null, context) as Any
            val method2 = obj.javaClass.getDeclaredMethod(
                "getKnoxContainerManager", Int::class.javaPrimitiveType,
            )
            val obj2 = method2.invoke(obj, userId) as Any
            // getDeclaredMethod on each object's runtime class finds only methods declared on that
            // exact class, not inherited ones.
            val method3 = obj2.javaClass.getDeclaredMethod(
                "getContainerConfigurationPolicy"
            )
            val obj3 = method3.invoke(obj2) as Any
            val method4 = obj3.javaClass.getDeclaredMethod(
                "addHomeShortcutToPersonal", String::class.java, String::class.java,
            )
            val obj4 = method4.invoke(obj3, app.packageName, app.activityName)
            // The boxed result of the final call is the success flag, logged with the app's names
            // before it is returned.
            val retVal = obj4 as Boolean
            AppSeparationLog.i("$tag::sendShortCut() : packageName=${app.packageName}, activityName=${app.activityName}, retVal[$retVal]")
            return retVal
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: NullPointerException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        // Reached only after a caught failure, so false stands for either a refusal by the policy
        // or a failed call.
        return false
    }

}
