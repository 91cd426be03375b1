/*
 * Declares an empty interface for the DAR manager service wrapper.
 */
package com.samsung.knox.common.wrapper.knox

interface IDarManagerServiceWrapper
