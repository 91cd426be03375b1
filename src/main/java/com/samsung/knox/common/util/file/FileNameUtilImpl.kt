/*
 * Implements the file name interface, which requires no members, and adds none of its own.
 */
package com.samsung.knox.common.util.file

class FileNameUtilImpl : FileNameUtil {
}
