// Stands in for the vendor's map view (native renderer): a plain map with markers as dots and the shown info window.
package com.tencent.tencentmap.mapsdk.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.math.cos
import kotlin.math.pow

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = TencentMap(this)
    private var running = false
    private var infoWindow: View? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotRadius = 6 * resources.displayMetrics.density
    private var lastX = 0f
    private var lastY = 0f
    private var dragged = false

    init {
        setWillNotDraw(false)
    }

    // No render thread to start or stop: drawing follows resume/pause.
    fun onStart() = Unit

    fun onResume() {
        running = true
        invalidate()
    }

    fun onPause() {
        running = false
        invalidate()
    }

    fun onStop() = onPause()

    fun onDestroy() {
        onPause()
        map.setMyLocationEnabled(false)
    }

    internal fun setInfoWindow(view: View?) {
        infoWindow?.let { removeView(it) }
        infoWindow = view
        view?.let { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    }

    /**
     * Camera tilt and bearing play no part in placing points, unlike the real map, which tilts and
     * rotates its view by them.
     */
    private fun pxPerDegree() = 256 * 2.0.pow(map.cameraPosition.zoom.toDouble()) / 360 * resources.displayMetrics.density

    private fun screenX(p: LatLng) =
        (width / 2 + (p.longitude - map.cameraPosition.target.longitude) * pxPerDegree()).toFloat()

    private fun screenY(p: LatLng): Float {
        val target = map.cameraPosition.target
        return (height / 2 - (p.latitude - target.latitude) * pxPerDegree() / cos(Math.toRadians(target.latitude))).toFloat()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val marker = map.infoMarker ?: return
        val v = infoWindow ?: return
        // Centred above the marker's dot, moved by the marker's info window offset.
        val x = screenX(marker.position).toInt() - v.measuredWidth / 2 + marker.offsetX
        val y = (screenY(marker.position) - dotRadius).toInt() - v.measuredHeight + marker.offsetY
        v.layout(x, y, x + v.measuredWidth, y + v.measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(0xFFF1EEE8.toInt())
        if (!running) return
        map.myLocation?.let { dot(canvas, it, 0xFF2D7FF9.toInt()) }
        // Markers with the default icon are red, others orange.
        map.markers.forEach { dot(canvas, it.position, if (it.icon == null) 0xFFE53935.toInt() else 0xFFFF8F00.toInt()) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (running) super.dispatchDraw(canvas)
    }

    /**
     * Each point is the same-sized dot: marker icon bitmaps and the my-location style are never
     * drawn, while the real map draws the given bitmaps.
     */
    private fun dot(canvas: Canvas, p: LatLng, color: Int) {
        paint.color = color
        canvas.drawCircle(screenX(p), screenY(p), dotRadius, paint)
    }

    // A drag moves the camera (onCameraChange); lifting the finger after a drag reports the map stable,
    // then the camera change finished. A touch without a drag is a single tap.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only one finger is followed, so there is no pinch zoom, and onDoubleTap, onFling and
        // onLongPress are never called, unlike the real map, which recognises those gestures.
        val gestures = map.gestures.toList()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                dragged = false
                gestures.forEach { it.onDown(event.x, event.y) }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = lastX - event.x
                val dy = lastY - event.y
                dragged = true
                gestures.forEach { it.onScroll(dx, dy) }
                val c = map.cameraPosition
                val target = LatLng(
                    c.target.latitude - dy / pxPerDegree() * cos(Math.toRadians(c.target.latitude)),
                    c.target.longitude + dx / pxPerDegree()
                )
                map.setCamera(CameraPosition(target, c.zoom, c.tilt, c.bearing))
            }
            MotionEvent.ACTION_UP -> {
                gestures.forEach { it.onUp(event.x, event.y) }
                if (dragged) map.settle() else gestures.forEach { it.onSingleTap(event.x, event.y) }
            }
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}
