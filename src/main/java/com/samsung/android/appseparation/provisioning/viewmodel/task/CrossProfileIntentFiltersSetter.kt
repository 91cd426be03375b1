/*
 * The parent id comes first and the profile id second; implementations add filters between the two
 * users.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

/**
 * Sets which intents cross between the parent user and the profile.
 */
interface CrossProfileIntentFiltersSetter {
    fun setFilters(parentUserId: Int, managedProfileUserId: Int)
}
