/*
 * Implements ViInterpolator and adds only an empty companion object.
 */
package com.samsung.knox.common.util.ui

class ViInterpolatorImpl : ViInterpolator {

    companion object
}
