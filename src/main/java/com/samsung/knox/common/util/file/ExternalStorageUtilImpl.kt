/*
 * Implements the external storage interface with no members of its own; KoinComponent lets it
 * resolve dependencies from Koin.
 */
package com.samsung.knox.common.util.file

import org.koin.core.component.KoinComponent

class ExternalStorageUtilImpl : ExternalStorageUtil, KoinComponent {

}
