/*
 * Declares an interface with no members, so implementers must provide nothing.
 */
package com.samsung.knox.common.util

interface TalkbackUtil {

}
