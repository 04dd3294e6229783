/*
 * Blocking reverse geocode of one point; an exception, a null list or a missing line all yield an
 * empty string.
 */
package com.gardeno.custom.utils

import android.content.Context
import android.location.Geocoder
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * 逆地址解析（同步，系统 Geocoder 的第一行地址），找不到或失败时返回空字符串
 */
fun Context.reGeocoder(latLng: LatLng): String = try {
    @Suppress("DEPRECATION")
    Geocoder(this).getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()?.getAddressLine(0) ?: ""
} catch (e: Exception) {
    ""
}
