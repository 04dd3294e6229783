/*
 * A singleton holding the WeChat API object. initSDK must run before api is read, or the lateinit
 * access throws.
 */
package com.cl.core.util

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatHelper private constructor() {

    lateinit var api: IWXAPI

    /**
     * Registers the app with WeChat.
     */
    fun initSDK(context: Context) {
        // Uses the application context, so the API object keeps no activity alive.
        api = WXAPIFactory.createWXAPI(context.applicationContext, APP_ID, true)
        api.registerApp(APP_ID)
    }

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"

        private val helper by lazy { WeChatHelper() }

        @JvmStatic
        fun getInstance(): WeChatHelper = helper
    }
}
