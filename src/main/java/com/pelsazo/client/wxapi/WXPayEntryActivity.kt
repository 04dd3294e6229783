/*
 * Receives WeChat pay results. The SDK hands the launching intent, and any later one, to onReq or
 * onResp. onResp logs the response, saves its error code to the local database and closes the
 * activity.
 */
package com.pelsazo.client.wxapi

import android.content.Intent
import android.util.Log
import com.cl.core.base.BaseActivity
import com.cl.core.util.WeChatHelper
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : BaseActivity(), IWXAPIEventHandler {
    var wxApi: IWXAPI? = null


    override fun initData() {
    }

    override fun initUI() {
        Log.i("WXPayEntryActivity", "WXPayEntryActivity initUI")
        wxApi = WXAPIFactory.createWXAPI(this, WeChatHelper.APP_ID)
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this delivery instead of the one that
        // started the activity.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun initObserve() {
    }

    override fun onReq(req: BaseReq) {
        Log.i("WXPayEntryActivity", "WXPayEntryActivity onReq$req")
    }

    override fun onResp(resp: BaseResp) {
        Log.i("WXPayEntryActivity", "WXPayEntryActivity onResp${Gson().toJson(resp)}")
        // The row is tagged with this class name and stores errCode as text, so the result
        // outlives this short-lived screen.
        AppDataBase.getInstance(this).getDataDao().insertData(DataBean("WXPayEntryActivity", resp.errCode.toString()))
        finish()
    }

}
