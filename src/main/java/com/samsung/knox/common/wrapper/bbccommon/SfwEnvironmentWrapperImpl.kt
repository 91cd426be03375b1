/*
 * Stateless class implementing SfwEnvironmentWrapper, which requires no methods.
 */
package com.samsung.knox.common.wrapper.bbccommon

class SfwEnvironmentWrapperImpl : SfwEnvironmentWrapper {
}
