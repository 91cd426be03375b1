/*
 * Declares an interface with no members, so it serves only as a type for implementations to share.
 */
package com.samsung.knox.common.util.lifecycle

interface ActivityRunningChecker {
}
