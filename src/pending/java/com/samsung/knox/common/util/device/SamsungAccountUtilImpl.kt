/*
 * Gathers, through Koin, the collaborators an account utility needs: history logging, settings and
 * account-manager wrappers, a preference store, persona and user-handle helpers, and a
 * SecureString. It declares no methods of its own.
 */
package com.samsung.knox.common.util.device

import android.os.UserHandle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.reflection.android.AccountManagerWrapper
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.util.security.SecureString
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SamsungAccountUtilImpl : KoinComponent, SamsungAccountUtil {

    companion object

    private val tag = javaClass.simpleName
    private val history: History by inject(named("provisioningHistory"))
    private val settingsWrapper: SettingsWrapper by inject()
    private val preference: Preference by inject(named("samsungAccount"))
    private val personaManagerUtil: PersonaManagerUtil by inject()
    private val accountManagerWrapper: AccountManagerWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val secureString: SecureString by inject()

    /**
     * Computed once on first access from UserHandleWrapper; like the injected fields, nothing is
     * resolved at construction.
     */
    private val userHandleOfOwner: UserHandle by lazy { userHandleWrapper.getUserHandleOfOwner() }
}
