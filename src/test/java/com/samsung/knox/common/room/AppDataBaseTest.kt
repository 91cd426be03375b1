/*
 * Checks the Room item DAO against a fresh in-memory AppDataBase that is built before each test
 * and closed after it, so no rows carry over from one test to the next. The one test inserts an
 * app, a folder and a hidden item. It then reads them back through the list, single-item and
 * per-user queries, changes one label and icon, and deletes the folder, asserting the stored rows
 * after each step.
 */
package com.samsung.knox.common.room

import android.app.Application
import androidx.room.Room
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDataBaseTest {
    private lateinit var dataBase: AppDataBase

    @Before
    fun setUp() {
        // An in-memory database leaves nothing on disk. allowMainThreadQueries stops Room from
        // rejecting queries made on the test's own thread.
        dataBase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        dataBase.close()
    }

    @Test
    fun itemDaoStoresAndReadsBackItems() = runBlocking {
        val dao = dataBase.getAppDao()
        val app = Item(id = 1, packageName = "a.pkg", activityName = "a.pkg.Main", label = "A",
            icon = byteArrayOf(1, 2, 3), position = 1, userType = UserType.USER_PROFILE)
        val folder = Item(id = 2, label = "F", position = 0, userType = UserType.USER_PROFILE,
            itemType = ItemType.Folder)
        // Position -1 sets this row apart, and it belongs to USER_OWNER, so the per-user query
        // below still returns it even though the plain list leaves it out.
        val hidden = Item(id = 3, packageName = "h.pkg", label = "H", position = -1, userType = UserType.USER_OWNER)

        dao.insertAppList(listOf(app, folder, hidden))

        // Hidden rows are left out and the rest come in position order.
        assertEquals(listOf(2, 1), dao.getItemList().map { it.id })
        val stored = dao.getItem(1)!!
        assertEquals("a.pkg", stored.packageName)
        assertEquals("a.pkg.Main", stored.activityName)
        // ByteArray has no value equality, so assertArrayEquals compares the icon's contents byte
        // by byte.
        assertArrayEquals(byteArrayOf(1, 2, 3), stored.icon)
        assertEquals(UserType.USER_PROFILE, stored.userType)
        assertEquals(ItemType.Folder, dao.getItem(2)!!.itemType)
        assertEquals(listOf(3), dao.getItemListAsUser(UserType.USER_OWNER).map { it.id })

        dao.updateItemLabelAndIcon(1, "B", byteArrayOf(9))
        assertEquals("B", dao.getItem(1)!!.label)

        dao.deleteAppList(listOf(folder))
        assertNull(dao.getItem(2))
        // With the folder deleted, the id-list query skips the missing id 2. Sorting the result
        // removes any dependence on the order the query returns rows in.
        assertEquals(listOf(1, 3), dao.getItemList(listOf(1, 2, 3)).map { it.id }.sorted())
    }
}
