/*
 * Answers whether the owner user has an account of the sign-in type by asking the account-manager
 * wrapper for accounts of that type under the owner's user handle. It returns true only when that
 * list is non-empty. The owner handle comes from the user-handle wrapper once and is then cached.
 * All collaborators are Koin-injected and resolved on first use, so the Koin container must be
 * running before the check is called.
 */
package com.samsung.knox.common.helper.samsungaccount

import android.os.UserHandle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.reflection.android.AccountManagerWrapper
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.util.device.PersonaManagerUtil
import com.samsung.knox.common.util.security.SecureString
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.regex.Pattern

class SamsungAccountUtilImpl: KoinComponent,SamsungAccountUtil {

    //<editor-fold defaultstate="collapsed" desc=" Private variables ">
    private val tag = SamsungAccountUtilImpl::class.java.simpleName
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Private single instance variable ">
    private val history: History by inject(named("provisioningHistory"))
    private val settingsWrapper: SettingsWrapper by inject()
    private val preference: Preference by inject(named("samsungAccount"))
    private val personaManagerUtil: PersonaManagerUtil by inject()
    private val accountManagerWrapper: AccountManagerWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val secureString: SecureString by inject()
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Private lazy private variables ">
    private val base64Pattern: Pattern by lazy {
        // Anchored at both ends, so the whole string must be zero or more four-character groups
        // plus an optional final group padded with "=" or "==". For example, "abcd" and "ab=="
        // match, but "abc" fails because its length is not a multiple of four.
        Pattern.compile("^([A-Za-z0-9+/]{4})*" + "([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$")
    }

    /**
     * Computed on first access and reused afterwards, so each instance reads the owner handle from
     * the wrapper at most once.
     */
    private val userHandleOfOwner: UserHandle by lazy { userHandleWrapper.userHandleOfOwner }

    //</editor-fold>

    override fun haveSamsungAccount(): Boolean =
        accountManagerWrapper.getAccountsByTypeAsUser("com.osp.app.signin", userHandleOfOwner).isNotEmpty()

    //<editor-fold defaultstate="collapsed" desc=" Companion ">
    companion object {
    }
    //</editor-fold>
}
