/*
 * Compares a requested app name with the current one, which is read at construction, and passes
 * itself to the Koin-supplied CustomizeHelper to apply it.
 */
package com.samsung.knox.common.customize

import org.koin.core.component.KoinComponent
import com.samsung.knox.common.util.ApplicationInfoUtil

data class CustomizeName(val appName: String?) : KoinComponent {

    private val caller: CustomizeHelper by lazy {
        getKoin().get()
    }

    private val settingsWrapperName = getKoin().get<CustomizeValues>().nameFromSettingsWrapper

    val prevName = getKoin().get<ApplicationInfoUtil>().getAppName()

    fun isChanged(): Boolean {
        // A null name is a change only when a name is stored.
        return appName?.let { newName ->
            prevName != newName
        } ?: settingsWrapperName.isNotEmpty()
    }

    suspend fun change() = caller.changeName(this)
}
