/*
 * Sends a new app icon or app name across the profile boundary, then polls until the app's own
 * reported icon or name differs from the earlier value. Each public change method retries an apply
 * step through the shared RepeatUtil. That step builds a Bundle, passes it to
 * CustomizeCrossProfileCaller and, only on success, stores the new value in CustomizeValues. A
 * failed apply is logged as an error and skips the wait.
 */
package com.samsung.knox.launcher.customize

import android.os.Bundle
import com.samsung.knox.common.customize.CustomizeHelper
import com.samsung.knox.common.customize.CustomizeIcon
import com.samsung.knox.common.customize.CustomizeName
import com.samsung.knox.common.customize.CustomizeValues
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.util.RepeatUtil
import com.samsung.knox.launcher.provider.CustomizeCrossProfileCaller
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class CustomizeHelperImpl : KoinComponent, CustomizeHelper {
    private val tag = this::class.java.simpleName

    private val history: History by inject(named("launcherHistory"))
    private val customizeCrossProfileCaller: CustomizeCrossProfileCaller by inject()
    private val customizeValues: CustomizeValues by inject()
    private val applicationInfo: ApplicationInfoUtil by inject()
    private val iconMaker: IconMaker by inject()

    /**
     * One RepeatUtil instance is shared by both change methods and by their apply and check
     * phases.
     */
    private val repeatUtil: RepeatUtil = RepeatUtil(100, 20)

    /**
     * Returns true once the icon differs from prevIcon. contentEquals accepts nulls here, so two
     * null icons count as unchanged and null against a non-null icon counts as changed.
     */
    private fun iconChecker(prevIcon: ByteArray?): Boolean {
        val currentIcon = applicationInfo.getAppIcon()
        val prevIconSize = prevIcon?.size
        val currentIconSize = currentIcon?.size
        history.d(tag, "iconChecker() - prevIcon size[$prevIconSize], currentIconArray[$currentIconSize]")
        return !prevIcon.contentEquals(currentIcon)
    }

    /**
     * Returns true once the current app name no longer equals prevName. With both names null it
     * stays false.
     */
    private fun nameChecker(prevName: String?): Boolean {
        val currentName = applicationInfo.getAppName()
        history.d(tag, "nameChecker() - prevName[$prevName], currentName[$currentName]")
        return prevName != currentName
    }

    private fun applyChangeIcon(iconInfo: CustomizeIcon): Boolean {
        val result = customizeCrossProfileCaller.updateIcon(createIconBundle(iconInfo))
        // CustomizeValues is updated only after the cross-profile call reports success, so a
        // failed attempt leaves the stored icon value untouched.
        if (result) {
            customizeValues.setIcon(iconInfo.newIconValue)
        }
        history.i(tag, "applyChangeIcon() - call to crossProfileCaller() ${iconInfo.newIconValue} result : $result")
        return result
    }

    private fun applyChangeName(nameInfo: CustomizeName): Boolean {
        val result = customizeCrossProfileCaller.updateName(createNameBundle(nameInfo))
        if (result) {
            customizeValues.setAppName(nameInfo.appName)
        }
        history.i(tag, "applyChangeName() - call to crossProfileCaller() with appName : ${nameInfo.appName} result : $result")
        return result
    }

    /**
     * IconMaker renders the icon from a second bundle, and the result is sent on as bytes under
     * app_icon. Each retry of applyChangeIcon renders it again.
     */
    private fun createIconBundle(iconInfo: CustomizeIcon): Bundle {
        val bundle = get<Bundle>()
        bundle.putByteArray("app_icon", iconMaker.getIcon(createIconMakerBundle(iconInfo)))
        return bundle
    }

    private fun createIconMakerBundle(iconInfo: CustomizeIcon): Bundle {
        val bundle = get<Bundle>()
        bundle.putString("type", "icon_change")
        bundle.putString("app_icon", iconInfo.newIconValue)
        bundle.putString("app_name", iconInfo.appName)

        return bundle
    }

    private fun createNameBundle(nameInfo: CustomizeName): Bundle {
        val bundle = get<Bundle>()
        bundle.putString("type", "name_change")
        bundle.putString("app_name", nameInfo.appName)

        return bundle
    }

    override suspend fun changeIcon(iconInfo: CustomizeIcon) {
        history.i(tag, "changeIcon() - iconInfo[$iconInfo] - start")

        // The icon is read before the update is applied. Reading it afterwards could already
        // return the new icon, and the wait below would then compare that icon with itself.
        val oldIcon = applicationInfo.getAppIcon()

        // Retry the cross-profile update, then wait until the new icon is visible.
        val applyResult: Boolean = repeatUtil.waitFor({ applyChangeIcon(iconInfo) })
        if (!applyResult) {
            history.e(tag, "error change icon")
        } else {
            repeatUtil.waitFor({ iconChecker(oldIcon) })
        }
        history.i(tag, "changeIcon() - iconInfo[$iconInfo] - end")
    }

    override suspend fun changeName(nameInfo: CustomizeName) {
        history.i(tag, "changeName() - nameInfo[$nameInfo] - start")

        // Retry the cross-profile update, then wait until the new name is visible.
        val applyResult = repeatUtil.waitFor({ applyChangeName(nameInfo) })
        if (!applyResult) {
            history.e(tag, "error change name")
        } else {
            // The new name is compared with the name recorded in nameInfo rather than one read
            // here, unlike changeIcon.
            repeatUtil.waitFor({ nameChecker(nameInfo.prevName) })
        }
        history.i(tag, "changeName() - nameInfo[$nameInfo] - end")
    }

    companion object
}
