/*
 * Implements the factory type and builds a MobileCountryCodeMap instance when it is constructed.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.constant.MobileCountryCodeMap

class MobileCountryCodeFactoryImpl : MobileCountryCodeFactory {
    @Suppress("UnusedPrivateProperty")
    private val mobileCountryCodeMap = MobileCountryCodeMap()
}
