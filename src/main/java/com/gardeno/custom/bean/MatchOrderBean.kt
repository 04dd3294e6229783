/*
 * Serializable matched order: driver details, vehicle, service type and planned pickup address.
 */
package com.gardeno.custom.bean

import java.io.Serializable

/**
 * createTime stays a string; driverLevel and serviceType are ints.
 */
data class MatchOrderBean(
        var headPortrait: String,
        var jobNumber: String,
        var driverPhone: String,
        var driverLevel: Int,
        var driverName: String,
        var orderNo: String,
        var serviceType: Int,
        /**
         * 创建时间
         */
        var createTime: String,
        var vehicleNumber: String,
        var planGetVehicleAddress: String
) : Serializable
