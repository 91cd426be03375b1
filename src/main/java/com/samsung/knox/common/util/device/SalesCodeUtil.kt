/*
 * Empty interface: it declares nothing for implementers to provide.
 */
package com.samsung.knox.common.util.device

interface SalesCodeUtil {
}
