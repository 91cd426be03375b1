/*
 * Lists two empty-search cases: empty query text and an empty result count.
 */
package com.samsung.knox.launcher.search.constant

enum class SearchEmptyType {
    TEXT_EMPTY,
    COUNT_EMPTY
}
