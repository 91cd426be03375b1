/*
 * Implements ContainerProxyWrapper with no members and only an empty companion object.
 */
package com.samsung.knox.common.wrapper.knox

internal class ContainerProxyWrapperImpl : ContainerProxyWrapper {
    companion object {
    }
}
