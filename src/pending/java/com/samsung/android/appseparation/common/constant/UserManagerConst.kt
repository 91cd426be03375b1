package com.samsung.android.appseparation.common.constant

/**
 * User type and restriction strings as defined by the platform UserManager.
 */
object UserManagerConst {

    /** User type User of type "android.os.usertype.profile.MANAGED" */
    const val USER_TYPE_PROFILE_MANAGED = "android.os.usertype.profile.MANAGED"

    /** UserManager Restriction : Disables sharing into the managed profile */
    const val DISALLOW_SHARE_INTO_MANAGED_PROFILE = "no_sharing_into_profile"

    /** UserManager Restriction : Disables cross profile copy/paste */
    const val DISALLOW_CROSS_PROFILE_COPY_PASTE  = "no_cross_profile_copy_paste"

    /** UserManager Restriction : Disables setting wallpapers */
    const val DISALLOW_WALLPAPER =  "no_wallpaper";

}
