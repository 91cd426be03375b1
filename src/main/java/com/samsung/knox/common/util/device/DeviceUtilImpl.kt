/*
 * Answers the DeviceUtil checks by reading system properties through an injected
 * SemSystemPropertiesUtil. isTablet reads the build-characteristics property again on every call
 * and looks for the substring "tablet". isChinaModel instead uses property values that are read
 * once and then cached by lazy delegates. Koin resolves each dependency only when it is first
 * used, so nothing is fetched at construction.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.wrapper.android.BuildWrapper
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DeviceUtilImpl : KoinComponent, DeviceUtil {

    /**
     * Koin's inject delegate resolves this on first access, so a missing binding fails at that
     * first use rather than when the object is built.
     */
    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by inject()
    private val settingsWrapper: SettingsWrapper by inject()
    private val cscParser: CscParser by inject()
    private val configurationWrapper: ConfigurationWrapper by inject()
    private val buildWrapper: BuildWrapper by inject()
    private val telephonyManagerUtil: TelephonyManagerUtil by inject()

    /**
     * Read on first access and cached for the life of this instance, so later property changes are
     * not seen.
     */
    private val productName: String by lazy { semSystemPropertiesUtil.get(PRODUCT_NAME) }
    /**
     * Cached value; isChinaModel tests it with a case-sensitive substring check for "CN".
     */
    private val countryISOCode: String by lazy { semSystemPropertiesUtil.get(ISO_COUNTRY_CODE) }
    /**
     * Cached value; the check for "china" is case-sensitive, so "china" matches and "China" does
     * not.
     */
    private val countryCode: String by lazy { semSystemPropertiesUtil.get(COUNTRY_CODE) }
    private val foldModelSet: Set<String> by lazy {
        setOf(
            "F900",
            "F907",
            "F916",
            "F926",
            "F936",
            "F946",
            "F956",
            "F958",
            "F966",
            "F968",
            "W2020",
            "W2021",
            "W2022",
            "W7032",
            "W9023",
            "W9024",
            "W9025",
            "W9026",
            "SCV44",
            "SCG05",
            "SCG11",
            "SCG16",
            "SCG22",
            "SCG28",
            "SCG34",
            "SC-55B",
            "SC-55C",
            "SC-55D",
            "SC-55E",
            "SC-56F"
        )
    }

    private val deviceModel: String by lazy { buildWrapper.model }

    /**
     * Not cached, unlike the lazy properties, so isTablet always reflects the current property
     * value.
     */
    private fun getDeviceType(): String = semSystemPropertiesUtil.get(DEVICE_TYPE_KEY)
    private fun isChinaCountryCode() = countryCode.contains("china")
    private fun isChinaCountryISOCode() = countryISOCode.contains("CN")

    /**
     * The ISO check runs first, and the lazy country code is read only when the ISO code lacks
     * "CN"; the result is true if either check matches.
     */
    override fun isChinaModel() =
        when {
            isChinaCountryISOCode() -> true
            isChinaCountryCode() -> true
            else -> {
                false
            }
        }

    /**
     * This is a substring match, so any value containing "tablet", such as "tablet,default",
     * counts as a tablet.
     */
    override fun isTablet() = getDeviceType().contains(REFLECTED_TABLET_KEY)

    /**
     * Property keys passed to SemSystemPropertiesUtil.get, plus the substring searched for in the
     * device-type value.
     */
    companion object {
        private const val PRODUCT_NAME = "ro.product.name"
        private const val ISO_COUNTRY_CODE = "ro.csc.countryiso_code"
        private const val COUNTRY_CODE = "ro.csc.country_code"
        private const val DEVICE_TYPE_KEY = "ro.build.characteristics"
        private const val REFLECTED_TABLET_KEY = "tablet"
    }
}
