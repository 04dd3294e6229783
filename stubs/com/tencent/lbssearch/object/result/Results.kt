// Stands in for the vendor search SDK's reply objects.
package com.tencent.lbssearch.`object`.result

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class Geo2AddressResultObject(val result: ReverseAddressResult) {
    class ReverseAddressResult(val address: String)
}

class SuggestionResultObject(val data: List<SuggestionData>) {
    class SuggestionData(val title: String, val address: String, val latLng: LatLng)
}
