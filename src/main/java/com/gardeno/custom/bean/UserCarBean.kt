/*
 * Serializable data class describing one car by string number, integer type and brandUrl string.
 */
package com.gardeno.custom.bean

import java.io.Serializable

data class UserCarBean(
    var number: String,
    var type: Int,
    var brandUrl: String
): Serializable
