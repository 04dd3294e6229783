// Stands in for the vendor's map server data: the place list (places.json on the class path) the location and search stand-ins answer from.
package com.tencent.lbssearch

import com.google.gson.Gson
import kotlin.math.cos
import kotlin.math.pow

internal class Place(val title: String, val address: String, val lat: Double, val lng: Double)

internal object Places {
    val all: List<Place> by lazy {
        Places::class.java.getResourceAsStream("/places.json")!!.reader().use {
            Gson().fromJson(it, Array<Place>::class.java).toList()
        }
    }

    fun nearest(lat: Double, lng: Double): Place? =
        all.minByOrNull { (it.lat - lat).pow(2) + ((it.lng - lng) * cos(Math.toRadians(lat))).pow(2) }
}
