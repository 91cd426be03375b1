/*
 * Empty contract implemented by FolderPreferenceUtilImpl, which holds all folder preference
 * behaviour.
 */
package com.samsung.knox.launcher.util

interface FolderPreferenceUtil {

}
