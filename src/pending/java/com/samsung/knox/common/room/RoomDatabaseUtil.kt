package com.samsung.knox.common.room

import androidx.room.RoomDatabase
import com.samsung.knox.common.util.db.AppDao
import org.koin.core.component.KoinComponent

/**
 * @note 해당 클래스를 상속하여 RoomDatabase 객체를 구현하고 RoomDatabase를 크리에이팅하여 반환하여 사용한다.
 */
abstract class RoomDatabaseUtil : RoomDatabase(), KoinComponent {
    /**
     * Each concrete database must expose this DAO so shared code can reach it without knowing the
     * subclass.
     */
    abstract val appDao: AppDao
}
