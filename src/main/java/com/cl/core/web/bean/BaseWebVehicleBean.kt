/*
 * Pairs success and failure callback names with a payload carrying one car number.
 */
package com.cl.core.web.bean

import java.io.Serializable

data class BaseWebVehicleBean (
    var successCallbackName: String,
    var failCallbackName: String,
    var data: Data
):Serializable{
    inner class Data(
        var carNumber: String
    ) :Serializable
}
