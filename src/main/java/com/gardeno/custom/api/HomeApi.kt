/*
 * Declares the Retrofit endpoints for vehicles, order matching, orders, reservations, one-tap
 * parking and pickup, payment and logout. Each endpoint is a POST whose parameter map is sent as
 * the request body. The paths have no leading slash, so Retrofit resolves them against the
 * configured base URL. Every call returns an RxJava Observable wrapping BaseResponse, and no
 * request goes out until something subscribes to it. Payloads come back as paged lists, plain
 * lists, a single order or payment result, or a String for simple acknowledgements.
 */
package com.gardeno.custom.api

import com.cl.core.http.BaseResponse
import com.gardeno.custom.bean.ChoiceAddressBean
import com.gardeno.custom.bean.MatchOrderBean
import com.gardeno.custom.bean.PageListBean
import com.gardeno.custom.bean.ParkingOrderBean
import com.gardeno.custom.bean.PayResultBean
import com.gardeno.custom.bean.TimeSegmentBean
import com.gardeno.custom.bean.UserCarBean
import io.reactivex.Observable
import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap
import retrofit2.http.Body
import retrofit2.http.POST

private const val PARKING_USER = "parking-mobile"

/**
 * Every method takes a WeakHashMap except buyAliPayIntegral, which takes a HashMap, so payment
 * callers have to build that map type instead.
 */
interface HomeApi {

    /** 获取用户车辆列表 */
    @POST("confirm/vehicle/getVehicleList")
    fun getVehicleList(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<PageListBean<UserCarBean>>>

    /** 匹配订单 */
    @POST("confirm/order/matching")
    fun matching(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<MatchOrderBean>>

    /** 取消匹配 */
    @POST("confirm/order/cancelMatch")
    fun cancelMatch(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<String>>

    /** 我的订单 - 进行中 */
    @POST("confirm/order/list/inProgress")
    fun getOrderListInProgress(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<PageListBean<ParkingOrderBean>>>

    /** 取消订单 */
    @POST("confirm/order/cancelOrder")
    fun cancelOrder(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<String>>

    /** 获取预约时间段列表 */
    @POST("confirm/reserved/list/segment")
    fun getSegment(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<ArrayList<TimeSegmentBean>>>

    /** 获取预约地点列表 */
    @POST("confirm/reserved/list/lot")
    fun getLot(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<ArrayList<ChoiceAddressBean>>>

    /** 提交预约 */
    @POST("confirm/reserved/submit")
    fun reserveSubmit(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<String>>

    /** 取车 */
    @POST("confirm/user/onceGet/vehicle")
    fun getCarBack(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<String>>

    /** 一键停车 */
    @POST("confirm/user/onceStop")
    fun onceStop(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<ParkingOrderBean>>

    /** 我的订单 - 一键取车 */
    @POST("confirm/user/onceGet/list")
    fun getOnceGetList(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<ArrayList<ParkingOrderBean>>>

    /** 支付宝支付 */
    @POST("confirm/order/payOrder")
    fun buyAliPayIntegral(@Body mParams: HashMap<String, Any>): Observable<BaseResponse<PayResultBean>>

    /** 退出登录 */
    @POST("confirm/user/loginout")
    fun logout(@Body mParams: WeakHashMap<String, Any>): Observable<BaseResponse<String>>

}
