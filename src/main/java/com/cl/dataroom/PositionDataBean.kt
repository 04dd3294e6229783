/*
 * One stored position row; the caller supplies the id primary key, and only bizId may be null.
 */
package com.cl.dataroom

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "positionDataBean")
data class PositionDataBean(
    @PrimaryKey
    var id:Long,
    var lat: Double,
    var lon: Double,
    var bizId: String?,
    var address: String,
    var uploadTime: Long,
    var userId: String,
    var userType: Int,
    var directionAngle: Float,
)
