/*
 * Profile user types, each paired with its type string and an integer flags value.
 */
package com.samsung.knox.common.constant

enum class ProfileType(val type: String, val flags: Int) {
    ManagedProfile("android.os.usertype.profile.MANAGED",268566624),
    PrivateProfile("android.os.usertype.profile.PRIVATE",131136);
}
