/*
 * Clears the interact-across-profiles app ops on the Koin-injected CrossProfileApps by reflection,
 * printing and swallowing the four caught reflection exceptions instead of passing them to the
 * caller.
 */
package com.samsung.knox.common.wrapper.reflection

import android.content.pm.CrossProfileApps
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.InvocationTargetException

class CrossProfileAppsWrapperImpl : CrossProfileAppsWrapper, KoinComponent {

    private val crossProfileApps: CrossProfileApps by inject()

    override fun clearInteractAcrossProfilesAppOps() {
        try {
            val crossProfileModeClass = Class.forName(CrossProfileApps::class.java.name)
            // Uses getMethod, which finds only public methods including inherited ones, unlike the
            // getDeclaredMethod lookups in the other wrappers.
            val method = crossProfileModeClass.getMethod("clearInteractAcrossProfilesAppOps")
            method.isAccessible = true
            method.invoke(crossProfileApps)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

}
