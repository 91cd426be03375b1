/*
 * Holds a private set of names backed by a LinkedHashSet, which keeps insertion order and drops
 * duplicates.
 */
package com.samsung.knox.common.util.lifecycle

class ActivityRunningCheckerImpl : ActivityRunningChecker {
    private val runningActivityMap: MutableSet<String> = linkedSetOf<String>()

}
