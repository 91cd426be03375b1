/*
 * Builds each concrete history logger behind IDiscourseLogger, so callers pick one by method and
 * see only addMessage and dump. Every call returns a new instance. ExceptionHistory,
 * FolderIconHistory, IconPositionHistory and IntentHistory each fix their key in the constructor,
 * so two instances of one type write to and dump the same key.
 */
package com.samsung.android.appseparation.common.dump

class DiscourseLoggerFactory {
    fun createAllowPackageList(): IDiscourseLogger {
        return AllowPackageList()
    }

    fun createQuickOptionMenuHistory(): IDiscourseLogger {
        return QuickOptionMenuHistory()
    }

    fun createIconPositionHistory(): IDiscourseLogger {
        return IconPositionHistory()
    }

    fun createNotificationListenerHistory(): IDiscourseLogger {
        return NotificationListenerHistory()
    }

    fun createIntentHistory(): IDiscourseLogger {
        return IntentHistory()
    }

    fun createSettingActionHistory(): IDiscourseLogger {
        return SettingActionHistory()
    }

    fun createExceptionHistory(): IDiscourseLogger {
        return ExceptionHistory()
    }

    fun createProvisioningHistory(): IDiscourseLogger {
        return ProvisioningHistory()
    }

    fun createBadgeCountHistory(): IDiscourseLogger {
        return BadgeCountHistory()
    }

    fun createFolderIconHistory(): IDiscourseLogger {
        return FolderIconHistory()
    }
}
