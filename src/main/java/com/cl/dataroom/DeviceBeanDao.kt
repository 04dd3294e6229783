/*
 * Room DAO interface that declares no operations.
 */
package com.cl.dataroom

import androidx.room.Dao

@Dao
interface DeviceBeanDao
