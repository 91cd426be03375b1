/*
 * Looks up one user's accounts of a given type by calling AccountManager's hidden per-user method
 * through reflection, using an AccountManager built from a Koin-injected Context. The public call
 * catches every exception and returns an empty array. reflectionTest calls the reflective path
 * directly, so its failures surface instead.
 */
package com.samsung.knox.common.reflection.android

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.os.UserHandle
import com.samsung.knox.common.reflection.test.ReflectionTest
import java.lang.reflect.Method
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.samsung.android.framework.semGetMyUserId
import com.samsung.android.framework.semOf

class AccountManagerWrapperImpl : AccountManagerWrapper, KoinComponent, ReflectionTest {
    /**
     * The result is thrown away, and any reflection or invocation failure propagates to the
     * caller.
     */
    override fun reflectionTest(activity: Activity) {
        val userHandle: UserHandle = semOf(semGetMyUserId());
        getAccountsByTypeAsUserInner("com.osp.app.signin", userHandle);
    }

    override fun getAccountsByTypeAsUser(type: String, userHandle: UserHandle): Array<Account> {
        return try {
            getAccountsByTypeAsUserInner(type, userHandle)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyArray()
        }
    }

    // getAccountsByTypeAsUser is hidden, so it is reached through reflection
    private fun getAccountsByTypeAsUserInner(type: String, userHandle: UserHandle): Array<Account> {
        // The method is looked up again on each call, and NoSuchMethodException is thrown if the
        // platform lacks this signature.
        val declaredMethod: Method = Class.forName(AccountManager::class.java.name)
            .getDeclaredMethod("getAccountsByTypeAsUser", String::class.java, UserHandle::class.java)
        declaredMethod.isAccessible = true
        // A null result fails the non-null cast. That failure, like an InvocationTargetException
        // from the invoked method, is caught by getAccountsByTypeAsUser.
        return declaredMethod.invoke(getAccountManager(), type, userHandle) as Array<Account>
    }

    private fun getAccountManager(): AccountManager {
        return AccountManager.get(context)
    }

    private val context: Context by inject()
}
