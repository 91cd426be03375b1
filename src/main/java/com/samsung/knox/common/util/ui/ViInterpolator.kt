/*
 * Empty interface with no members, implemented by ViInterpolatorImpl.
 */
package com.samsung.knox.common.util.ui

interface ViInterpolator
