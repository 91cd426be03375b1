/*
 * Chooses where debug-screen settings live. When the process runs as user 0, it uses that user's
 * shared preferences directly. In any other user, it uses the content provider, whose URI targets
 * user 0. The separate preference factory method always returns the local store, whichever user is
 * running.
 */
package com.samsung.android.appseparation.model.repository

import android.content.Context
import com.samsung.android.appseparation.common.constant.UserHandleConst
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper

class DebugScreenRepositoryFactory {

    fun createDebugScreenRepository(context: Context): DebugScreenRepository =
        if (isUser0()) DebugScreenPreferenceRepository(context)
        else DebugScreenProviderRepository(context)

    fun createDebugScreenPreferenceRepository(context: Context): DebugScreenPreferenceRepository =
        DebugScreenPreferenceRepository(context)

    /**
     * Treats both UserHandleConst.USER_SYSTEM and -10000 as user 0. The user id is fetched once
     * for each comparison.
     */
    private fun isUser0(): Boolean {
        return UserHandleWrapper.semGetMyUserId() == UserHandleConst.USER_SYSTEM
                || UserHandleWrapper.semGetMyUserId() == -10000
    }
}
