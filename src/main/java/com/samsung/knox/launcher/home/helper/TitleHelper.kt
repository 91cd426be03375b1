/*
 * Declares an observable title and a suspend call that refreshes it.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.MutableLiveData

interface TitleHelper {
    val title:MutableLiveData<String>
    suspend fun updateTitle(parentId:Int)
}
