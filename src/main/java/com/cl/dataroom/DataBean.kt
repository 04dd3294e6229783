package com.cl.dataroom

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored key and its value (the bridge keeps values as JSON); a key holds one value.
 */
@Entity(tableName = "dataBean")
data class DataBean(
    @PrimaryKey
    var key: String,
    var value: String
)
