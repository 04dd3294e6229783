// Stands in for the vendor map SDK's coordinate and camera position types.
package com.tencent.tencentmap.mapsdk.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float, val bearing: Float)
