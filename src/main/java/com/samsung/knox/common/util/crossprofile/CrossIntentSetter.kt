/*
 * Declares CrossIntentSetter as a marker interface with no members.
 */
package com.samsung.knox.common.util.crossprofile

interface CrossIntentSetter {
}
