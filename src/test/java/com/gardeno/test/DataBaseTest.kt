/*
 * Checks AppDataBase under Robolectric in two tests. The first writes a version-1 data.db by hand,
 * then opens it through getInstance and expects the position table to exist and be empty, with the
 * old key/value row intact. The second checks that both DAOs replace rows on a duplicate key and
 * delete them. The @Before step clears the static instance field, so each test opens the database
 * afresh.
 */
package com.gardeno.test

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.cl.dataroom.PositionDataBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context

@RunWith(RobolectricTestRunner::class)
class DataBaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun freshInstance() {
        // Sets the static field named instance to null by reflection, so each test starts with
        // that field empty instead of holding a database built in an earlier test.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun versionOneUpgradesKeepingItsData() {
        // Removes any leftover data.db so only the hand-made version-1 schema below is in it;
        // mkdirs runs first so the file can be created.
        val file = context.getDatabasePath("data.db").apply { parentFile!!.mkdirs(); delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `dataBean` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
            execSQL("INSERT INTO dataBean VALUES ('carNumber', '\"A123\"')")
            // Marks the file as schema version 1, so opening it through AppDataBase has to take it
            // from that version rather than start empty.
            version = 1
            close()
        }
        val db = AppDataBase.getInstance(context)
        // The position table is not in the version-1 file, so it must exist after opening, with no
        // rows.
        assertEquals(emptyList<PositionDataBean>(), db.getPositionDataBeanDao().getAllData())
        assertEquals("\"A123\"", db.getDataDao().getDataByKey("carNumber")!!.value)
    }

    @Test
    fun storesKeepReplaceAndDelete() {
        val data = AppDataBase.getInstance(context).getDataDao()
        data.insertData(DataBean("k", "1"))
        // A second insert with the same key replaces the first row, so the read below sees 2.
        data.insertData(DataBean("k", "2"))
        assertEquals("2", data.getDataByKey("k")!!.value)
        // Deletion matches on the key only: the empty value need not equal the stored one.
        data.deleteData(DataBean("k", ""))
        assertNull(data.getDataByKey("k"))

        val positions = AppDataBase.getInstance(context).getPositionDataBeanDao()
        positions.deleteAllData()
        val fix = PositionDataBean(1, 34.7, 113.6, null, "a", 100, "u", 1, 0f)
        positions.insertData(fix)
        // The copy differs only in id and uploadTime, so the two lookups below can tell the rows
        // apart.
        positions.insertData(fix.copy(id = 2, uploadTime = 200))
        assertEquals(fix, positions.getDataByKey("1"))
        // getDataByKey is expected to find by id for a String argument and by uploadTime for a
        // Long.
        assertEquals(2L, positions.getDataByKey(200L).id)
        positions.deleteData(fix)
        assertEquals(listOf(2L), positions.getAllData().map { it.id })
        positions.deleteAllData()
        assertEquals(0, positions.getAllData().size)
    }
}
