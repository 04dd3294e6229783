// Stands in for the vendor location SDK's fix, listener and request types.
package com.tencent.map.geolocation

class TencentLocation(
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val accuracy: Float,
    val bearing: Float,
    val provider: String
)

interface TencentLocationListener {
    fun onLocationChanged(location: TencentLocation, error: Int, reason: String?)
    /**
     * The stub manager never calls this, while the real SDK reports provider status changes here.
     */
    fun onStatusUpdate(name: String, status: Int, desc: String)
}

class TencentLocationRequest private constructor() {
    var interval = 5000L
    var isAllowGPS = false
    internal var direction = false

    fun setAllowDirection(allow: Boolean) = apply { direction = allow }

    companion object {
        @JvmStatic
        fun create() = TencentLocationRequest()
    }
}
