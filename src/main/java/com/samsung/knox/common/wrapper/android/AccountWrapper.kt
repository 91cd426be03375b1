/*
 * Exposes an Account's name, read once on first access and then cached.
 */
package com.samsung.knox.common.wrapper.android

import android.accounts.Account

class AccountWrapper(account: Account) {
    val name: String by lazy { account.name }
}
