package com.samsung.knox.common.util.device

/**
 * AI Support Util feature utility interface
 */
interface AISupportUtil {

}
