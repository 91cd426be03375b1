/*
 * Declares a factory type for mobile country codes; it has no members.
 */
package com.samsung.knox.common.util

interface MobileCountryCodeFactory {
}
