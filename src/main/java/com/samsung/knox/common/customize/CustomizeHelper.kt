/*
 * Declares the suspending operations that apply a requested name or icon change.
 */
package com.samsung.knox.common.customize

interface CustomizeHelper {
    suspend fun changeName(nameInfo: CustomizeName)
    suspend fun changeIcon(iconInfo: CustomizeIcon)
}
