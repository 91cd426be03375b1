/*
 * Holds a swappable coroutine scope, GlobalScope by default, and a testing flag, both mutable.
 */
package com.samsung.android.appseparation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

object ServiceLocator {
    var coroutineScope: CoroutineScope = GlobalScope
    var isTesting: Boolean = false //Default set 'false'
}
