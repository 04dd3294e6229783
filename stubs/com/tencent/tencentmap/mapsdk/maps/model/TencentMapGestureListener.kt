// Stands in for the vendor map SDK's gesture listener.
package com.tencent.tencentmap.mapsdk.maps.model

interface TencentMapGestureListener {
    fun onDoubleTap(p0: Float, p1: Float): Boolean
    fun onSingleTap(p0: Float, p1: Float): Boolean
    fun onFling(p0: Float, p1: Float): Boolean
    fun onScroll(p0: Float, p1: Float): Boolean
    fun onLongPress(p0: Float, p1: Float): Boolean
    fun onDown(p0: Float, p1: Float): Boolean
    fun onUp(p0: Float, p1: Float): Boolean
    fun onMapStable()
}
