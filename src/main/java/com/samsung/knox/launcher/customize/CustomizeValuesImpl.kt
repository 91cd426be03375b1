/*
 * Keeps the customized app name and icon choice in settings through SettingsWrapper, passing user
 * 0 and "secure" on each call, and logs every read and write to the launcher History. The icon
 * choice is one string of the form colorPosition_iconPosition, which colorPosition and
 * iconPosition each reread, convert and split on every access, with no caching. setAppName also
 * copies the name into the customizePref preference, while setIcon writes only to settings. Koin
 * dependencies are resolved lazily under a lock on first use.
 */
package com.samsung.knox.launcher.customize

import org.koin.core.component.KoinComponent
import com.samsung.knox.common.customize.CustomizeValues
import com.samsung.knox.common.customize.OldIconConverter
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import org.koin.core.qualifier.StringQualifier

class CustomizeValuesImpl : KoinComponent, CustomizeValues {
    private val tag = this::class.java.simpleName
    /**
     * Resolved through the "launcherHistory" qualifier, so this is that named History binding
     * rather than an unqualified one.
     */
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<History>(History::class, StringQualifier("launcherHistory"), null)
    }
    private val settingsWrapper: SettingsWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SettingsWrapper>(SettingsWrapper::class, null, null)
    }
    private val customizePref: Preference by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Preference>(Preference::class, StringQualifier("customizePref"), null)
    }
    // The icon value is stored as "<colorPosition>_<iconPosition>"
    private fun parseValueFromIconValue(index: Int): Int {
        var value = iconFromSettingsWrapper
        // An empty stored value yields 0 for both positions; otherwise a converted value such as
        // "3_7" gives 3 for index 0 and 7 for index 1.
        if (value.isEmpty()) {
            return 0
        } else {
            value = OldIconConverter().convert(value)
            // The converted string must hold at least index+1 underscore-separated integers, or
            // the indexing or toInt throws.
            val str = value.split("_")
            return str[index].toInt()
        }
    }
    override val colorPosition: Int
        get() = parseValueFromIconValue(0)
    override val iconFromSettingsWrapper: String get() {
        val result = settingsWrapper.getStringForUser("secure_folder_image_name", 0, "secure")
        history.i(tag, "getIconFromSettingsWrapper result : $result")
        return result
    }
    override val iconPosition: Int
        get() = parseValueFromIconValue(1)
    override val nameFromSettingsWrapper: String get() {
        val result = settingsWrapper.getStringForUser("secure_folder_name", 0, "secure")
        history.i(tag, "getNameFromSettingsWrapper result : $result")
        return result
    }
    /**
     * The settings write result is only logged, and the preference write runs whatever it was; a
     * null name goes to settings as null but to the preference as an empty string.
     */
    override fun setAppName(name: String?) {
        val result = settingsWrapper.putStringForUser("secure_folder_name", name, 0, "secure")
        history.i(tag, "setAppName($name) SettingsWrapper result : $result")
        try {
            customizePref.setString("app_name", name ?: "")
        } catch (exception: Exception) {
            history.e(tag, "setAppName() - occur Exception[${exception.message}]")
            history.t(exception)
        }
    }
    override fun setIcon(iconValue: String?) {
        val result = settingsWrapper.putStringForUser("secure_folder_image_name", iconValue, 0, "secure")
        history.i(tag, "setIcon($iconValue) SettingsWrapper result : $result")
    }

    companion object
}
