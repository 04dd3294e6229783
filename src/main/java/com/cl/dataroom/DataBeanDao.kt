/*
 * Room access to the key-value table: upsert, lookup by key and delete.
 */
package com.cl.dataroom

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DataBeanDao {

    /**
     * Replaces the value of an existing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(dataBean: DataBean)

    /**
     * key is quoted because it is an SQL keyword; a null result means the key is absent.
     */
    @Query("select * from dataBean where `key` = :key")
    fun getDataByKey(key: String): DataBean?

    @Delete
    fun deleteData(dataBean: DataBean)
}
