// Stands in for the vendor map SDK's marker, marker options, icons and my-location style.
package com.tencent.tencentmap.mapsdk.maps.model

import com.tencent.tencentmap.mapsdk.maps.TencentMap

class Marker internal constructor(private val map: TencentMap, val position: LatLng, internal val icon: BitmapDescriptor?) {
    internal var offsetX = 0
    internal var offsetY = 0

    fun remove() = map.removeMarker(this)

    fun showInfoWindow() = map.showInfoWindow(this)

    // Asks the info window adapter again when this marker's window is shown.
    fun refreshInfoWindow() {
        if (map.infoMarker == this) map.showInfoWindow(this)
    }

    fun setInfoWindowOffset(x: Int, y: Int) {
        offsetX = x
        offsetY = y
    }
}

class MarkerOptions(val position: LatLng) {
    internal var iconDescriptor: BitmapDescriptor? = null

    fun icon(icon: BitmapDescriptor) = apply { iconDescriptor = icon }
}

class BitmapDescriptor internal constructor(internal val resourceId: Int)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(id: Int) = BitmapDescriptor(id)
}

class MyLocationStyle {
    private var type = 0
    private var icon: BitmapDescriptor? = null

    fun myLocationType(type: Int) = apply { this.type = type }

    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }
}
