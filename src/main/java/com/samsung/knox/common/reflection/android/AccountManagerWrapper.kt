package com.samsung.knox.common.reflection.android

import android.accounts.Account
import android.os.UserHandle

/**
 * Lists one user's accounts of a type; a failed lookup gives an empty array.
 */
interface AccountManagerWrapper {
    fun getAccountsByTypeAsUser(type: String, userHandle: UserHandle): Array<Account>
}
