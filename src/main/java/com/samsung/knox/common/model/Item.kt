/*
 * Models a launcher entry that is either an app or a folder, with mutable state such as label,
 * icon, position, badge and parent folder. equals and hashCode rest on id alone, while
 * isSameContent and isSame compare more and more fields.
 */
package com.samsung.knox.common.model

class Item(
    val id: Int = 0,
    val packageName: String = "",
    val activityName: String = "",
    var label: String = "",
    var icon: ByteArray = byteArrayOf(),
    var position: Int = Int.MAX_VALUE,
    var badgeCount: Int = 0,
    val flags: Int = 0,
    var userType: UserType = UserType.USER_OWNER,
    var parentId: Int = Int.MIN_VALUE,
    val itemType: ItemType = ItemType.App,
    var itemSuspended: Boolean = false,
) {
    var isChecked: Boolean = false
    var uninstallType = UninstallType.NONE

    /**
     * Int.MIN_VALUE, the default parentId, marks an item with no parent folder; toString prints it
     * as HOME.
     */
    fun hasParent(): Boolean = parentId != Int.MIN_VALUE

    fun isFolder(): Boolean = itemType == ItemType.Folder

    /**
     * Only a position of -1 counts as hidden; the default Int.MAX_VALUE does not.
     */
    fun isHide(): Boolean = position == -1

    /**
     * Joins id and the suspended flag, so id 12 suspended gives "12true" and the unsuspended copy
     * gives "12false", two different keys.
     */
    fun getDrawableKey() = "$id$itemSuspended"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Item

        // Only id is compared, so two Items with the same id but different labels or icons are
        // equal and hash alike.
        return id == other.id
    }

    override fun hashCode(): Int = id

    /**
     * Compares id, label, icon bytes, flags, userType and suspension, and ignores position, badge,
     * parent and check state.
     */
    fun isSameContent(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Item

        if (id != other.id) return false
        if (label != other.label) return false
        // contentEquals compares the arrays' bytes, where plain ByteArray equality would compare
        // references.
        if (!icon.contentEquals(other.icon)) return false
        if (flags != other.flags) return false
        if (userType != other.userType) return false
        if (itemSuspended != other.itemSuspended) return false

        return true
    }

    fun isSame(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Item

        if (id != other.id) return false
        if (label != other.label) return false
        if (!icon.contentEquals(other.icon)) return false
        if (position != other.position) return false
        if (badgeCount != other.badgeCount) return false
        if (flags != other.flags) return false
        if (userType != other.userType) return false
        if (isChecked != other.isChecked) return false
        if (uninstallType != other.uninstallType) return false
        if (parentId != other.parentId) return false
        if (itemType != other.itemType) return false
        if (itemSuspended != other.itemSuspended) return false

        // Even when every field matches, a folder returns false, so only apps can count as the
        // same.
        return itemType == ItemType.App
    }

    override fun toString(): String {
        val parentIdString = if (parentId == Int.MIN_VALUE) "HOME" else "$parentId"
        // Folder output leaves out packageName, activityName and parentId.
        return if (isFolder()) {
            "${System.lineSeparator()}Folder(id=$id, label='$label', icon.size=${icon.size}, position=$position, " +
                    "badgeCount=$badgeCount, flags=$flags, userType=$userType, isChecked=$isChecked, " +
                    "uninstallType=$uninstallType)"
        } else {
            "${System.lineSeparator()}App(id=$id, packageName='$packageName', activityName='$activityName', " +
                    "label='$label', icon.size=${icon.size}, position=$position, badgeCount=$badgeCount, flags=$flags, " +
                    "userType=$userType, isChecked=$isChecked, uninstallType=$uninstallType, " +
                    "parentId=$parentIdString)"
        }
    }

    fun toSimpleString(): String = if (isFolder()) {
        "Folder{id[$id], position[$position], label[$label], isChecked[$isChecked], badgeCount[$badgeCount]}"
    } else {
        "App{id[$id], position[$position], label[$label], packageName[$packageName], isChecked[$isChecked], " +
                "badgeCount[$badgeCount], parentId[$parentId]}"
    }
}
