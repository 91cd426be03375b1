/*
 * Stateless class implementing EnvironmentWrapper, which requires no methods.
 */
package com.samsung.knox.common.wrapper.android

class EnvironmentWrapperImpl : EnvironmentWrapper {
}
