/*
 * Tells app entries from folder entries; Item.isFolder checks for Folder.
 */
package com.samsung.knox.common.model

enum class ItemType {
    App, Folder
}
