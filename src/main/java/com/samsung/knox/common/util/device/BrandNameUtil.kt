/*
 * Declares the brand name utility contract, which has no members.
 */
package com.samsung.knox.common.util.device

interface BrandNameUtil{
}
