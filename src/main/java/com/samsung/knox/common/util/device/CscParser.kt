/*
 * Declares the CSC parser contract, which exposes no members.
 */
package com.samsung.knox.common.util.device

interface CscParser {
}
