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
    // Replies are posted to the main looper, as a network reply would be.
    private val main = Handler(Looper.getMainLooper())

    fun geo2address(param: Geo2AddressParam, listener: HttpResponseListener<in Geo2AddressResultObject>) {
        main.post {
            val result = geo2addressSync(param)
            if (result != null) listener.onSuccess(0, result) else listener.onFailure(404, "no place found", null)
        }
    }

    // The nearest place's address; null when the list is empty.
    fun geo2addressSync(param: Geo2AddressParam): Geo2AddressResultObject? =
        Places.nearest(param.location.latitude, param.location.longitude)
            ?.let { Geo2AddressResultObject(Geo2AddressResultObject.ReverseAddressResult(it.address)) }

    // Places whose name or address contains the keyword.
    fun suggestion(param: SuggestionParam, listener: HttpResponseListener<in SuggestionResultObject>) {
        main.post {
            val data = Places.all.filter { param.keyword in it.title || param.keyword in it.address }
                .map { SuggestionResultObject.SuggestionData(it.title, it.address, LatLng(it.lat, it.lng)) }
            listener.onSuccess(0, SuggestionResultObject(data))
        }
    }
}
