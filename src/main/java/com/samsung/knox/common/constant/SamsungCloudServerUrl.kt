/*
 * Enumerates cloud server base URLs for global, China and staging endpoints; CountryCode carries
 * no URL.
 */
package com.samsung.knox.common.constant

enum class SamsungCloudServerUrl(private val url: String) {
    CountryCode(""),
    Global("https://api.samsungcloud.com"),
    China("https://api.samsungcloudcn.com"),
    Stg("http://stg-service.samsungcloud.com"),
    StgApi("https://stg-api.samsungcloud.com");

    companion object
}
