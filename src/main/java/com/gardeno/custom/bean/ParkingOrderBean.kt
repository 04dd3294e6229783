/*
 * Holds one parking order as a Serializable data class, with two Double longitude and latitude
 * pairs: the getVehicle coordinates and the parking coordinates.
 */
package com.gardeno.custom.bean

import java.io.Serializable

data class ParkingOrderBean(
    var orderNo: String,
    var orderStatus: Int,
    var vehicleNumber: String,
    var parkingAddress: String,
    var jobNumber: String,
    var phone: String,
    var carImg: String,
    var desc: String,
    var getVehicleLongitude: Double,
    var getVehicleLatitude: Double,
    var parkingLongitude: Double,
    var parkingLatitude: Double
): Serializable
