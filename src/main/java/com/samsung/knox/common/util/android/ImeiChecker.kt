/*
 * Declares the ImeiChecker interface, which ImeiCheckerImpl implements.
 */
package com.samsung.knox.common.util.android

interface ImeiChecker
