/*
 * Tells whether the calling user, or any given user id, is a Secure Folder user by reading the
 * isSecureFolder flag from the user info returned by UserManagerWrapper. Every collaborator is a
 * lazy property resolved from the default Koin context on first read, so the instance can be built
 * before those bindings are used. isSecureFolder asks UserHandleWrapper for the current user id
 * and hands it to isSecureFolderId.
 */
package com.samsung.knox.common.util.device

import android.content.Context
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import com.samsung.knox.common.reflection.knox.SemPersonaManagerWrapper
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools
import com.samsung.android.framework.semGetMyUserId

class PersonaManagerUtilImpl: PersonaManagerUtil, KoinComponent{

    private val tag = PersonaManagerUtilImpl::class.java.simpleName

    /**
     * Returns the process-wide default Koin instance, so every lazy lookup below resolves against
     * that one container.
     */
    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    private val history: History by lazy {
        // Only a History bound under the "applicationHistory" qualifier matches this lookup.
        getKoin().get<History>(qualifier = StringQualifier("applicationHistory"))
    }

    ///// wrappers
    private val context: Context by lazy {
        getKoin().get()
    }

    private val semPersonaManagerWrapper: SemPersonaManagerWrapper by lazy {
        getKoin().get()
    }

    private val userHandleWrapper: UserHandleWrapper by lazy{
        getKoin().get()
    }

    private val settingsWrapper: SettingsWrapper by lazy{
        getKoin().get()
    }

    private val userManagerWrapper: UserManagerWrapper by lazy{
        getKoin().get()
    }

    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by lazy{
        getKoin().get()
    }

    /**
     * Returns whether the current user is a Secure Folder user.
     */
    override fun isSecureFolder(): Boolean {
        return isSecureFolderId(userHandleWrapper.semGetMyUserId())
    }


    /**
     * Has no override modifier, so it is not part of PersonaManagerUtil and is reachable only
     * through this concrete type.
     */
    fun isSecureFolderId(id: Int): Boolean {
        return userManagerWrapper.getUserInfoData(id).isSecureFolder
    }


}
