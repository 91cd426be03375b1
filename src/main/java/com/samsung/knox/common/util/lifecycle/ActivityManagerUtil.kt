/*
 * Declares an interface with no members, so it fixes no behaviour on its implementers.
 */
package com.samsung.knox.common.util.lifecycle

interface ActivityManagerUtil
