/*
 * Pairs success and failure callback names with a payload carrying one order id.
 */
package com.cl.core.web.bean

import java.io.Serializable

data class BaseWebPositionBean (
    var successCallbackName: String,
    var failCallbackName: String,
    var data: Data
):Serializable{
    inner class Data(
        var orderId: String
    )  :Serializable
}
