/*
 * Serializable parking-lot option with string coordinates and a mutable selection flag.
 */
package com.gardeno.custom.bean

import java.io.Serializable

data class ChoiceAddressBean(
        var id: Int,
        var lat: String,
        var lon: String,
        var parkingLotName: String,
        var isSelect: Boolean

) : Serializable
