/*
 * Declares SamsungAccountUtil as an interface with no members.
 */
package com.samsung.knox.common.util.device

interface SamsungAccountUtil
