/*
 * Wraps the injected DevicePolicyManager, reaching hidden methods by reflection and calling the
 * two public profile setters directly. Each reflective method loads the class, looks up the
 * declared method by exact parameter types, makes it accessible and invokes it. Only
 * InvocationTargetException, NoSuchMethodException, IllegalAccessException and
 * ClassNotFoundException are caught; they are printed and replaced by a neutral default, so
 * callers cannot tell a failure from a genuine empty, null, false or unmanaged answer.
 */
package com.samsung.knox.common.wrapper.reflection

import android.accounts.Account
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.UserHandle
import com.samsung.knox.common.constant.UserProvisioningState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.InvocationTargetException

class DevicePolicyManagerWrapperImpl : DevicePolicyManagerWrapper, KoinComponent {

    /**
     * Resolved by Koin on first access, not at construction.
     */
    private val devicePolicyManager: DevicePolicyManager by inject()

    /**
     * Calls the hidden finalizeWorkProfileProvisioning through reflection, without an account.
     */
    override fun finalizeWorkProfileProvisioning(managedProfileUser: UserHandle) {
        try {
            val devicePolicyManagerClass = Class.forName(DevicePolicyManager::class.java.name)
            val method = devicePolicyManagerClass.getDeclaredMethod(
                "finalizeWorkProfileProvisioning",
                UserHandle::class.java, Account::class.java
            )
            // isAccessible only lifts the language access check for invoke; permission checks
            // inside the platform method still apply.
            method.isAccessible = true

            // Typed as Nothing?, so invoke passes a plain null for the Account parameter.
            val account = null

            method.invoke(devicePolicyManager, managedProfileUser, account)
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

    override fun getDisallowedSystemApps(
        admin: ComponentName,
        userId: Int,
        provisioningAction: String
    ): Set<String> {

        try {
            val devicePolicyManagerClass = Class.forName(DevicePolicyManager::class.java.name)
            // Int::class.javaPrimitiveType names int, which the hidden signature uses;
            // Int::class.java would name Integer and fail the lookup.
            val method = devicePolicyManagerClass.getDeclaredMethod(
                "getDisallowedSystemApps",
                ComponentName::class.java, Int::class.javaPrimitiveType, String::class.java
            )
            method.isAccessible = true
            // The unchecked cast takes the platform result as a set of package names; a result of
            // another type throws ClassCastException, which is not among the caught exceptions.
            return method.invoke(devicePolicyManager, admin, userId, provisioningAction) as MutableSet<String>
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        // A new empty set is built on each failure, so no instance is shared between calls.
        return LinkedHashSet()
    }

    override fun getProfileOwnerAsUser(userId: Int): ComponentName? {
        try {
            val devicePolicyManagerClass = Class.forName(DevicePolicyManager::class.java.name)
            val method = devicePolicyManagerClass.getDeclaredMethod(
                "getProfileOwnerAsUser",
                Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            // The nullable cast lets a null platform result pass through as null.
            return method.invoke(devicePolicyManager, userId) as ComponentName?
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    override fun getUserProvisioningState(): UserProvisioningState {
        try {
            val devicePolicyManagerClass = Class.forName(DevicePolicyManager::class.java.name)
            val method = devicePolicyManagerClass
                .getDeclaredMethod("getUserProvisioningState")
            method.isAccessible = true
            // invoke returns a boxed Integer, which is cast to Int and mapped to the enum by
            // UserProvisioningState.get.
            return UserProvisioningState
                .get(method.invoke(devicePolicyManager) as Int)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        // With this fallback, a reflection failure reads as an unmanaged user.
        return UserProvisioningState.STATE_USER_UNMANAGED
    }

    override fun setActiveAdmin(
        adminComponentName: ComponentName,
        refreshing: Boolean,
        userId: Int
    ) {
        try {
            val devicePolicyManagerClass = Class.forName(DevicePolicyManager::class.java.name)
            val method = devicePolicyManagerClass.getDeclaredMethod(
                "setActiveAdmin",
                ComponentName::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            // invoke boxes the Boolean and Int arguments and unboxes them to match the primitive
            // signature.
            method.invoke(devicePolicyManager, adminComponentName, refreshing, userId)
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

    override fun setProfileOwner(adminReceiver: ComponentName, userId: Int): Boolean {
        try {
            val devicePolicyManagerClass = Class.forName(DevicePolicyManager::class.java.name)
            val method = devicePolicyManagerClass.getDeclaredMethod(
                "setProfileOwner",
                ComponentName::class.java, String::class.java, Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            // The String parameter receives the admin's package name, so a component
            // pkg.app/.AdminReceiver passes pkg.app.
            return method.invoke(
                devicePolicyManager,
                adminReceiver,
                adminReceiver.getPackageName(),
                userId
            ) as Boolean
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    override fun setUserProvisioningState(state: UserProvisioningState, userId: Int) {
        try {
            val devicePolicyManagerClass = Class.forName(DevicePolicyManager::class.java.name)
            val method = devicePolicyManagerClass.getDeclaredMethod(
                "setUserProvisioningState",
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            // The enum is flattened to its int value to match the (int, int) signature looked up
            // above.
            method.invoke(devicePolicyManager, state.value, userId)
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

    /**
     * Public API calls with no try block, so any exception from the platform reaches the caller,
     * unlike the reflective methods.
     */
    override fun setProfileEnabled(admin: ComponentName) {
        devicePolicyManager.setProfileEnabled(admin)
    }

    override fun setProfileName(admin: ComponentName, profileName: String) {
        devicePolicyManager.setProfileName(admin, profileName)
    }

}
