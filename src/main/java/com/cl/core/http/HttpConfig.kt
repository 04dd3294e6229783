/*
 * A process-wide singleton caches one Retrofit per host. All of them use one lazily built
 * OkHttpClient that carries every interceptor added so far. Adding an interceptor drops both the
 * client and the cache, so the next getApiService call rebuilds them. Both methods are
 * synchronized on the instance.
 */
package com.cl.core.http

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit per host, all sharing an OkHttpClient with the added interceptors.
 */
class HttpConfig private constructor() {

    private val interceptors = ArrayList<Interceptor>()
    private val retrofits = HashMap<String, Retrofit>()
    private var client: OkHttpClient? = null

    /**
     * Applies to services made after this call.
     */
    @Synchronized
    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
        client = null
        retrofits.clear()
    }

    @Synchronized
    fun <T> getApiService(service: Class<T>, host: String): T =
        retrofits.getOrPut(host) {
            Retrofit.Builder()
                .baseUrl(host)
                .client(client ?: buildClient().also { client = it })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }.create(service)

    /**
     * Interceptors run in the order they were added.
     */
    private fun buildClient(): OkHttpClient =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()

    companion object {
        private val config by lazy { HttpConfig() }

        @JvmStatic
        fun getInstance(): HttpConfig = config
    }
}
