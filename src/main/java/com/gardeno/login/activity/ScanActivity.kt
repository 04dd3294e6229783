/*
 * Runs a single camera scan and hands the decoded text to a web page as data.code.
 */
package com.gardeno.login.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.cl.core.base.BaseActivity
import com.cl.core.extend.getPostcard
import com.cl.core.extend.toActivity
import com.cl.core.route.RouteMap
import com.gardeno.login.R
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * 扫码：识别到一个码后打开扫码结果网页（页面经 NATIVE_GET_PARAMS 读 data.code），关闭本页
 */
@Route(path = "/login/ScanActivity")
class ScanActivity : BaseActivity() {

    private lateinit var barcodeView: DecoratedBarcodeView

    internal val callback = BarcodeCallback { result ->
        toActivity(
            getPostcard(RouteMap.BaseWebRootActivity)
                .withString("url", RouteMap.Page_ScanResult)
                .withSerializable("data", hashMapOf("code" to result.text))
        )
        // Finishing removes the scanner from the back stack, so pressing back on the result page
        // skips it.
        finish()
    }

    override fun initUI() {
        setContentView(R.layout.login_activity_scan)
        barcodeView = findViewById(R.id.dbv_scan)
    }

    override fun initData() {
        // decodeSingle delivers one result, so callback runs once and opens one page.
        barcodeView.decodeSingle(callback)
    }

    override fun initObserve() {
    }

    /**
     * The camera preview follows the activity lifecycle: it starts on resume and is released on
     * pause.
     */
    override fun onResume() {
        super.onResume()
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }
}
