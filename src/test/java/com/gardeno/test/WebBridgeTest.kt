/*
 * Tests the JavaScript interface that the web screens register under the name "android". Each test
 * builds a web screen through show(), which also rebinds web, so bridge always reaches the newest
 * screen's interface. A bridge method is then called with the JSON a page would send. call()
 * plants a marker script, runs the method, waits until the last evaluated script changes and
 * strips the nativeCallback prefix. That leaves answers such as success({...}) or fail(). The
 * class-wide server rule points the app at the in-process parking server. setUp logs in with a
 * token and clears the user location and stored position fixes, so every test starts logged in
 * with no fix queued.
 */
package com.gardeno.test

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.cl.core.bean.LocationBean
import com.cl.core.bean.TraceListBean
import com.cl.core.event.SelectVehicleEvent
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.HttpConfig
import com.cl.core.location.LocationInputActivity
import com.cl.core.util.AccountHelper
import com.cl.core.web.BaseJsService
import com.cl.core.web.BaseWebActivity
import com.cl.core.web.BaseWebRootActivity
import com.cl.core.web.WebRequestApi
import com.cl.core.web.bean.BaseNavigationBean
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.cl.titlelayout.widget.CellView
import com.cl.titlelayout.widget.TitleLayout
import com.gardeno.custom.R
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.login.activity.PermissionApplyActivity
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pelsazo.client.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    companion object {
        @get:ClassRule @JvmStatic val server = ParkingServerRule()
    }

    private lateinit var web: WebView
    /**
     * Looked up on every access, so the bridge always belongs to the WebView that show() last
     * bound.
     */
    private val bridge get() = shadowOf(web).getJavascriptInterface("android") as BaseJsService
    private val db get() = AppDataBase.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        AccountHelper.getInstance().logout()
        login()
        AccountHelper.getInstance().userLocation = null
        db.getPositionDataBeanDao().deleteAllData()
    }

    /**
     * Writes only the token row. It is also called again mid-test, after a logout, to log back in.
     */
    private fun login() = db.getDataDao().insertData(DataBean("token", "\"t1\""))

    /** The JSON a page passes: the given fields plus its callback names */
    private fun page(fields: String) =
        "{$fields,'successCallbackName':'success','failCallbackName':'fail'}".replace('\'', '"')

    /** Calls the bridge as the page does; returns what the page is called back with, e.g. success({...}) */
    private fun call(block: BaseJsService.() -> Unit): String {
        // Evaluating "read" sets a known last script. A change can then be detected even when the
        // answer equals the previous test step's answer.
        web.evaluateJavascript("read", null)
        bridge.block()
        assertTrue(idleUntil { shadowOf(web).lastEvaluatedJavascript != "read" })
        // For example, "javascript:window.nativeCallback.success()" becomes "success()".
        return shadowOf(web).lastEvaluatedJavascript.removePrefix("javascript:window.nativeCallback.")
    }

    /**
     * Takes the text between the first "(" and the last character. For example,
     * fail({"resultStatus":"6001"}) yields {"resultStatus":"6001"}.
     */
    private fun json(answer: String) = JsonParser.parseString(answer.substringAfter("(").dropLast(1)).asJsonObject

    /**
     * startedFrom checks that the screen started from `from` has class `type`; that intent is then
     * built into a screen.
     */
    private fun <T : BaseWebActivity> show(type: Class<T>, from: Activity): ActivityController<T> =
        show(type, startedFrom(from, type))

    /**
     * Besides building the screen, this rebinds web to its WebView with id wv_web. Later bridge
     * and lastLoadedUrl checks therefore follow the newest screen.
     */
    private fun <T : BaseWebActivity> show(type: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { web = it.get().findViewById(R.id.wv_web) }

    /**
     * A direct intent to the test page, titled "测试". The "data" map is added only when given, and
     * NATIVE_GET_PARAMS reads it back.
     */
    private fun open(data: HashMap<String, String>? = null): ActivityController<BaseWebActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), BaseWebActivity::class.java)
            .putExtra("url", "/pages/test/index").putExtra("navigation", BaseNavigationBean("测试"))
        data?.let { intent.putExtra("data", it) }
        return show(BaseWebActivity::class.java, intent)
    }

    /**
     * The title text is found by position, as the third child of the TitleLayout.
     */
    private fun title(activity: Activity) =
        (activity.findViewById<TitleLayout>(R.id.tl_web).getChildAt(2) as TextView).text.toString()

    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    /** Trace points the server keeps for the order */
    private fun points(orderId: String) = JsonParser.parseString(
        HttpConfig.getInstance().getApiService(WebRequestApi::class.java, BaseHttpHostHolder.host)
            .getPointList(TraceListBean(orderId)).blockingFirst().data
    ).asJsonArray.size()

    /**
     * Moves the main looper's clock 10 seconds forward. The position-report steps use it to let
     * the next fix come due.
     */
    private fun nextFix() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

    @Test
    fun pagesOpenWithTitleFromLinkDrawerAndRouter() {
        val privacy = Robolectric.buildActivity(PermissionApplyActivity::class.java).setup().get()
        privacy.findViewById<View>(R.id.tv_privacy_content).performClick()
        // Clicking the privacy text opens the agreement in a web screen, checked as
        // BaseWebActivity.
        val agreement = show(BaseWebActivity::class.java, privacy).get()
        assertEquals("用户协议与隐私政策", title(agreement))
        // The agreement loads from the bundled assets with a hash route. Other pages load from
        // web_host.
        assertEquals("file:///android_asset/dist/index.html#/pages/agreement/hideAgree/index", shadowOf(web).lastLoadedUrl)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val drawer = home.findViewById<RecyclerView>(R.id.rcv_home_drawer_action)
        // The drawer is filled asynchronously, so the test waits for all seven entries before
        // laying them out.
        assertTrue(idleUntil { drawer.adapter?.itemCount == 7 })
        drawer.measure(0, 0); drawer.layout(0, 0, 600, 2000)
        // The entry at index 2 opens the wallet page in a BaseWebRootActivity.
        drawer.getChildAt(2).performClick()
        val wallet = show(BaseWebRootActivity::class.java, home).get()
        assertEquals("我的钱包", title(wallet))
        assertEquals(BaseHttpHostHolder.web_host + "/pages/MyWallet/index", shadowOf(web).lastLoadedUrl)

        // page() turns single quotes into double quotes and appends the callback names. For
        // example, page("'key':'plate'") gives
        // {"key":"plate","successCallbackName":"success","failCallbackName":"fail"}.
        bridge.ROUTER(page("'data':{'url':'/pages/myOrder/index','title':'我的订单'}"))
        val order = show(BaseWebActivity::class.java, wallet).get()
        assertEquals("我的订单", title(order))
        assertEquals(BaseHttpHostHolder.web_host + "/pages/myOrder/index", shadowOf(web).lastLoadedUrl)

        val bar = order.findViewById<TitleLayout>(R.id.tl_web)
        // With history available, the back cell calls goBack once and leaves the screen open. The
        // right-hand cell then finishes it.
        shadowOf(web).setCanGoBack(true)
        (bar.leftView[1] as CellView).content!!.performClick()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(order.isFinishing)
        bar.rightView[0].performClick()
        assertTrue(order.isFinishing)
    }

    @Test
    fun storageKeepsValuesInRoom() {
        open()
        // The value is an object. It is kept as JSON text in Room and handed back parsed, as the
        // callback's argument.
        assertEquals("success()", call { STORAGESetItem(page("'key':'plate','value':{'no':'豫A1'}")) })
        assertEquals("""{"no":"豫A1"}""", db.getDataDao().getDataByKey("plate")!!.value)
        assertEquals("""success({"no":"豫A1"})""", call { STORAGEGetItem(page("'key':'plate'")) })
        assertEquals("success()", call { STORAGERemoveItem(page("'key':'plate'")) })
        // Reading a key that was removed still answers success(), with no argument. Removing a
        // missing key answers fail(), as in failuresReachThePageAsFailCallbacks.
        assertEquals("success()", call { STORAGEGetItem(page("'key':'plate'")) })
    }

    @Test
    fun requestSendsAvatarAsBase64AndDecodesOrderString() {
        open()
        // Bytes 1, 2, 3 and -1 (0xFF) encode to "AQID/w==" in Base64. The "/" and "=" in that text
        // would change under URL encoding.
        val avatar = File.createTempFile("head", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, -1)) }
        // The server's payOrder echoes the request fields, sorted by key and URL-encoded, as
        // orderString. The plain text expected below shows the answer reaches the page decoded,
        // with the file added as headImgFile.
        val answer = call {
            REQUEST(page("'data':{'url':'/confirm/order/payOrder','data':{'localPath':'${avatar.path}','subject':'停车 费'}}"))
        }
        assertTrue(answer.startsWith("success("))
        val base64 = Base64.getEncoder().encodeToString(avatar.readBytes())
        assertEquals(
            "headImgFile=$base64&localPath=${avatar.path}&subject=停车 费",
            json(answer)["data"].asJsonObject["orderString"].asString
        )
    }

    @Test
    fun screenHelpersShowAndAnswer() {
        val activity = open().get()
        // The string 'true' for images makes the toast's image view visible.
        bridge.TOAST(page("'data':{'message':'已保存','images':'true'}"))
        val toast = ShadowToast.getLatestToast().view!!
        assertEquals("已保存", toast.findViewById<TextView>(R.id.tv_toast_text).text.toString())
        assertEquals(View.VISIBLE, toast.findViewById<View>(R.id.iv_toast_image).visibility)

        bridge.SHOW_LOADING("{}")
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        bridge.HIDE_LOADING("{}")
        assertFalse(loading.isShowing)

        // The dialog's tv_dialog_title view holds the content text, not the title.
        bridge.MODAL(page("'data':{'title':'提示','content':'确认删除？','confirmText':'删除','cancelText':'取消'}"))
        assertEquals("确认删除？", (dialogView(R.id.tv_dialog_title) as TextView).text.toString())
        assertEquals("success()", call { dialogView(R.id.tv_dialog_confirm).performClick() })

        bridge.NATIVE_PICKER(page("'data':{'title':'车型','list':['轿车','SUV']}"))
        val list = dialogView(R.id.rv_list) as RecyclerView
        list.measure(0, 0); list.layout(0, 0, 600, 600)
        // Picking the second row makes the confirm answer carry index 1 and the value "SUV".
        list.getChildAt(1).performClick()
        assertEquals("""success({"index":1,"value":"SUV"})""", call { dialogView(R.id.tv_list_confirm).performClick() })

        bridge.MAKE_PHONE_CALL(page("'data':{'phoneNumber':'13000000001'}"))
        // Only after the dialog is confirmed is an ACTION_DIAL intent with a tel: URI started.
        dialogView(R.id.tv_dialog_confirm).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13000000001", dial.dataString)
    }

    @Test
    fun pageControlsTitleBarRoutesAndParams() {
        val controller = open(hashMapOf("carId" to "豫A12345"))
        val activity = controller.get()
        // The params answer is the intent's "data" map as JSON.
        assertEquals("""success({"carId":"豫A12345"})""", call { NATIVE_GET_PARAMS(page("'data':null")) })

        bridge.RELOAD_DATA(page("'data':null"))
        // RELOAD_DATA sends no answer right away. success() comes once the screen pauses and
        // resumes.
        assertEquals("success()", call { controller.pause().resume() })

        val bar = activity.findViewById<TitleLayout>(R.id.tl_web)
        bridge.BACK_VISIBLE(page("'data':{'visible':false}"))
        bridge.CLOSE_VISIBLE(page("'data':true"))
        assertEquals(View.GONE, bar.leftView[1].visibility)
        assertEquals(View.VISIBLE, bar.rightView[0].visibility)

        // A path with no url opens a native screen by route. The next call, {'back':true},
        // finishes the web screen.
        bridge.ROUTER(page("'data':{'path':'/home/HomeActivity'}"))
        startedFrom(activity, HomeActivity::class.java)
        bridge.ROUTER(page("'data':{'back':true}"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addressInputAndCurrentLocationReachThePage() {
        val activity = open().get()
        bridge.GET_NATIVE_ADDRESS(page("'data':null"))
        shadowOf(Looper.getMainLooper()).idle()
        // The address request opens LocationInputActivity for a result.
        val input = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LocationInputActivity::class.java.name, input.component?.className)
        // Stands in for a pick in the input screen, which stores the place as inputLocation (see
        // ScreensTest). The answer is built from this once RESULT_OK arrives.
        AccountHelper.getInstance().inputLocation = LocationBean("花园路", "34.800000", "113.600000")
        assertEquals(
            """success({"address":"花园路","latitude":"34.800000","longitude":"113.600000"})""",
            call { shadowOf(activity).receiveResult(input, Activity.RESULT_OK, Intent()) }
        )

        // The current address is read from userLocation. setUp cleared it, so without this line
        // the call fails, as in the failure test.
        AccountHelper.getInstance().userLocation = LocationBean("金水路", "34.746600", "113.625400")
        assertEquals(
            """success({"address":"金水路","latitude":"34.746600","longitude":"113.625400"})""",
            call { GET_CURRENT_ADDRESS(page("'data':null")) }
        )
    }

    @Test
    fun paymentsAnswerUnpaidAndWeChatResultIsStored() {
        open()
        val ali = call { ALI_PAY(page("'data':{'orderString':'orderNo=P1'}")) }
        // The PayTask in stubs always returns resultStatus 6001. That result reaches the page
        // through the fail callback, with the map as its argument.
        assertEquals("6001", json(ali)["resultStatus"].asString)
        assertTrue(ali.startsWith("fail("))
        assertEquals("fail()", call { WECHAT_PAY(page("'data':{'appId':'wx1','prepayId':'pp1','sign':'s'}")) })

        val wx = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        // errCode -2 is stored under the key "WXPayEntryActivity". The page reads it back through
        // the storage bridge.
        wx.onResp(PayResp().apply { errCode = -2 })
        assertTrue(wx.isFinishing)
        assertEquals("success(-2)", call { STORAGEGetItem(page("'key':'WXPayEntryActivity'")) })
    }

    class VehicleSubscriber {
        /**
         * Records the car number from the last SelectVehicleEvent it received.
         */
        var carNumber: String? = null

        @Subscribe
        fun onSelect(event: SelectVehicleEvent) {
            carNumber = event.carNumber
        }
    }

    @Test
    fun pushTagImageVehicleAndPositionReport() {
        val activity = open().get()
        assertEquals("success()", call { NATIVE_PUSH_TAG(page("'data':{'alias':'13800000000','tags':['owner']}")) })
        // The JPushInterface in stubs keeps the last alias and tags it was given, so the values
        // the bridge passed can be read here.
        assertEquals("13800000000", JPushInterface.alias)
        assertEquals(setOf("owner"), JPushInterface.tags)

        bridge.CHOOSE_IMAGE(page("'data':null"))
        startedFrom(activity, PictureSelectorActivity::class.java)
        val photo = LocalMedia().apply { realPath = "/sdcard/DCIM/car.jpg" }
        // Calls the selector's result listener directly, as a pick would. The media's realPath
        // comes back as localPath.
        assertEquals("""success({"localPath":"/sdcard/DCIM/car.jpg"})""",
            call { PictureSelectionConfig.listener.onResult(mutableListOf(photo)) })

        val subscriber = VehicleSubscriber()
        EventBus.getDefault().register(subscriber)
        // Unregistering right after the call still finds carNumber set. The bridge must therefore
        // post during the call, and EventBus's default POSTING mode delivers on the posting
        // thread.
        bridge.NATIVE_SELECT_VEHICLE(page("'data':{'carNumber':'豫A12345'}"))
        EventBus.getDefault().unregister(subscriber)
        assertEquals("豫A12345", subscriber.carNumber)

        bridge.START_POSITION_REQUEST(page("'data':{'orderId':'T1'}"))
        nextFix()
        // One fix after START makes the server hold one trace point for order T1.
        assertTrue(idleUntil { points("T1") == 1 })
        bridge.STOP_POSITION_REQUEST(page("'data':null"))
        nextFix()
        // After STOP, another fix period plus a short wait must leave the count at 1.
        Thread.sleep(300)
        assertEquals(1, points("T1"))
    }

    @Test
    fun failuresReachThePageAsFailCallbacks() {
        val activity = open().get()
        // Removing a key that is not stored fails. A read of a missing key answers success()
        // instead.
        assertEquals("fail()", call { STORAGERemoveItem(page("'key':'missing'")) })

        bridge.MODAL(page("'data':{'content':'确认取消？','cancelText':'取消'}"))
        assertEquals("fail()", call { dialogView(R.id.tv_dialog_cancel).performClick() })

        // setUp left userLocation null, so the current address answers fail().
        assertEquals("fail()", call { GET_CURRENT_ADDRESS(page("'data':null")) })

        bridge.CHOOSE_IMAGE(page("'data':null"))
        startedFrom(activity, PictureSelectorActivity::class.java)
        assertEquals("fail()", call { PictureSelectionConfig.listener.onCancel() })

        // a fix the server refuses (logged out) is kept and sent with the next one
        bridge.START_POSITION_REQUEST(page("'data':{'orderId':'T2'}"))
        AccountHelper.getInstance().logout()
        nextFix()
        // While logged out, the fix is refused and kept in Room, so one row is queued.
        assertTrue(idleUntil { db.getPositionDataBeanDao().getAllData().size == 1 })
        login()
        nextFix()
        // After logging back in, the next fix sends the queued one too. Room is left empty and T2
        // has two points.
        assertTrue(idleUntil { db.getPositionDataBeanDao().getAllData().isEmpty() && points("T2") == 2 })
        bridge.STOP_POSITION_REQUEST(page("'data':null"))

        // A REQUEST whose data is null answers through fail.
        assertTrue(call { REQUEST(page("'data':null")) }.startsWith("fail("))

        val host = BaseHttpHostHolder.host
        // Port 1 on localhost is expected to refuse the connection. The host is put back before
        // the assertion, so a failing assertion does not leave later tests pointed at it.
        BaseHttpHostHolder.host = "http://127.0.0.1:1/parking-mobile/"
        val answer = call { REQUEST(page("'data':{'url':'confirm/user/loginout','data':null}")) }
        BaseHttpHostHolder.host = host
        // The connection error's text reaches the page inside the fail answer. The answer is
        // passed as the assertion message, so a failure shows it.
        assertTrue(answer, answer.startsWith("fail(") && answer.contains("Failed to connect"))
    }
}
