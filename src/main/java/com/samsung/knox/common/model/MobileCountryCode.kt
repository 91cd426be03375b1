/*
 * Holds a country's numeric mobile country code alongside its ISO 3166-1 alpha-2 and alpha-3 codes
 * and name, and compares instances by value across all four fields.
 */
package com.samsung.knox.common.model

class MobileCountryCode(
    /**
     * numeric country code (MCC)
     */
    val numeric: String,
    /**
     * ISO 3166-1 alpha-2 code
     */
    val alpha2Code: String,
    /**
     * ISO 3166-1 alpha-3 code
     */
    val alpha3Code: String,
    /**
     * country name
     */
    private val country: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileCountryCode) return false

        if (this.numeric != other.numeric) return false
        if (this.alpha2Code != other.alpha2Code) return false
        if (this.alpha3Code != other.alpha3Code) return false
        return country == other.country
    }

    /**
     * Folds the four field hashes with the multiplier 31 over the same fields that equals
     * compares, so instances that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = numeric.hashCode()
        result = 31 * result + alpha2Code.hashCode()
        result = 31 * result + alpha3Code.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "MobileCountryCode[$numeric] - ISO 3166-1 [alpha-2 : $alpha2Code, alpha-3 : $alpha3Code], country : $country"
    }
}
