/*
 * Answers Android release checks from BuildWrapper values. A matching codename, either its letter
 * or its full name, decides first. Otherwise initSdkVersion is compared against a threshold.
 */
package com.samsung.knox.common.util.android

import com.samsung.knox.common.wrapper.android.BuildWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class VersionUtilImpl : KoinComponent, VersionUtil {

    private val buildWrapper: BuildWrapper by inject()

    override fun isOverBOS(): Boolean {
        return when {
            buildWrapper.codeName == "B" -> true
            buildWrapper.codeName == "Baklava" -> true
            else -> buildWrapper.initSdkVersion > 35
        }
    }

    /**
     * Example: with a codename of "REL" and initSdkVersion 34, this returns true because 34 > 33,
     * while isOverVOS returns false because 34 > 34 fails.
     */
    override fun isOverUOS(): Boolean {
        return when {
            buildWrapper.codeName == "U" -> true
            buildWrapper.codeName == "UpsideDownCake" -> true
            else -> buildWrapper.initSdkVersion > 33
        }
    }

    override fun isOverVOS(): Boolean {
        return when {
            buildWrapper.codeName == "V" -> true
            buildWrapper.codeName == "VanillaIceCream" -> true
            else -> buildWrapper.initSdkVersion > 34
        }
    }

    /**
     * Unlike the isOver checks, this is an exact match: initSdkVersion 34 gives true, and 35 gives
     * false.
     */
    override fun isUOS(): Boolean {
        return when {
            buildWrapper.codeName == "U" -> true
            buildWrapper.codeName == "UpsideDownCake" -> true
            buildWrapper.initSdkVersion == 34 -> true
            else -> false
        }
    }

}
