package com.samsung.knox.common.util.device

/**
 * CSC feature device utility interface
 */
interface CscFeatureUtil {

}
