/*
 * Joins items one per line, by default with a line separator before, between and after them.
 */
package com.samsung.knox.common.ext

fun <T> Iterable<T>.lineToString(
    separator: CharSequence = System.lineSeparator(),
    prefix: CharSequence = System.lineSeparator(),
    postfix: CharSequence = System.lineSeparator()
): String = joinToString(separator, prefix, postfix)
