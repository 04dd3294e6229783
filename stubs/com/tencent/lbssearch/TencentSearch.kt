// Stands in for the vendor's search client: answers reverse geocoding and place suggestions from the place list, not the vendor's server.
package com.tencent.lbssearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.map.tools.net.http.HttpResponseListener
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class TencentSearch(context: Context?) {
    // Replies come on the main looper a network round trip later, never before the caller's screen is laid out.
    private val main = Handler(Looper.getMainLooper())

    // The nearest place's address; the failure answer when the list is empty.
    fun geo2address(param: Geo2AddressParam, listener: HttpResponseListener<in Geo2AddressResultObject>) {
        main.postDelayed({
            val place = Places.nearest(param.location.latitude, param.location.longitude)
            if (place != null) listener.onSuccess(0, Geo2AddressResultObject(Geo2AddressResultObject.ReverseAddressResult(place.address)))
            else listener.onFailure(404, "no place found", null)
        }, ROUND_TRIP_MS)
    }

    // Places whose name or address contains the keyword.
    fun suggestion(param: SuggestionParam, listener: HttpResponseListener<in SuggestionResultObject>) {
        main.postDelayed({
            val data = Places.all.filter { param.keyword in it.title || param.keyword in it.address }
                .map { SuggestionResultObject.SuggestionData(it.title, it.address, LatLng(it.lat, it.lng)) }
            listener.onSuccess(0, SuggestionResultObject(data))
        }, ROUND_TRIP_MS)
    }

    private companion object {
        const val ROUND_TRIP_MS = 300L
    }
}
