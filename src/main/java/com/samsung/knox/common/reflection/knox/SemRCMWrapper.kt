/*
 * Marker interface for the remote content manager wrapper; it declares no members.
 */
package com.samsung.knox.common.reflection.knox

interface SemRCMWrapper
