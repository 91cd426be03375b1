/*
 * Implements KnoxContainerManagerUtil with package-name validation, comma-delimited string
 * splitting and app separation configuration calls. The three config methods forward to
 * KnoxContainerManagerWrapper inside a try that catches any Throwable, logs its message to the
 * "managedConfigHistory" history, and returns null or false instead of throwing.
 * setAppSeparationConfig first packs its arguments into a Bundle through
 * convertAppSeparationAppConfigToBundle, then passes that Bundle to the wrapper.
 */
package com.samsung.knox.managedconfig.util

import android.os.Bundle
import android.text.TextUtils
import com.samsung.knox.common.constant.AppLocationType
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.managedconfig.wrapper.KnoxContainerManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.regex.Pattern

class KnoxContainerManagerUtilImpl : KoinComponent, KnoxContainerManagerUtil{

    private val tag = "KnoxContainerManagerUtilImpl"
    private val knoxContainerManagerWrapper by inject<KnoxContainerManagerWrapper>()
    private val history by inject<History>(qualifier = named("managedConfigHistory"))

    /**
     * Checks every entry instead of stopping at the first failure, appending each invalid name to
     * invalidPackages with ", " between them. For ["com.a", "bad", "1x"] it returns false and
     * appends "bad, 1x". An empty list returns true.
     */
    override fun isPackageNameValidFormat(packages : List<String?>, invalidPackages : StringBuilder): Boolean {
        var result = true
        var delimiter = ""
        for (packageName in packages) {
            if (!isPackageNameValidFormat(packageName)) {
                history.e(tag, "checkPackageNameValidFormat() invalid package name[$packageName]")
                result = false
                invalidPackages.append(delimiter).append(packageName)
                delimiter = ", "
            }
        }
        return result
    }

    private fun isPackageNameValidFormat(packageName : String?): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        // Requires at least one dot, a first segment starting with a letter, and a non-empty last
        // segment of letters, digits or underscores. "com.example" and "com.app1.x_2" pass, while
        // "example" and "1com.x" fail.
        val regEx = "^([A-Za-z]{1}[A-Za-z\\d_]*\\.)+([A-Za-z\\d_]*\\.)*([A-Za-z\\d_]{1})+$"
        val p = Pattern.compile(regEx)
        return p.matcher(packageName).matches()
    }

    /**
     * Internal method to construct app separation configuration data in the form of bundle.
     */
    fun convertAppSeparationAppConfigToBundle(appSepType : AppLocationType?, apps : ArrayList<String>?, coexistentApps : ArrayList<String>?) : Bundle {
        // The Bundle comes from Koin. The outside flag is true only for AppLocationType.OUTSIDE,
        // so a null type stores false.
        val bundle = get<Bundle>()
        bundle.putBoolean("APP_SEPARATION_OUTSIDE", appSepType === AppLocationType.OUTSIDE)
        bundle.putStringArrayList("APP_SEPARATION_APP_LIST", apps)
        bundle.putStringArrayList("APP_SEPARATION_COEXISTANCE_LIST", coexistentApps)
        return bundle
    }

    override fun convertStringCommaDelimitedToList(inputString : String?) : List<String> {
        val values: List<String>
        inputString?.let {
            if(inputString.isNotEmpty()) {
                // Only one trailing comma is removed, and the pattern also absorbs spaces around
                // each comma. " a, b ,c, " becomes ["a", "b", "c"], while "a,,b" keeps an empty
                // middle entry.
                val tempString = inputString.trim().removeSuffix(",")
                val pattern = Pattern.compile("\\s*,\\s*")
                val matcher = pattern.matcher(tempString)
                if (!matcher.find())
                    values = listOf(tempString)
                else {
                    val list = ArrayList<String>(10)
                    var lastEnd = 0
                    // Each match ends the item that started at the previous match's end; the text
                    // after the last match is added once the loop finishes.
                    do {
                        list.add(tempString.subSequence(lastEnd, matcher.start()).toString())
                        lastEnd = matcher.end()
                    } while (matcher.find())
                    list.add(tempString.subSequence(lastEnd, tempString.length).toString())
                    values = list
                }
                return values
            }
        }
        return mutableListOf()
    }

    override fun getAppSeparationConfig() : Bundle? {
        try {
            history.i(tag, "getAppSeparationConfig()")
            return knoxContainerManagerWrapper.getAppSeparationConfig()
        } catch (e: Throwable) {
            history.e(tag, e.message.toString())
        }
        return null
    }

    override fun removeAppSeparationConfig(): Boolean {
        try {
            history.i(tag, "removeAppSeparationConfig()")
            return knoxContainerManagerWrapper.removeAppSeparationConfig()
        } catch (e: Throwable) {
            history.e(tag, e.message.toString())
        }
        return false
    }

    override fun setAppSeparationConfig(appSepType: AppLocationType?, apps: ArrayList<String>?, coexistentApps: ArrayList<String>?): Boolean {
        // The Bundle is built before the try block, so the catch covers only the wrapper call.
        val config = convertAppSeparationAppConfigToBundle(appSepType, apps, coexistentApps)
        try {
            history.i(tag, "setAppSeparationConfig() appSepType[$appSepType] apps[$apps]  coexistentApps[$coexistentApps]")
            return knoxContainerManagerWrapper.setAppSeparationConfig(config)
        } catch (e: Throwable) {
            history.e(tag, e.message.toString())
        }
        return false
    }
}
