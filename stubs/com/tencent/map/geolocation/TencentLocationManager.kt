// Stands in for the vendor location SDK (device positioning): reports the position set by the system properties stub.location.lat / stub.location.lng.
package com.tencent.map.geolocation

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.tencent.lbssearch.Places

class TencentLocationManager private constructor() {
    private val updates = HashMap<TencentLocationListener, Pair<Handler, Runnable>>()

    // Like a device, the first fix after one request.interval ms, then one every interval on the looper, until removeUpdates. 0 = started.
    fun requestLocationUpdates(request: TencentLocationRequest?, listener: TencentLocationListener, looper: Looper?): Int {
        removeUpdates(listener)
        val handler = Handler(looper ?: Looper.getMainLooper())
        val fix = object : Runnable {
            private var last: TencentLocation? = null

            override fun run() {
                handler.postDelayed(this, request!!.interval)
                val location = locate(request, last)
                last = location
                listener.onLocationChanged(location, 0, "")
            }
        }
        updates[listener] = handler to fix
        handler.postDelayed(fix, request!!.interval)
        return 0
    }

    fun removeUpdates(listener: TencentLocationListener) {
        updates.remove(listener)?.let { (handler, fix) -> handler.removeCallbacks(fix) }
    }

    private fun locate(request: TencentLocationRequest, last: TencentLocation?): TencentLocation {
        val lat = System.getProperty("stub.location.lat", "34.7466").toDouble()
        val lng = System.getProperty("stub.location.lng", "113.6254").toDouble()
        // Direction of travel since the last fix, when asked for.
        val results = FloatArray(2)
        if (request.direction && last != null) Location.distanceBetween(last.latitude, last.longitude, lat, lng, results)
        val gps = request.isAllowGPS
        return TencentLocation(
            lat, lng, Places.nearest(lat, lng)?.address,
            if (gps) 10f else 40f, (results[1] + 360) % 360, if (gps) "gps" else "network"
        )
    }

    companion object {
        private var instance: TencentLocationManager? = null

        @JvmStatic
        fun getInstance(context: Context) = instance ?: TencentLocationManager().also { instance = it }
    }
}
