// Stands in for the vendor's map controller: keeps the camera, markers, info window and my-location point.
package com.tencent.tencentmap.mapsdk.maps

import android.location.Location
import android.view.View
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener

class TencentMap internal constructor(private val view: MapView) {
    interface InfoWindowAdapter {
        fun getInfoWindow(p0: Marker?): View?
        fun getInfoContents(p0: Marker?): View?
    }

    interface OnCameraChangeListener {
        fun onCameraChange(p0: CameraPosition?)
        fun onCameraChangeFinished(p0: CameraPosition?)
    }

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 10f, 0f, 0f)
        private set
    val uiSettings = UiSettings()
    internal val markers = ArrayList<Marker>()
    internal val gestures = ArrayList<TencentMapGestureListener>()
    internal var myLocation: LatLng? = null
    internal var infoMarker: Marker? = null
    private var infoWindowAdapter: InfoWindowAdapter? = null
    private var cameraListener: OnCameraChangeListener? = null
    private var locationSource: LocationSource? = null
    private var myLocationEnabled = false
    private var myLocationStyle: MyLocationStyle? = null
    private var buildingEnabled = true
    private val locationListener = object : LocationSource.OnLocationChangedListener {
        override fun onLocationChanged(location: Location) {
            myLocation = LatLng(location.latitude, location.longitude)
            view.invalidate()
        }
    }

    fun moveCamera(update: CameraUpdate) {
        setCamera(update.position)
        cameraListener?.onCameraChangeFinished(cameraPosition)
    }

    internal fun setCamera(position: CameraPosition) {
        cameraPosition = position
        cameraListener?.onCameraChange(position)
        view.requestLayout()
        view.invalidate()
    }

    internal fun settle() {
        gestures.toList().forEach { it.onMapStable() }
        cameraListener?.onCameraChangeFinished(cameraPosition)
    }

    fun addMarker(options: MarkerOptions): Marker =
        Marker(this, options.position, options.iconDescriptor).also {
            markers += it
            view.invalidate()
        }

    internal fun removeMarker(marker: Marker) {
        markers.remove(marker)
        if (infoMarker == marker) {
            infoMarker = null
            view.setInfoWindow(null)
        }
        view.invalidate()
    }

    /** Removes every marker. */
    fun clear() = markers.toList().forEach { removeMarker(it) }

    internal fun showInfoWindow(marker: Marker) {
        infoMarker = marker
        // With no adapter set, no window is shown, where the real map falls back to its default
        // info window.
        view.setInfoWindow(infoWindowAdapter?.let { it.getInfoWindow(marker) ?: it.getInfoContents(marker) })
    }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        cameraListener = listener
    }

    fun addTencentMapGestureListener(listener: TencentMapGestureListener) {
        gestures += listener
    }

    fun setLocationSource(source: LocationSource?) {
        locationSource = source
    }

    // On: the location source is activated and feeds the my-location point; off: deactivated.
    fun setMyLocationEnabled(enabled: Boolean) {
        if (enabled == myLocationEnabled) return
        myLocationEnabled = enabled
        if (enabled) {
            locationSource?.activate(locationListener)
        } else {
            locationSource?.deactivate()
            myLocation = null
        }
        view.invalidate()
    }

    /**
     * Only stored: the my-location point looks the same whatever type or icon is given, where the
     * real map draws by this style.
     */
    fun setMyLocationStyle(style: MyLocationStyle) {
        myLocationStyle = style
    }

    /**
     * Only stored: nothing changes on screen either way, whereas the real map shows or hides
     * buildings.
     */
    fun setBuildingEnable(enabled: Boolean) {
        buildingEnabled = enabled
    }
}

/**
 * Every flag and setting here is only stored: no location button, scale view or logo is drawn,
 * unlike the real map.
 */
class UiSettings internal constructor() {
    var isMyLocationButtonEnabled = true
    var isTiltGesturesEnabled = true
    var isRotateGesturesEnabled = true
    var isScaleViewEnabled = true
    private var logoScale = 1f
    private var logoPosition = 0

    fun setLogoScale(scale: Float) {
        logoScale = scale
    }

    fun setLogoPosition(position: Int) {
        logoPosition = position
    }
}

interface LocationSource {
    interface OnLocationChangedListener {
        fun onLocationChanged(location: Location)
    }

    fun activate(onLocationChangedListener: OnLocationChangedListener)
    fun deactivate()
}

class CameraUpdate internal constructor(internal val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate(position)
}
