/*
 * Builds two intent filters, one for calls and one for messages, and registers each through
 * RefPackageManagerWrapper with the profile as source and the parent as target.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import android.content.Intent
import android.content.IntentFilter
import com.samsung.knox.common.reflection.android.pm.RefPackageManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Calls and messages started in the profile are handled by the parent user's dialer and
 * messaging apps, which the profile is created without.
 */
class CrossProfileIntentFiltersSetterImpl : KoinComponent, CrossProfileIntentFiltersSetter {
    private val refPackageManagerWrapper: RefPackageManagerWrapper by inject()

    /**
     * An intent matches when its action and scheme are among the filter's and its categories are a
     * subset of DEFAULT and BROWSABLE; for example, ACTION_DIAL with a tel: URI and
     * CATEGORY_DEFAULT matches the first filter.
     */
    private fun createFilter(actions: List<String>, schemes: List<String>): IntentFilter =
        IntentFilter().apply {
            actions.forEach { addAction(it) }
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            schemes.forEach { addDataScheme(it) }
        }

    override fun setFilters(parentUserId: Int, managedProfileUserId: Int) {
        // ACTION_VIEW appears in both filters, so the scheme decides which one matches.
        listOf(
            createFilter(listOf(Intent.ACTION_DIAL, Intent.ACTION_VIEW, Intent.ACTION_CALL), listOf("tel", "voicemail", "sip")),
            createFilter(listOf(Intent.ACTION_SENDTO, Intent.ACTION_VIEW), listOf("sms", "smsto", "mms", "mmsto"))
        ).forEach {
            // 2 is PackageManager.SKIP_CURRENT_PROFILE: the intent resolves in the parent user only
            refPackageManagerWrapper.addCrossProfileIntentFilter(it, managedProfileUserId, parentUserId, 2)
        }
    }
}
