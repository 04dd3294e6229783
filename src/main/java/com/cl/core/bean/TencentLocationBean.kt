package com.cl.core.bean

import java.io.Serializable

/**
 * A location fix reported for an order (bizId); the same fields as PositionDataBean.
 */
data class TencentLocationBean(
    var id: Long,
    var lat: Double,
    var lon: Double,
    var bizId: String?,
    var address: String,
    var uploadTime: Long,
    var userId: String,
    var userType: Int,
    var directionAngle: Float
) : Serializable
