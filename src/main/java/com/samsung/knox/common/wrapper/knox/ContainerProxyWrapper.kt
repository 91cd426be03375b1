/*
 * Interface for the container proxy wrapper; it declares no members at all.
 */
package com.samsung.knox.common.wrapper.knox

internal interface ContainerProxyWrapper {
}
