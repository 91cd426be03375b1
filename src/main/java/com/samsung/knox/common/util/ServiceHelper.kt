/*
 * Declares an interface with no members, implemented by ServiceHelperImpl.
 */
package com.samsung.knox.common.util

interface ServiceHelper {

}
