/*
 * Abstract base type for the credentials that LockPatternUtilsWrapper's credential methods take.
 */
package com.samsung.knox.common.model

abstract class Credential
