/*
 * Declares a memberless interface, so implementing it requires no methods.
 */
package com.samsung.knox.common.wrapper

interface SfwPackageManagerWrapper {
}
