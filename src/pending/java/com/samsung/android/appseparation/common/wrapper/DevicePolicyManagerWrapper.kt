/*
 * Adapts the system DevicePolicyManager to IDevicePolicyManager. Two methods call it directly; all
 * the others look up the method by name and exact parameter types at run time, make it accessible
 * and invoke it. Most reflective calls go to the manager fetched once in the constructor;
 * setProfileOwnerCanAccessDeviceIds uses the manager its caller passes in. Caught reflection
 * failures never reach the caller: they are recorded in the AppSeparationDump exception history,
 * or printed to the stack trace in finalizeWorkProfileProvisioning, and the method returns a
 * fallback of null, false, 0 or an empty set. The wrapper keeps no state besides that manager and
 * the log tag.
 */
package com.samsung.android.appseparation.common.wrapper

import android.accounts.Account
import android.annotation.SuppressLint
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.UserHandle
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import java.lang.reflect.InvocationTargetException

class DevicePolicyManagerWrapper(context: Context) : IDevicePolicyManager {

    /**
     * Simple class name used as the prefix of provisioning-history messages, as in
     * "DevicePolicyManagerWrapper::setActiveAdmin() - ...".
     */
    private val tag = javaClass.simpleName

    /**
     * Looked up once at construction. The Kotlin cast throws at that point if getSystemService
     * returns null or another type.
     */
    private var devicePolicyManager: DevicePolicyManager =
            context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    /**
     * Set native code of DevicePolicyManager.setProfileName()
     * @param admin
     * @param profileName
     */
    override fun setProfileName(admin: ComponentName, profileName: String) {
        // A direct public call, so any exception the platform throws reaches the caller, unlike
        // the reflective methods below.
        devicePolicyManager.setProfileName(admin, profileName)
    }

    /**
     * Set native code of DevicePolicyManager.setProfileEnabled()
     * @param admin
     */
    override fun setProfileEnabled(admin: ComponentName) {
        devicePolicyManager.setProfileEnabled(admin)
    }

    /**
     * Set native code of DevicePolicyManager.setActiveAdmin()
     * @param adminComponentName
     * @param refreshing
     * @param userHandle
     */

    @SuppressLint("PrivateApi")
    override fun setActiveAdmin(
            adminComponentName: ComponentName,
            refreshing: Boolean,
            userHandle: Int
    ) {
        // Logged before the attempt, so the history shows the request even when the reflective
        // call fails.
        ProvisioningHistory.i("$tag::setActiveAdmin() - Setting $adminComponentName as active admin.")
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            // The parameter types must match exactly. javaPrimitiveType gives the primitive
            // boolean and int; the boxed java.lang.Boolean or Integer would not match, and the
            // lookup would throw NoSuchMethodException.
            val method = clazz.getDeclaredMethod(
                    "setActiveAdmin", ComponentName::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
            )
            // getDeclaredMethod also returns non-public methods of this class, and this flag lets
            // invoke call them.
            method.isAccessible = true
            // Kotlin boxes refreshing and userHandle here, and Method.invoke unboxes them into the
            // primitive parameters.
            method.invoke(devicePolicyManager, adminComponentName, refreshing, userHandle)
        } catch (e: InvocationTargetException) {
            // InvocationTargetException wraps what the invoked method itself threw, so its
            // targetException is recorded rather than the wrapper. Every failure ends the method
            // quietly, and the caller cannot learn that the admin was not set.
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    /**
     * Set native code of DevicePolicyManager.getProfileOwnerAsUser()
     * @param user
     * @return Return ComponentName
     */
    @SuppressLint("PrivateApi")
    override fun getProfileOwnerAsUser(user: Int): ComponentName? {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod("getProfileOwnerAsUser", Int::class.javaPrimitiveType)
            method.isAccessible = true
            // A null result passes through the nullable cast. The caught failures below also lead
            // to null at the end, so a caller cannot tell "no owner" from a failed call.
            return method.invoke(devicePolicyManager, user) as ComponentName?
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }

        return null
    }

    /**
     * Set native code of DevicePolicyManager.getProfileOwnerNameAsUser()
     * @param userId
     * @return Return String
     */
    @SuppressLint("PrivateApi")
    override fun getProfileOwnerNameAsUser(userId: Int): String? {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod("getProfileOwnerNameAsUser", Int::class.javaPrimitiveType)
            method.isAccessible = true
            // Same pattern as getProfileOwnerAsUser. A null name and a failed call both come back
            // as null.
            return method.invoke(devicePolicyManager, userId) as String?
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }

