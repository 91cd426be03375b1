/*
 * Declares no members, so it serves only as a type to refer to.
 */
package com.samsung.knox.common.wrapper.bbccommon

interface SfwTrustManagerWrapper
