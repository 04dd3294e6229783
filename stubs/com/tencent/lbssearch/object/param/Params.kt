// Stands in for the vendor search SDK's request parameters.
package com.tencent.lbssearch.`object`.param

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class Geo2AddressParam(val location: LatLng) {
    private var withPoi = false

    // Nearby places are not part of the stand-in's answer; the flag is only kept.
    fun getPoi(poi: Boolean) = apply { withPoi = poi }
}

class SuggestionParam(val keyword: String)