        return null
    }

    /**
     * Set native code of DevicePolicyManager.setProfileOwner()
     * @param adminReceiver ComponentName of the profile owner
     * @param userHandle
     * @return Return Boolean
     */
    @SuppressLint("PrivateApi")
    override fun setProfileOwner(adminReceiver: ComponentName, userHandle: Int): Boolean {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod(
                    "setProfileOwner",
                    ComponentName::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            // The admin package is taken from adminReceiver itself, so a component whose package
            // is com.example sends "com.example" as the second argument. The boxed result is cast
            // to Boolean.
            return method.invoke(
                    devicePolicyManager,
                    adminReceiver,
                    adminReceiver.packageName /* The admin package. */,
                    userHandle
            ) as Boolean
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }

        // Reached only through a catch, so false means either a refusal or a failed call.
        return false
    }

    /**
     * Set native code of DevicePolicyManager.getUserProvisioningState()
     * @return Return UserProvisioningState
     */
    @SuppressLint("PrivateApi", "SwitchIntDef")
    override fun getUserProvisioningState(): Int {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            // No parameters and no user id, so the state read is that of the manager obtained from
            // the constructor's context.
            val method = clazz.getDeclaredMethod("getUserProvisioningState")
            method.isAccessible = true

            return method.invoke(devicePolicyManager) as Int
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }

        // Reached only after a caught failure, because the try block returns on success.
        ProvisioningHistory.e("$tag::getUserProvisioningState() - occur exception!!")

        // 0 is also the failure value, so a real state of 0 cannot be told apart from a failed
        // call.
        return 0
    }

    /**
     * Set native code of DevicePolicyManager.setUserProvisioningState()
     * @param state
     * @param userHandle
     */
    @SuppressLint("PrivateApi")
    override fun setUserProvisioningState(state: Int, userHandle: Int) {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod(
                    "setUserProvisioningState",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            method.invoke(devicePolicyManager, state, userHandle)
            // This return skips the error log below, which is reached only through a catch.
            return
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }

        ProvisioningHistory.e("$tag::setUserProvisioningState() - occur exception!!")
    }

    /**
     * Set native code of DevicePolicyManager.getDefaultCrossProfilePackages()
     * @return Return Set<String>
     */
    @SuppressLint("PrivateApi")
    override fun getDefaultCrossProfilePackages(): Set<String> {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod("getDefaultCrossProfilePackages")
            method.isAccessible = true

            // The returned set is cast to Set<String> without checking its element types.
            return method.invoke(devicePolicyManager) as Set<String>
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }

        // A failure gives an empty set, the same result as a call that lists no packages.
        return emptySet()
    }

    /**
     * Set native code of DevicePolicyManager.setProfileOwnerCanAccessDeviceIds()
     * @param profileDpm
     * @param who
     */
    @SuppressLint("PrivateApi")
    override fun setProfileOwnerCanAccessDeviceIds(
            profileDpm: DevicePolicyManager,
            who: ComponentName
    ) {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod(
                    "setProfileOwnerCanAccessDeviceIds",
                    ComponentName::class.java
            )
            method.isAccessible = true
            // Invoked on profileDpm, not on this wrapper's own manager, so the call acts through
            // whichever manager the caller obtained.
            method.invoke(profileDpm, who)
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    /**
     * Set native code of DevicePolicyManager.getDisallowedSystemApps()
     * @param admin
     * @param userId
     * @param provisioningAction
     * @return Return MutableSet<String>
     */
    @SuppressLint("PrivateApi")
    override fun getDisallowedSystemApps(
            admin: ComponentName,
            userId: Int,
            provisioningAction: String
    ): Set<String> {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod(
                    "getDisallowedSystemApps",
                    ComponentName::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java
            )
            method.isAccessible = true
            // Arguments follow the declared order: component, user id, provisioning action string.
            return method.invoke(
                    devicePolicyManager,
                    admin,
                    userId,
                    provisioningAction
            ) as MutableSet<String>
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }

        // A failure gives a new empty mutable set, which looks the same as having no disallowed
        // apps.
        return mutableSetOf()
    }

    /**
     * Finalizes provisioning for the given profile user by reflection. Unlike the other methods,
     * failures are only printed to the stack trace; they reach neither AppSeparationDump nor the
     * provisioning history.
     */
    @SuppressLint("PrivateApi")
    override fun finalizeWorkProfileProvisioning(managedProfileUser: UserHandle) {
        try {
            val clazz = Class.forName(DevicePolicyManager::class.java.name)
            val method = clazz.getDeclaredMethod(
                    "finalizeWorkProfileProvisioning",
                    UserHandle::class.java,
                    Account::class.java
            )
            method.isAccessible = true
            // null is passed for the Account parameter, so no account is handed over.
            method.invoke(devicePolicyManager, managedProfileUser, null)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
