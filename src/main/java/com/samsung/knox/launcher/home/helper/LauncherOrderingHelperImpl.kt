/*
 * Stores whether the launcher uses custom or alphabetical ordering as a boolean under
 * "custom_ordering" in the folder preference. A change is logged to the launcher history and
 * followed by a coroutine that asks the repository utility for a dummy update on the user profile.
 * Reads fall back to custom ordering.
 */
package com.samsung.knox.launcher.home.helper

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.launcher.util.RepositoryUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class LauncherOrderingHelperImpl : LauncherOrderingHelper, KoinComponent {

    companion object

    private val tag = LauncherOrderingHelperImpl::class.java.simpleName
    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED){getKoin().get<History>(named("launcherHistory"))}
    private val folderPreference by lazy(LazyThreadSafetyMode.SYNCHRONIZED){getKoin().get<Preference>(named("folderPref"))}

    /**
     * Falls back to true both when the key is absent and when the read throws.
     */
    override fun isCustomOrdering() = try{
        folderPreference.getBoolean("custom_ordering",true)
    }catch (e:Exception){
        e.printStackTrace()
        true
    }

    override fun getOrdering() = if (isCustomOrdering()) "Custom order" else "Alphabetical order"
    private fun dummyUpdateAsUser(){
        // Fire-and-forget launch: changeOrdering returns before the repository update runs.
        getKoin().get<CoroutineScope>().launch {
            get<RepositoryUtil>().dummyUpdateAsUser(UserType.USER_PROFILE)
        }
    }
    fun changeOrdering(isCustomOrdering:Boolean){
        // A request matching the stored value returns here, so it writes nothing, logs nothing and
        // starts no dummy update.
        if (this.isCustomOrdering() == isCustomOrdering) return

        history.i(tag, "changeOrdering() - isCustomOrdering[${isCustomOrdering}]")
        folderPreference.setBoolean("custom_ordering",isCustomOrdering)
        dummyUpdateAsUser()
    }

    override fun changeToAlphabeticalOrdering() = changeOrdering(false)
    override fun changeToCustomOrdering() = changeOrdering(true)
}
