/*
 * Declares EmTokenHelper, an interface with no members of its own.
 */
package com.samsung.knox.common.helper.emtoken

interface EmTokenHelper
