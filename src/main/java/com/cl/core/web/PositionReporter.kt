/*
 * Reports the device's position for the order whose id is stored under POSITION_ORDER_ID. start
 * registers this object with the Tencent location manager for a fix every 10 s, delivered on the
 * main looper. Each fix reaches onLocationChanged, which resends the stored points and then sends
 * the new one through upload. upload runs the request and its database write on the io scheduler.
 * The Room table of unsent points is what carries over from one fix to the next.
 */
package com.cl.core.web

import android.content.Context
import android.os.Looper
import com.cl.core.base.ApplicationHolder
import com.cl.core.bean.TencentLocationBean
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.BaseResponse
import com.cl.core.http.HttpConfig
import com.cl.core.util.AccountHelper
import com.cl.core.util.SpConstants
import com.cl.core.util.SpUtil
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.PositionDataBean
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import io.reactivex.schedulers.Schedulers

/**
 * 订单位置上报：start 后持续定位，存有 POSITION_ORDER_ID 时上传每个定位点；
 * 上传失败的点存入 positionDataBean，随下一个定位点补传，补传成功后删除
 */
object PositionReporter : TencentLocationListener {

    /**
     * Fetched through AppDataBase.getInstance on every access rather than held in a field.
     */
    private val dao get() = AppDataBase.getInstance(ApplicationHolder.applicationContext).getPositionDataBeanDao()

    /** 重复调用只替换原来的定位请求 */
    fun start(context: Context) {
        TencentLocationManager.getInstance(context).requestLocationUpdates(
            TencentLocationRequest.create().apply { interval = 10000 }.setAllowDirection(true), this, Looper.getMainLooper()
        )
    }

    override fun onLocationChanged(location: TencentLocation, error: Int, reason: String?) {
        val orderId = SpUtil.getString(SpConstants.POSITION_ORDER_ID)
        // A fix with a nonzero error code, or with no order id, is dropped without touching the
        // stored points.
        if (error != 0 || orderId.isNullOrEmpty()) return
        // The same millisecond value serves as the point id and as its upload time.
        val now = System.currentTimeMillis()
        // userType 1：车主
        val point = PositionDataBean(
            now, location.latitude, location.longitude, orderId, location.address ?: "", now,
            AccountHelper.getInstance().userData?.phoneNumber ?: "", 1, location.bearing
        )
        // Stored points go first with kept = true, so a success deletes them and a failure leaves
        // them for the next fix.
        dao.getAllData().forEach { upload(it, true) }
        upload(point, false)
    }

    private fun upload(point: PositionDataBean, kept: Boolean) {
        HttpConfig.getInstance().getApiService(WebRequestApi::class.java, BaseHttpHostHolder.host)
            .uploadTracePoint(
                TencentLocationBean(
                    id = point.id, lat = point.lat, lon = point.lon, bizId = point.bizId,
                    address = point.address, uploadTime = point.uploadTime, userId = point.userId,
                    userType = point.userType, directionAngle = point.directionAngle
                )
            )
            .map { it.code == BaseResponse.SUCCESS }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())
            .subscribe { sent ->
                if (sent && kept) dao.deleteData(point)
                // For example, a fresh point whose request throws maps to false through
                // onErrorReturnItem, is inserted, and is sent again as a kept point on the next
                // fix.
                if (!sent && !kept) dao.insertData(point)
            }
    }

    override fun onStatusUpdate(name: String, status: Int, desc: String) {
    }
}
