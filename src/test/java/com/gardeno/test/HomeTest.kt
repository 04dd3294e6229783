/*
 * Checks HomeActivity's own shell under Robolectric: the tab strip, drawer entries, back handling,
 * and the map with its location fixes. Fixes read their coordinates from system properties set by
 * place(), and later fixes follow a new place() call. RxJava computation work runs on a
 * TestScheduler that tests advance by hand, and IO work runs on trampoline. Before each test,
 * login data and the three AccountHelper locations are cleared and the default place restored.
 * After each test the RxJava hooks are reset.
 */
package com.gardeno.test

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cl.core.bean.LocationBean
import com.cl.core.bean.UserDataBean
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.util.AccountHelper
import com.cl.core.web.BaseWebRootActivity
import com.gardeno.custom.R
import com.gardeno.custom.activity.CustomCancellationActivity
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.custom.model.HomeViewModel
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    companion object {
        /**
         * Shared by all tests; the two constants are the addresses expected for the two points
         * used with place().
         */
        @get:ClassRule @JvmStatic val server = ParkingServerRule()

        const val ZHONGYUAN = "河南省郑州市中原区碧波路12号"
        const val JINSHUI = "河南省郑州市金水区滨河路36号"
    }

    /**
     * Its clock moves only through advanceTimeBy, so timers scheduled on it fire only when a test
     * advances it.
     */
    private val rx = TestScheduler()

    @Before
    fun reset() {
        // Each test begins from null login data.
        storeLogin(null)
        AccountHelper.getInstance().apply { orderLocation = null; userLocation = null; inputLocation = null }
        // Default fix point; its expected address is ZHONGYUAN.
        place(34.7466, 113.6254)
        // The 60 s location timer runs on this clock; its subscription at once.
        RxJavaPlugins.setComputationSchedulerHandler { rx }
        // trampoline runs IO work on the calling thread before returning, so such work finishes
        // inside the call that starts it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * RxJavaPlugins hooks are static, so without this reset they would stay installed after this
     * class.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun place(lat: Double, lng: Double) {
        // Coordinates pass as strings in system properties; both must be set before the next fix
        // reads them.
        System.setProperty("stub.location.lat", "$lat")
        System.setProperty("stub.location.lng", "$lng")
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Advances the main looper's clock by ms and runs everything due by then.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun HomeActivity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun HomeActivity.tab(position: Int) = findViewById<RecyclerView>(R.id.rcv_home_content_type).row(position).performClick()

    private fun HomeActivity.drawerItem(name: String) {
        // single fails if no row, or more than one row, has that label.
        val list = findViewById<RecyclerView>(R.id.rcv_home_drawer_action)
        (0 until list.adapter!!.itemCount).map { list.row(it) }.single { it.findViewById<TextView>(R.id.tv_home_drawer_action).text == name }.performClick()
    }

    /**
     * The info window text is looked up inside the MapView.
     */
    private fun HomeActivity.infoWindow() = findViewById<MapView>(R.id.map).findViewById<TextView>(R.id.tv_map_info_window).text.toString()

    @Test
    fun homeTabsDrawerAndBack() {
        // A real 24x24 PNG on disk, so there is an actual image file for the avatar path.
        val avatar = File.createTempFile("avatar", ".png").apply {
            ImageIO.write(BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", this)
        }
        storeLogin(UserDataBean(avatar.path, "13812345678", "小王"))
        val activity = home()
        val shown = activity.findViewById<ImageView>(R.id.iv_home_avatar)
        // Passes once the avatar drawable is no longer built from the placeholder resource.
        assertTrue(idleUntil { shadowOf(shown.drawable).createdFromResId != R.drawable.home_ic_drawer_avatar })
        val tabs = activity.findViewById<RecyclerView>(R.id.rcv_home_content_type)
        assertTrue(idleUntil { tabs.adapter?.itemCount == 4 })
        assertEquals(listOf("一键停车", "预约停车", "预约车位", "我要取车"),
            (0..3).map { tabs.row(it).findViewById<TextView>(R.id.tv_home_item_type).text.toString() })
        assertEquals("小王", activity.findViewById<TextView>(R.id.tv_home_drawer_name).text)
        // The phone number shows with its middle four digits masked.
        assertEquals("138****5678", activity.findViewById<TextView>(R.id.tv_home_drawer_phone).text)
        val drawer = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        activity.tap(R.id.iv_home_avatar)
        // The drawer slides as frames are drawn.
        repeat(30) { idle(16); activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))) }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT))
        activity.drawerItem("我的钱包")
        val page = startedFrom(activity, BaseWebRootActivity::class.java)
        // The started page carries both its path and its title.
        assertEquals("/pages/MyWallet/index" to "我的钱包", page.url() to page.title())
        // Back: tab 2 returns to tab 0, then two presses leave.
        val pager = activity.findViewById<ViewPager2>(R.id.vp_home_content)
        activity.tab(2)
        assertEquals(2, pager.currentItem)
        activity.onBackPressed()
        assertEquals(0, pager.currentItem)
        activity.onBackPressed()
        // On tab 0 the first back press only shows a toast and does not finish.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loggedOutTabsScanAndCancellationOpenLogin() {
        // The flag is on only while the activity is built; finally turns it off even if home()
        // throws.
        BaseHttpHostHolder.isXiaoMi = true
        val activity = try { home() } finally { BaseHttpHostHolder.isXiaoMi = false }
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.rcv_home_content_type).adapter?.itemCount == 4 })
        // Signed out, each of tabs 1 and 2, the scan button and the cancellation drawer entry must
        // open the login page.
        val taps = listOf({ activity.tab(1) }, { activity.tab(2) }, { activity.tap(R.id.iv_home_scan) }, { activity.drawerItem("注销账号") })
        for (tap in taps) {
            tap()
            assertEquals("/pages/login/index", startedFrom(activity, BaseWebRootActivity::class.java).url())
        }
        // Signed-out taps on tabs 1 and 2 leave the pager on tab 0.
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.vp_home_content).currentItem)
        assertEquals("未登录", activity.findViewById<TextView>(R.id.tv_home_drawer_name).text)
    }

    @Test
    fun serviceDialsAndCancellationOpensWhereXiaoMi() {
        storeLogin(UserDataBean(null, "13812345678", "小王"))
        val activity = home()
        // Seven drawer entries with the flag off; eight once initHomeData runs with it on.
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.rcv_home_drawer_action).adapter?.itemCount == 7 })
        activity.drawerItem("专属客服")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("即将为您拨打专属客服电话13000000000", dialog.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        // Confirming starts an ACTION_DIAL intent to the shown number and closes the dialog.
        dialog.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:13000000000", dial.action to dial.dataString)
        assertFalse(dialog.isShowing)
        // 注销账号 only where isXiaoMi.
        val model = ViewModelProvider(activity)[HomeViewModel::class.java]
        BaseHttpHostHolder.isXiaoMi = true
        // initHomeData runs again on the activity's own view model so the drawer list rebuilds
        // while the flag is on.
        try { model.initHomeData() } finally { BaseHttpHostHolder.isXiaoMi = false }
        assertTrue(idleUntil { activity.findViewById<RecyclerView>(R.id.rcv_home_drawer_action).adapter?.itemCount == 8 })
        activity.drawerItem("注销账号")
        startedFrom(activity, CustomCancellationActivity::class.java)
    }

    @Test
    fun mapStartsAtDefaultPointThenFirstFixSeedsAddress() {
        val activity = home()
        val map = activity.findViewById<MapView>(R.id.map).map
        // Before any fix, the camera sits on the fixed start point and no order address exists.
        assertEquals(LatLng(34.76, 113.65), map.cameraPosition.target)
        assertNull(AccountHelper.getInstance().orderLocation)
        // After 3 s the first fix arrives: the camera moves to it and both the user and order
        // locations take its address.
        idle(3000)
        assertEquals(LatLng(34.7466, 113.6254), map.cameraPosition.target)
        assertEquals(ZHONGYUAN, activity.infoWindow())
        assertEquals(ZHONGYUAN, AccountHelper.getInstance().userLocation?.address)
        // Order coordinates are kept as strings with six decimals.
        assertEquals(LocationBean(ZHONGYUAN, "34.746600", "113.625400"), AccountHelper.getInstance().orderLocation)
    }

    @Test
    fun homeCreatedWithOrderAddressShowsItsAddressOnceTheReplyComes() {
        // An order address with no address text: the camera starts at its point, and the address
        // is filled in after 500 ms.
        AccountHelper.getInstance().orderLocation = LocationBean(null, "34.760100", "113.650200")
        val activity = home()
        assertEquals(LatLng(34.7601, 113.6502), activity.findViewById<MapView>(R.id.map).map.cameraPosition.target)
        idle(500)
        assertEquals(JINSHUI, activity.infoWindow())
    }

    @Test
    fun laterFixesMoveOnlyTheUserAndStopAfterSixtySeconds() {
        home()
        // The first fix at the default point sets both locations.
        idle(3000)
        place(34.7601, 113.6502)
        // At 59 s the timer is still running, so the next fix at the new point updates the user
        // location but not the order location.
        rx.advanceTimeBy(59, TimeUnit.SECONDS)
        idle(3000)
        assertEquals(JINSHUI, AccountHelper.getInstance().userLocation?.address)
        assertEquals(ZHONGYUAN, AccountHelper.getInstance().orderLocation?.address)
        // At 60 s fixes stop, so the move back to the default point is not seen in the following 9
        // s.
        rx.advanceTimeBy(1, TimeUnit.SECONDS)
        idle(0)
        place(34.7466, 113.6254)
        idle(9000)
        assertEquals(JINSHUI, AccountHelper.getInstance().userLocation?.address)
    }

    @Test
    fun orderAddressAndAddressInputMoveTheMap() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = home.get()
        val map = activity.findViewById<MapView>(R.id.map).map
        // Back on the home screen with an order address: the camera goes there.
        AccountHelper.getInstance().orderLocation = LocationBean(null, "34.760100", "113.650200")
        // Resuming makes the activity read the order address again.
        home.pause().resume()
        idle(500)
        assertEquals(LatLng(34.7601, 113.6502), map.cameraPosition.target)
        assertEquals(JINSHUI, activity.infoWindow())
        AccountHelper.getInstance().inputLocation = LocationBean("碧波花园广场", "34.746600", "113.625400")
        // Request code 201 with RESULT_OK delivers the address input's result; the map then moves
        // to the input location.
        shadowOf(activity).callOnActivityResult(201, android.app.Activity.RESULT_OK, null)
        idle(500)
        assertEquals(LatLng(34.7466, 113.6254), map.cameraPosition.target)
        // The order address becomes the looked-up address of the point, not the input's own name.
        assertEquals(ZHONGYUAN, AccountHelper.getInstance().orderLocation?.address)
        assertEquals(ZHONGYUAN, activity.infoWindow())
    }
}
