/*
 * Implements the device policy contract on top of the platform DevicePolicyManager, which is
 * fetched from Koin on first use and shared by every method. Calls with a public counterpart go
 * straight to the manager. The others look up a declared method by name and exact parameter types,
 * make it accessible and invoke it on that same instance. Those reflective methods print the
 * reflection exceptions they catch and return a fallback instead: null, false, an empty set or the
 * unmanaged state. reflectionTest calls each operation once for the current user.
 */
package com.samsung.knox.common.reflection.android

import android.accounts.Account
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.UserHandle

import com.samsung.knox.common.constant.PackageNames
import com.samsung.knox.common.constant.UserProvisioningState
import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.samsung.android.framework.semGetMyUserId
import com.samsung.android.framework.semOf

class DevicePolicyManagerWrapperImpl : DevicePolicyManagerWrapper,
    KoinComponent,
    ReflectionTest {
    /**
     * Holds the lazy Koin lookup. Nothing is fetched until a method first reads
     * devicePolicyManager, and SYNCHRONIZED makes concurrent first reads resolve the manager only
     * once.
     */
    private val devicePolicyManagerDelegate =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<DevicePolicyManager>()
        }
    /**
     * Both the direct calls and the reflective invoke calls read the manager through this
     * delegate, so they all act on the same instance.
     */
    private val devicePolicyManager by devicePolicyManagerDelegate

    // Always selects the (ComponentName, int) signature of setProfileOwner.
    private fun isOverUOS(): Boolean {
        return true
    }

    /**
     * Passes state.value where the resolved signature expects an int, followed by the user id, so
     * value must unbox to an Integer for invoke to succeed. Nothing is returned, so after a
     * failure the caller has only a printed stack trace and cannot tell the state was not set.
     */
    override fun setUserProvisioningState(
        state: UserProvisioningState,
        userHandle: Int,
    ) {
        try {
            val cls =
                Class.forName(DevicePolicyManager::class.java.name)
            // Despite its name, this holds setUserProvisioningState(int, int). The lookup needs
            // the exact primitive types, which is why Integer.TYPE is used rather than
            // Integer::class.java.
            val methodSetProfileEnabled =
                cls.getDeclaredMethod(
                    "setUserProvisioningState",
                    *arrayOf<Class<*>>(
                        Integer.TYPE,
                        Integer.TYPE,
                    ),
                )
            // getDeclaredMethod can return a method that is not public, and without this flag
            // invoke would throw IllegalAccessException.
            methodSetProfileEnabled.isAccessible = true
            methodSetProfileEnabled.invoke(devicePolicyManager, state.value, userHandle)
        } catch (e: InvocationTargetException) {
            // InvocationTargetException wraps the exception thrown inside the framework method
            // itself. It is printed and dropped like the lookup errors.
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun setProfileEnabled(admin: ComponentName) {
        // Direct public call; unlike the reflective methods, any exception it throws reaches the
        // caller.
        devicePolicyManager.setProfileEnabled(admin)
    }

    override fun setProfileName(
        admin: ComponentName,
        profileName: String,
    ) {
        devicePolicyManager.setProfileName(admin, profileName)
    }

    /**
     * Resolves setActiveAdmin(ComponentName, boolean, int) with primitive boolean and int types.
     * Failures are printed and swallowed, so callers get no signal that the admin was not
     * activated.
     */
    override fun setActiveAdmin(
        adminComponentName: ComponentName,
        refreshing: Boolean,
        userHandle: Int,
    ) {
        try {
            val cls =
                Class.forName(DevicePolicyManager::class.java.name)
            val methodSetProfileEnabled =
                cls.getDeclaredMethod(
                    "setActiveAdmin",
                    ComponentName::class.java,
                    java.lang.Boolean.TYPE,
                    Integer.TYPE,
                )
            methodSetProfileEnabled.isAccessible = true
            methodSetProfileEnabled.invoke(
                devicePolicyManager,
                adminComponentName,
                refreshing,
                userHandle,
            )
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
     * Resolves the two-argument finalizeWorkProfileProvisioning(UserHandle, Account) and invokes
     * it with a null Account, so only the profile user is supplied.
     */
    override fun finalizeWorkProfileProvisioning(managedProfileUser: UserHandle) {
        try {
            val cls =
                Class.forName(DevicePolicyManager::class.java.name)
            val methodFinalizeWorkProfileProvisioning =
                cls.getDeclaredMethod(
                    "finalizeWorkProfileProvisioning",
                    *arrayOf<Class<*>>(
                        UserHandle::class.java,
                        Account::class.java,
                    ),
                )
            methodFinalizeWorkProfileProvisioning.isAccessible = true
            methodFinalizeWorkProfileProvisioning.invoke(devicePolicyManager, managedProfileUser, null)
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
     * Returns the profile owner component for the given user id. Null comes both from the
     * framework reporting no owner and from any caught reflection failure, so callers cannot tell
     * the two apart.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getProfileOwnerAsUser(user: Int): ComponentName? {
        try {
            val cls =
                Class.forName(DevicePolicyManager::class.java.name)
            val methodGetProfileOwnerAsUser = cls.getDeclaredMethod("getProfileOwnerAsUser", *arrayOf<Class<*>>(Integer.TYPE))
            methodGetProfileOwnerAsUser.isAccessible = true
            return methodGetProfileOwnerAsUser.invoke(devicePolicyManager, user) as ComponentName?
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

    /**
     * Same reflective pattern, but it returns the profile owner's name. It is not part of the
     * interface, so it is reachable only through this class; null means no name or a caught
     * failure.
     */
    fun getProfileOwnerNameAsUser(userId: Int): String? {
        try {
            val cls = Class.forName(DevicePolicyManager::class.java.name)
            val methodGetProfileOwnerNameAsUser =
                cls.getDeclaredMethod(
                    "getProfileOwnerNameAsUser",
                    *arrayOf<Class<*>>(Integer.TYPE),
                )
            methodGetProfileOwnerNameAsUser.isAccessible = true
            return methodGetProfileOwnerNameAsUser.invoke(devicePolicyManager, userId) as String?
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

    /**
     * Reads the provisioning state through the no-argument hidden method and maps the returned int
     * through UserProvisioningState.get.
     */
    fun getUserProvisioningState(): UserProvisioningState {
        try {
            val cls =
                Class.forName(DevicePolicyManager::class.java.name)
            val methodGetUserProvisioningState =
                cls.getDeclaredMethod(
                    "getUserProvisioningState",
                    *emptyArray<Class<*>>(),
                )
            methodGetUserProvisioningState.isAccessible = true
            // invoke returns a boxed Integer, which the as Int cast unboxes. A null or non-Integer
            // result throws an exception outside the four caught types, so it propagates to the
            // caller.
            return UserProvisioningState.get(
                methodGetUserProvisioningState.invoke(
                    devicePolicyManager,
                ) as Int,
            )
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // A caught reflection failure reports STATE_USER_UNMANAGED, which looks the same as a user
        // that really is unmanaged.
        return UserProvisioningState.STATE_USER_UNMANAGED
    }

    fun getDefaultCrossProfilePackages(): Set<String> {
        try {
            val cls =
                Class.forName(DevicePolicyManager::class.java.name)
            val methodGetDefaultCrossProfilePackages =
                cls.getDeclaredMethod(
                    "getDefaultCrossProfilePackages",
                    *emptyArray<Class<*>>(),
                )
            methodGetDefaultCrossProfilePackages.isAccessible = true
            // The unchecked cast does not check element types, so a mismatch would only show up
            // when an element is read.
            return methodGetDefaultCrossProfilePackages.invoke(devicePolicyManager) as Set<String>
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return emptySet()
    }

    /**
     * Asks the framework which system apps the admin disallows for this user and provisioning
     * action; for example, reflectionTest passes ACTION_PROVISION_MANAGED_PROFILE.
     */
    override fun getDisallowedSystemApps(
        admin: ComponentName,
        userId: Int,
        provisioningAction: String,
    ): Set<String> {
        try {
            val cls =
                Class.forName(DevicePolicyManager::class.java.name)
            val methodGetDisallowedSystemApps =
                cls.getDeclaredMethod(
                    "getDisallowedSystemApps",
                    *arrayOf<Class<*>>(
                        ComponentName::class.java,
                        Integer.TYPE,
                        String::class.java,
                    ),
                )
            methodGetDisallowedSystemApps.isAccessible = true
            return methodGetDisallowedSystemApps.invoke(devicePolicyManager, admin, userId, provisioningAction) as MutableSet<String>
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // A failure yields a fresh empty LinkedHashSet, so callers can iterate the result without
        // a null check. An empty result therefore also covers a failed lookup.
        return LinkedHashSet()
    }

    override fun isUninstallBlocked(
        admin: ComponentName?,
        packageName: String,
    ): Boolean {
        // Direct call; a null admin is passed through unchanged.
        return devicePolicyManager.isUninstallBlocked(admin, packageName)
    }

    override fun clearUserRestriction(
        admin: ComponentName,
        key: String,
    ) {
        devicePolicyManager.clearUserRestriction(admin, key)
    }

    /**
     * Returns the framework's Boolean result, or false when a reflection error is caught. The
     * overload that gets resolved depends on the isOverUOS branch.
     */
    override fun setProfileOwner(
        adminReceiver: ComponentName,
        userHandle: Int,
    ): Boolean {
        try {
            val cls = Class.forName(DevicePolicyManager::class.java.name)
            if (isOverUOS()) {
                val setProfileOwner =
                    cls.getDeclaredMethod(
                        "setProfileOwner",
                        *arrayOf(
                            ComponentName::class.java,
                            Integer.TYPE,
                        ),
                    )
                setProfileOwner.isAccessible = true
                return setProfileOwner.invoke(devicePolicyManager, adminReceiver, userHandle) as Boolean
            } else {
                val setProfileOwner =
                    cls.getDeclaredMethod(
                        "setProfileOwner",
                        *arrayOf(
                            ComponentName::class.java,
                            String::class.java,
                            Integer.TYPE,
                        ),
                    )
                setProfileOwner.isAccessible = true
                return setProfileOwner.invoke(
                    devicePolicyManager,
                    adminReceiver,
                    adminReceiver.packageName,
                    userHandle,
                ) as Boolean
            }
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

    /**
     * Exercises the wrappers once for the calling user and discards the results. The calls are
     * real, so on this device they set the profile name to "test", activate the admin, claim
     * profile ownership and mark provisioning finalized. The reflective calls print their
     * failures, while the direct calls can throw and stop the sequence.
     */
    override fun reflectionTest(activity: Activity) {
        val userID = semGetMyUserId()
        val admin = PackageNames.appSeparationAdminComponentName
        setProfileName(admin, "test")
        setProfileEnabled(admin)
        setActiveAdmin(admin, true, userID)
        getProfileOwnerAsUser(userID)
        getProfileOwnerNameAsUser(userID)
        setProfileOwner(admin, userID)
        getUserProvisioningState()
        setUserProvisioningState(UserProvisioningState.STATE_USER_SETUP_FINALIZED, userID)
        getDefaultCrossProfilePackages()
        // Uses user 0 and a different admin component from the rest of this test.
        getDisallowedSystemApps(PackageNames.secureFolderAdminComponentName, 0, DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE)
        // semOf turns the int id into the UserHandle that finalizeWorkProfileProvisioning
        // requires.
        val workProfileUserHandle = semOf(userID)
        finalizeWorkProfileProvisioning(workProfileUserHandle)
    }
}
