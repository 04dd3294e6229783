package com.gardeno.custom.utils

import android.content.Context
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * 逆地址解析（同步），找不到时返回空字符串
 */
fun Context.reGeocoder(latLng: LatLng): String =
    TencentSearch(this).geo2addressSync(Geo2AddressParam(latLng).getPoi(false))?.result?.address ?: ""
