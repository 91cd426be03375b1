/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.samsung.knox.common.util;

public interface HashUtil {
}
