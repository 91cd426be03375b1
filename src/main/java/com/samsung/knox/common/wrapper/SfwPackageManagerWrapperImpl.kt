/*
 * Stateless class implementing SfwPackageManagerWrapper, which requires no methods.
 */
package com.samsung.knox.common.wrapper

class SfwPackageManagerWrapperImpl : SfwPackageManagerWrapper {
}
