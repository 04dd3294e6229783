package com.gardeno.parking

import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.util.AccountHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the login token (when logged in) and the app version to every request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("version", BaseHttpHostHolder.versionCode)
        AccountHelper.getInstance().token?.let { request.header("token", it) }
        return chain.proceed(request.build())
    }
}
