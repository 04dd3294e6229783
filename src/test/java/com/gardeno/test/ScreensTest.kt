/*
 * Robolectric tests for three screens. Typing into the location search and clicking a result row
 * stores that place as AccountHelper.inputLocation and finishes the screen with RESULT_OK. A scan
 * result handed to the scanner's callback opens the scan-result web page, with the code in its
 * data. The web test screen loads the invite page under the web host. AccountHelper is reached
 * through getInstance, so clear() resets its login and input location after each test; otherwise
 * the next test would see this test's account or picked place.
 */
package com.gardeno.test

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cl.core.R
import com.cl.core.base.ApplicationHolder
import com.cl.core.bean.LocationBean
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.location.LocationInputActivity
import com.cl.core.route.RouteMap
import com.cl.core.util.AccountHelper
import com.cl.core.web.BaseWebRootActivity
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.gardeno.login.activity.ScanActivity
import com.gardeno.login.activity.WebTestActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @After
    fun clear() {
        AccountHelper.getInstance().logout()
        AccountHelper.getInstance().inputLocation = null
    }

    @Test
    fun pickedPlaceBecomesInputLocation() {
        val activity = Robolectric.buildActivity(LocationInputActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_location_input).setText("花园")
        val list = activity.findViewById<RecyclerView>(R.id.rcv_location)
        // The search answers a network round trip later.
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(500))
        // idleUntil keeps running the main looper until the list's adapter holds two rows, or
        // until 10 seconds pass.
        assertTrue(idleUntil { list.adapter?.itemCount == 2 })
        // A RecyclerView that has not been measured and laid out has no child views. 1080 by 1920
        // px leaves room for both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_location_title).text.toString()
        }
        assertEquals(listOf("碧波花园广场", "龙湖水岸花园"), titles)
        // Clicks the second row, "龙湖水岸花园". The expected address and coordinates below belong to
        // that row.
        list.getChildAt(1).performClick()
        assertEquals(
            LocationBean("河南省郑州市郑东新区龙湖南路9号", "34.802100", "113.740200"),
            AccountHelper.getInstance().inputLocation
        )
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scannedCodeOpensResultPage() {
        // Writes the same token row that storeLogin writes. Without it the user counts as logged
        // out when the result page is opened.
        AppDataBase.getInstance(ApplicationHolder.applicationContext).getDataDao().insertData(DataBean("token", "\"t1\""))
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        // Feeds a decoded QR result straight into the activity's scan callback, so no camera frame
        // is needed.
        activity.callback.barcodeResult(BarcodeResult(Result("P-1024", null, null, BarcodeFormat.QR_CODE), null))
        var next: Intent? = null
        // The page is started asynchronously. The loop keeps polling and keeps the first started
        // intent in next once it appears.
        assertTrue(idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        assertEquals(BaseWebRootActivity::class.java.name, next!!.component!!.className)
        assertEquals(RouteMap.Page_ScanResult, next!!.getStringExtra("url"))
        // The scanned text reaches the result page in the "data" extra, as a HashMap under the key
        // "code".
        assertEquals(hashMapOf("code" to "P-1024"), next!!.getSerializableExtra("data"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webTestLoadsInvitePage() {
        val activity = Robolectric.buildActivity(WebTestActivity::class.java).setup().get()
        val web = activity.findViewById<WebView>(R.id.wv_web)
        // The page path is appended to BaseHttpHostHolder.web_host. It is not loaded from the
        // bundled assets that the agreement page uses.
        assertEquals(BaseHttpHostHolder.web_host + "/pages/invite/index", shadowOf(web).lastLoadedUrl)
    }
}
