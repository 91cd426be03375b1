/*
 * Starts a user in the background through the platform's activity manager binder, which the
 * wrapper fetches once by reflection when it is built. If that lookup fails, the field stays null
 * and the failure is recorded in the dump's exception history. After that, every call logs the
 * null binder and returns false instead of throwing.
 */
package com.samsung.android.appseparation.common.wrapper

import android.app.ActivityManager
import android.os.RemoteException

import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.ProvisioningHistory

import java.lang.reflect.InvocationTargetException

class ActivityManagerWrapper : IActivityManager {
    private val tag = javaClass.simpleName
    /**
     * Resolved once at construction. When reflection fails it is null, which turns every start
     * request into a no-op that returns false.
     */
    private val activityManager: android.app.IActivityManager? = getService()

    @Throws(RemoteException::class)
    override fun startUserInBackground(userId: Int): Boolean {
        ProvisioningHistory.d(
            "$tag::startUserInBackground() - userId[$userId], activityManager[$activityManager]"
        )
        return activityManager?.startUserInBackground(userId) ?: false
    }

    private fun getService(): android.app.IActivityManager? {
        try {
            val activityManagerClass = Class.forName(ActivityManager::class.java.name)
            val getServiceMethod = activityManagerClass.getDeclaredMethod("getService")
            getServiceMethod.isAccessible = true
            return getServiceMethod.invoke(null) as android.app.IActivityManager
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: RemoteException) {
            throw e
        }
        return null
    }
}
