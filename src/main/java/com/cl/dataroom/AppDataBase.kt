/*
 * Defines the Room database stored in data.db, exposing three DAOs from one lazily built,
 * process-wide instance. getInstance builds it on first call with the version 1 to 2 migration
 * registered, so older installs gain the position table rather than failing to open.
 */
package com.cl.dataroom

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [DataBean::class, PositionDataBean::class],version = 2,exportSchema = true)
abstract class AppDataBase : RoomDatabase() {
    abstract fun getDataDao():DataBeanDao

    abstract fun getDeviceDao():DeviceBeanDao

    abstract fun getPositionDataBeanDao():PositionDataBeanDao

    companion object {

        private var instance:AppDataBase?=null

        fun getInstance(context:Context):AppDataBase{
            // Uses the application context so the long-lived instance keeps no Activity alive;
            // allowMainThreadQueries lets callers run queries on the UI thread.
            if (instance==null){
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDataBase::class.java,"data.db")
                    .addMigrations(MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build()
            }
            return instance!!
        }

        // Adds the positionDataBean table introduced in version 2
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Column types and nullability must match the PositionDataBean entity exactly, or
                // Room's schema check rejects the migrated database.
                database.execSQL("CREATE TABLE `positionDataBean` (`id` INTEGER NOT NULL, `lat` REAL NOT NULL, " +
                        "`lon` REAL NOT NULL, `bizId` TEXT, `address` TEXT NOT NULL, `uploadTime` INTEGER NOT NULL, `userId` TEXT NOT NULL, " +
                        "`userType` INTEGER NOT NULL, `directionAngle` REAL NOT NULL, PRIMARY KEY(`id`))")
            }
        }


    }
}
