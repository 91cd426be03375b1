/*
 * An interface with no members, implemented by the helper below.
 */
package com.samsung.knox.common.helper.knox

interface IDarManagerServiceHelper {

}
