/*
 * Removes a home-screen shortcut for a profile. It asks the Knox SDK for that profile's container
 * manager, wraps the result in SfwKnoxContainerManagerImpl, and calls the wrapped configuration
 * policy. Context and UserHandleWrapper come from Koin the first time they are read.
 */
package com.samsung.knox.common.wrapper.knox

import android.content.Context
import com.samsung.android.knox.EnterpriseKnoxManager
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EnterpriseKnoxManagerWrapperImpl : EnterpriseKnoxManagerWrapper, KoinComponent {

    private val enterpriseKnoxManager: EnterpriseKnoxManager by lazy {
        EnterpriseKnoxManager.getInstance()
    }

    private val context: Context by inject()

    private val userHandleWrapper: UserHandleWrapper by inject()

    companion object {
    }

    fun getKnoxContainerManager(containerId: Int): SfwKnoxContainerManager {

        val knoxContainerManager =
                EnterpriseKnoxManager.getInstance().getKnoxContainerManager(context, containerId)

        // A null manager becomes an IllegalArgumentException naming the id, so callers of this
        // method never receive null.
        if (knoxContainerManager == null) {
            throw IllegalArgumentException(
                    "EnterpriseKnoxManager.getKnoxContainerManager(containerId[${containerId}]) is null"
            )
        }

        return SfwKnoxContainerManagerImpl(knoxContainerManager)
    }

    override fun deleteShortcutAtHome(profileId:Int, packageName:String,activityName:String): Boolean {
        // This can throw for an id with no container manager, or from the policy getter when no
        // manager is held.
        val ccp = getKnoxContainerManager(profileId).containerConfigurationPolicy
        return ccp.deleteHomeShortcutFromPersonal(packageName,activityName)
    }
}
