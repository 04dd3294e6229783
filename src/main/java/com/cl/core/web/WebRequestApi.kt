/*
 * Declares Retrofit endpoints: two generic POSTs whose relative path comes from the page, and two
 * fixed trace-point calls.
 */
package com.cl.core.web

import com.cl.core.bean.TencentLocationBean
import com.cl.core.bean.TraceListBean
import com.cl.core.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface WebRequestApi {

    /**
     * encoded = true keeps slashes in the path as given, so user/info is not escaped to
     * user%2Finfo.
     */
    @POST("{path}")
    fun webRequestPostNone(@Path(value = "path", encoded = true) path: String): Observable<BaseResponse<Any>>

    @POST("{path}")
    fun webRequestPostData(
        @Path(value = "path", encoded = true) path: String,
        @Body mParams: HashMap<String, Any>
    ): Observable<BaseResponse<Any>>

    /*** 调用接口上传点*/
    @POST("trace/point/upload")
    fun uploadTracePoint(@Body mParams: TencentLocationBean): Observable<BaseResponse<String>>

    @POST("trace/point/list")
    fun getPointList(@Body mParams: TraceListBean): Observable<BaseResponse<String>>


}
