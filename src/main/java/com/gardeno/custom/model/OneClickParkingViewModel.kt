/*
 * Runs a one-click parking flow: it finds the user's default vehicle in a local key-value store,
 * falling back to the first vehicle from the server, places an immediate order, then polls the
 * server every five seconds until a driver is matched. Results mostly reach the UI as LiveData
 * posts. Two fields are shared state. onceStop starts polling and clears matchData, matching stops
 * polling and fills it, and cancelOrder and callDriver act only once matchData is set.
 * getReservationInfo only builds and returns request parameters; it sends nothing.
 */
package com.gardeno.custom.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.cl.core.base.ApplicationHolder
import com.cl.core.base.BaseViewModel
import com.cl.core.bean.LocationBean
import com.cl.core.extend.showPromptMessage
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.BaseResponse
import com.cl.core.http.HttpConfig
import com.cl.core.util.AccountHelper
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.gardeno.custom.api.HomeApi
import com.gardeno.custom.bean.MatchOrderBean
import com.gardeno.custom.bean.PageListBean
import com.gardeno.custom.bean.ParkingOrderBean
import com.gardeno.custom.bean.UserCarBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class OneClickParkingViewModel : BaseViewModel() {
    val login: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val match: MutableLiveData<MatchOrderBean> = MutableLiveData<MatchOrderBean>()
    val userCar: MutableLiveData<DataBean> = MutableLiveData<DataBean>()
    val progressOrder: MutableLiveData<ArrayList<ParkingOrderBean>> = MutableLiveData<ArrayList<ParkingOrderBean>>()
    val order: MutableLiveData<ParkingOrderBean> = MutableLiveData<ParkingOrderBean>()
    val location: MutableLiveData<LocationBean> = MutableLiveData<LocationBean>()
    val call: MutableLiveData<String> = MutableLiveData<String>()


    /**
     * Subscription of the current match polling. Each path that ends polling disposes it, and it
     * is replaced rather than nulled afterwards.
     */
    private var heartBeat: Disposable? = null

    /**
     * Match result for the current order. It is set only when a poll returns a non-empty jobNumber
     * and cleared when a new order is placed.
     */
    private var matchData: MatchOrderBean? = null


    /**
     * 获取默认首选的车辆信息
     */
    fun getVehicleSelect() {
        val dataDao = AppDataBase.getInstance(ApplicationHolder.applicationContext).getDataDao()
        val data = dataDao.getDataByKey("carNumber")
        // The stored value is posted first, even when null. A null result then triggers a server
        // lookup and a second post.
        userCar.postValue(data)

        if (data == null) {
            val homeApi: HomeApi =
                HttpConfig.getInstance().getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
            val map = WeakHashMap<String, Any>()
            // Page 1 with size 1 fetches only the first vehicle, which becomes the stored default.
            map.put("pageNum", 1)
            map.put("pageSize", 1)

            subscribeNext(dispatchDefault(homeApi.getVehicleList(map)), onSuccess = { it: BaseResponse<PageListBean<UserCarBean>> ->
                val data = it.data
                if (data != null) {
                    // With an empty vehicle list nothing is inserted, and the read below still
                    // posts whatever the key holds, here null.
                    data.pageData.firstOrNull()?.let { bean ->
                        dataDao.insertData(DataBean("carNumber", bean.number))
                    }
                    // The value is read back from the database instead of built from bean.number,
                    // so userCar always carries the stored DataBean.
                    val data = dataDao.getDataByKey("carNumber")
                    userCar.postValue(data)
                }
            })
        }
    }

    /**
     * 进行中订单
     */
    private val pageSize = 99
    fun getOrderListInProgress() {
        // When logged out, nothing is requested or posted.
        if (AccountHelper.getInstance().isLogin) {
            val homeApi: HomeApi =
                HttpConfig.getInstance().getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
            val map = WeakHashMap<String, Any>()
            map.put("pageNum", 1)
            // One request returns at most 99 in-progress orders; later pages are never fetched.
            map.put("pageSize", pageSize)
            subscribeNext(dispatchDefault(homeApi.getOrderListInProgress(map)), onSuccess = { it: BaseResponse<PageListBean<ParkingOrderBean>> ->
                val data = it.data
                if (data?.pageData != null) {
                    val requestOrder = data.pageData
                    // An empty list is not posted, so observers keep their previous value.
                    if (requestOrder.size > 0) {
                        progressOrder.postValue(requestOrder)
                    }
                }
            })
        }
    }

    /**
     * 下单后进行中
     */
    fun onceStop(type: Int, vehicleNumber: String) {
        val homeApi: HomeApi =
            HttpConfig.getInstance().getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()
        // Each location field is added only when non-null. Without an orderLocation the order is
        // sent with no pickup address or coordinates.
        AccountHelper.getInstance().orderLocation?.let {
            it.address?.apply { map.put("planGetVehicleAddress", this) }
            it.latitude?.apply { map.put("planGetVehicleLatitude", this) }
            it.longitude?.apply { map.put("planGetVehicleLongitude", this) }
        }
        map.put("serviceType", type)
        map.put("vehicleNumber", vehicleNumber)
        subscribeNext(dispatchDefault(homeApi.onceStop(map)), onSuccess = { it: BaseResponse<ParkingOrderBean> ->
            val data = it.data
            if (data != null) {
                order.postValue(data)
                // A new order has no driver yet: an earlier order's match is dropped.
                matchData = null
                // Polling uses the order number from the server's response, not any local value.
                heartBeatMatching(data.orderNo)
            }
        })
    }

    /**
     * 每五秒执行一次匹配
     */
    private val heartBeatIntervalTime: Long = 5L
    private fun heartBeatMatching(orderNo: String) {
        val observable: Observable<Long> =
            Observable.interval(heartBeatIntervalTime, TimeUnit.SECONDS)
        // The first poll fires one interval (5 s) after the order is placed, not at once. Each
        // call stops the earlier polling and replaces the stored disposable.
        heartBeat?.dispose()
        // The returned Disposable is kept so matching, cancelOrder and cancelMatch can stop the
        // ticks.
        heartBeat =
            subscribeNext(dispatchDefault(observable), onNext = { matching(orderNo) })
    }

    /**
     * 匹配逻辑
     */
    private fun matching(orderNo: String) {
        val homeApi: HomeApi =
            HttpConfig.getInstance().getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()
        map.put("orderNo", orderNo)
        subscribeNext(dispatchDefault(homeApi.matching(map)), onSuccess = {
            val data = it.data
            if (!data?.jobNumber.isNullOrEmpty()) {
                // Disposing inside the tick handler stops later ticks, so a match is posted once
                // per order.
                heartBeat?.dispose()
                matchData = it.data
                match.postValue(it.data)
            }
        }, onFail = {
            // failed polls are ignored, the next heartbeat retries
        })
    }

    /**
     * 取消订单
     */
    val isCancelOrder: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    fun cancelOrder() {
        // Polling stops first. The server request is sent only when a match exists; before a
        // match, this call only stops polling.
        heartBeat?.apply { dispose() }
        matchData?.let { match ->
            val homeApi: HomeApi =
                HttpConfig.getInstance().getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
            val map = WeakHashMap<String, Any>()
            // The order number comes from the match response, not from the order posted by
            // onceStop.
            map.put("orderNo", match.orderNo)

            subscribeNext(dispatchDefault(homeApi.cancelOrder(map)), onError = { error ->
                Log.e("OkHttp:", "onError" + error.message)
            }, onComplete = {
                Log.e("OkHttp:", "onComplete")
            }, onSuccess = {
                Log.e("OkHttp:", "onSuccess")
                isCancelOrder.postValue(true)
            }, onFail = {
                Log.e("OkHttp:", "onFail")
                showPromptMessage(it.msg)
            })
        }
    }

    /**
     * 取消指派
     */
    fun cancelMatch(orderNo: String) {
        // Polling stops before the request, whatever the server answers.
        heartBeat?.dispose()
        val homeApi: HomeApi =
            HttpConfig.getInstance().getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()
        map.put("orderNo", orderNo)
        // On success the stored default vehicle is posted again from the database.
        subscribeNext(dispatchDefault(homeApi.cancelMatch(map)), onSuccess = {
            showPromptMessage("订单已取消")
            val data = AppDataBase.getInstance(ApplicationHolder.applicationContext)
                .getDataDao().getDataByKey("carNumber")
            userCar.postValue(data)
        })
    }

    /**
     * 预约订单
     */
    fun getReservationInfo(type: Int, vehicleNumber: String, time: String): HashMap<String, Any> {
        // A plain HashMap is returned to the caller. The description key is always present.
        val map = HashMap<String, Any>()
        map.put("description", "")
        AccountHelper.getInstance().orderLocation?.let {
            it.address?.apply { map.put("planGetVehicleAddress", this) }
            it.latitude?.apply { map.put("planGetVehicleLatitude", this) }
            it.longitude?.apply { map.put("planGetVehicleLongitude", this) }
        }
        map.put("serviceType", type)
        map.put("vehicleNumber", vehicleNumber)
        // The time string is passed through unchanged, with no format check here.
        map.put("time", time)
        return map
    }

    fun checkLogin() {
        // Both values are posted together; the location may be null when no order location is
        // saved.
        this.login.postValue(AccountHelper.getInstance().isLogin)
        this.location.postValue(AccountHelper.getInstance().orderLocation)
    }

    fun callDriver() {
        // Before a match, matchData is null and nothing is posted to call.
        this.matchData?.let {
            call.postValue(it.driverPhone)
        }
    }

}
