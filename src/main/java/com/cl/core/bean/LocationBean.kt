package com.cl.core.bean

import java.io.Serializable

/**
 * Latitude and longitude as text with six decimals.
 */
data class LocationBean(
    var address: String?,
    var latitude: String,
    var longitude: String
) : Serializable
