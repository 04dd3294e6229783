/*
 * Room queries for the positionDataBean table: read all rows, look up one row by id or by upload
 * time, insert with replacement, and delete one or all rows.
 */
package com.cl.dataroom

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PositionDataBeanDao {

    @Query("select * from positionDataBean")
    fun getAllData():List<PositionDataBean>

    @Delete
    fun deleteData(positionDataBean:PositionDataBean)

    @Query("select * from positionDataBean where id=:id")
    fun getDataByKey(id:String):PositionDataBean

    @Query("select * from positionDataBean where uploadTime=:uploadTime")
    fun getDataByKey(uploadTime:Long):PositionDataBean

    /**
     * With REPLACE, inserting a row whose id already exists overwrites that row instead of
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(positionDataBean:PositionDataBean)

    @Query("DELETE FROM positionDataBean")
    fun deleteAllData()
}
