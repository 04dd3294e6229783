/*
 * Runs HTTP requests asked for by page script and returns their results to the page by evaluating
 * JavaScript in the WebView. webRequest normalises the request and sends it through WebRequestApi
 * against BaseHttpHostHolder.host. It then routes the error or the serialised response to the
 * bean's fail or success callback name via nativeCallback. setWeb must run before any callback
 * fires, or the lateinit web throws.
 */
package com.cl.core.web

import android.util.Log
import android.webkit.WebView

import com.cl.core.base.BaseViewModel
import com.cl.core.extend.toBase64
import com.cl.core.extend.urlDecode
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.BaseResponse
import com.cl.core.http.HttpConfig
import com.cl.core.web.bean.BaseWebInfoBean
import com.cl.core.web.bean.WebRequestBean
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import io.reactivex.Observable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BaseWebViewModel : BaseViewModel() {

    private lateinit var web: WebView

    /**
     * 接口返回数据
     */
    fun webRequest(infoBean: BaseWebInfoBean<WebRequestBean>) {
        val apiService = HttpConfig.getInstance()
            .getApiService(WebRequestApi::class.java, BaseHttpHostHolder.host)
        if (infoBean.data != null) {
            // 不能以斜杠开头
            if (infoBean.data.url.startsWith("/")) {
                // drop(1) removes one character, so "/user/info" becomes "user/info", while "//x"
                // would still keep one slash.
                infoBean.data.url = infoBean.data.url.drop(1)
            }
            // 头像转BASE64
            if (infoBean.data.data != null) {
                if (infoBean.data.data["localPath"] != null &&
                    infoBean.data.data["headImgFile"] == null
                ) {
                    // An image given only as localPath is copied to headImgFile, so {localPath: p}
                    // is sent with headImgFile = toBase64(p) and localPath still in the map.
                    infoBean.data.data["headImgFile"] = infoBean.data.data["localPath"] as String
                }
                if (infoBean.data.data["headImgFile"] != null) {
                    val headImgFile = toBase64(infoBean.data.data["headImgFile"] as String)
                    infoBean.data.data["headImgFile"] = headImgFile
                }
            }

        }
        // Deferred, so a request with no data part reaches the page's fail callback.
        Observable.defer { buildRequest(infoBean, apiService) }
            .dispatchDefault()
            .subscribeNext({
                Logger.i(it.message.toString())
                // The throwable itself is serialised with Gson and passed as the fail callback's
                // argument.
                nativeCallback(infoBean.failCallbackName, Gson().toJson(it))
            }, success = {
                var resultData = Gson().toJson(it)
                Log.i("BaseJsService", "webRequest: $resultData")
                if (resultData.contains("orderString")) {
                    // Only responses whose JSON contains orderString are URL-decoded, and then the
                    // whole string, not just that field.
                    resultData = urlDecode(resultData)
                }
                nativeCallback(infoBean.successCallbackName, resultData)
            })
    }

    /**
     * 接口构建（有无数据）
     */
    private fun buildRequest(
        infoBean: BaseWebInfoBean<WebRequestBean>,
        apiService: WebRequestApi
    ): Observable<BaseResponse<Any>> {
        // A non-null map is sent as the POST body; otherwise the path is posted with no body.
        return if (infoBean.data.data != null) {
            apiService.webRequestPostData(infoBean.data.url, infoBean.data.data)
        } else {
            apiService.webRequestPostNone(infoBean.data.url)
        }
    }


    fun setWeb(web: WebView) {
        this.web = web
    }

    /**
     * 接口返回Native
     * Native调起JS，接口回调数据
     */
    fun nativeCallback(functionName: String, value: String) {
        Log.i("BaseJsService", "webResult: $value")
        // WebView calls must run on the main thread, hence Dispatchers.Main. value is spliced in
        // raw and must be a JS expression: name ok with value {"a":1} gives
        // window.nativeCallback.ok({"a":1}), and an empty value calls with no argument.
        GlobalScope.launch(Dispatchers.Main) {
            web.evaluateJavascript(
                "javascript:window.nativeCallback.$functionName($value)", null
            )
        }
    }
}
