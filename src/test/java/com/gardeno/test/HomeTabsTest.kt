/*
 * Drives HomeActivity and its four tab fragments under Robolectric against the ParkingServerRule
 * server. Each test signs in by writing token and userInfo rows straight into the key/value table.
 * It then builds the activity, idles the main looper until views, dialogs and toasts appear, and
 * asserts on screens, started intents and AccountHelper state. The helpers reach a tab's page
 * through the fragment manager after clicking its row. They find dialogs and buttons by visible
 * text and read toasts from either plain text or a custom layout. A few tests call view models or
 * the car adapter directly for cases the screens do not reach easily.
 */
package com.gardeno.test

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.cl.core.event.SelectVehicleEvent
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.util.AccountHelper
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.cl.titlelayout.widget.CellView
import com.cl.titlelayout.widget.TitleLayout
import com.gardeno.custom.R
import com.gardeno.custom.activity.CustomCancellationActivity
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.custom.adapter.CarGetAdapter
import com.gardeno.custom.bean.ParkingOrderBean
import com.gardeno.custom.dialog.ChoiceAddressDialog
import com.gardeno.custom.fragment.CarGetFragment
import com.gardeno.custom.fragment.OneClickParkingFragment
import com.gardeno.custom.fragment.ReserveParkingFragment
import com.gardeno.custom.fragment.ReserveParkingSpaceFragment
import com.gardeno.custom.model.OneClickParkingViewModel
import com.gardeno.custom.model.ReserveParkingViewModel
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The four home tabs, the drawer's log out and the account cancellation against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    companion object {
        /**
         * JUnit runs a ClassRule once around all tests of the class, so every test talks to the
         * same server instance.
         */
        @get:ClassRule @JvmStatic val server = ParkingServerRule()
    }

    /**
     * A getter, not a stored value, so each use asks getInstance again rather than holding one
     * DAO.
     */
    private val dao get() = AppDataBase.getInstance(ApplicationProvider.getApplicationContext()).getDataDao()

    @Before
    fun loggedOut() {
        // AccountHelper is reached through getInstance, so its login and orderLocation are reset
        // here before each test.
        AccountHelper.getInstance().logout()
        AccountHelper.getInstance().orderLocation = null
    }

    private fun login() {
        // Values are stored as JSON text, hence the quotes around the token; signing in is done by
        // writing these rows, not through a login screen.
        dao.insertData(DataBean("token", "\"t1\""))
        dao.insertData(DataBean("userInfo", """{"phoneNumber":"13812345678","nickName":"小王"}"""))
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible before
     * returning it.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Waits for the tab strip to have four rows, clicks one, then idles until a fragment of type F
     * is attached and has a view. The reified F lets filterIsInstance pick the page by type, so
     * asking for the wrong type fails the assertion.
     */
    private inline fun <reified F : Fragment> HomeActivity.tab(position: Int): F {
        val tabs = findViewById<RecyclerView>(R.id.rcv_home_content_type)
        assertTrue(idleUntil { tabs.adapter?.itemCount == 4 })
        tabs.row(position).performClick()
        var page: F? = null
        // page is reassigned on every poll, so the fragment returned is the one found when the
        // condition held.
        assertTrue(idleUntil { page = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull(); page?.view != null })
        return page!!
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Depth-first search of a view tree for the first TextView whose text equals text exactly;
     * null when nothing matches.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** The showing dialog that has [text], after waiting for it. */
    private fun dialog(text: String): Dialog {
        var found: Dialog? = null
        // Takes the last shown dialog that is still showing and contains the text, so a dismissed
        // dialog with the same text is skipped; the text is also the failure message.
        assertTrue(text, idleUntil { found = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.withText(text) != null }; found != null })
        return found!!
    }

    private fun Dialog.tap(text: String) = window!!.decorView.withText(text)!!.performClick()

    /**
     * A toast counts if either its plain text or the tv_toast_text label in its view matches,
     * covering toasts built from text and those with the app's custom layout.
     */
    private fun toasted(text: String) = ShadowToast.getTextOfLatestToast() == text ||
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_text)?.text?.toString() == text

    private fun toast(text: String) = assertTrue(text, idleUntil { toasted(text) })

    /** The location stand-in's first fix comes one 3 s interval after the map asks. */
    private fun locate() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    /**
     * Waits until the adapter reports n items; n appears in the failure message.
     */
    private fun RecyclerView.count(n: Int) = assertTrue("rows $n", idleUntil { adapter?.itemCount == n })

    @Test
    fun drawerLogOutClearsTheAccount() {
        login()
        val activity = home()
        val parking = activity.tab<OneClickParkingFragment>(0)
        // Signed in, the car info panel becomes visible once the page has loaded.
        assertTrue(idleUntil { parking.view(R.id.cl_home_car_info).visibility == View.VISIBLE })
        activity.findViewById<View>(R.id.iv_home_avatar).performClick()
        activity.findViewById<View>(R.id.tv_home_exit).performClick()
        toast("已登出")
        assertFalse(AccountHelper.getInstance().isLogin)
        // Logging out must switch the page back to its login prompt and hide all three panels: car
        // info, empty car and driver match.
        assertEquals(View.VISIBLE, parking.view(R.id.tv_login).visibility)
        listOf(R.id.cl_home_car_info, R.id.cl_home_car_empty, R.id.cl_driver_match_info)
            .forEach { assertEquals(View.GONE, parking.view(it).visibility) }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_home_exit).visibility)
    }

    @Test
    fun pagesThePagerDroppedComeBackNew() {
        login()
        val activity = home()
        // Kept so that, after tab 0 is shown again, the page can be compared by identity.
        val first = activity.tab<OneClickParkingFragment>(0)
        activity.tab<ReserveParkingFragment>(1)
        activity.tab<ReserveParkingSpaceFragment>(2)
        activity.tab<CarGetFragment>(3)
        // the pager keeps the last three pages shown: tab 0 was dropped, then tab 3 is
        assertNotSame(first, activity.tab<OneClickParkingFragment>(0))
        activity.tab<ReserveParkingFragment>(1)
        activity.tab<ReserveParkingSpaceFragment>(2)
        // After returning to tabs 0 to 2, the tab 3 page has been removed from the fragment
        // manager, not just hidden.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CarGetFragment })
    }

    @Test
    fun oneClickParkingMatchesADriverThenCancels() {
        login()
        // The controller is kept so the activity can be paused, resumed and recreated later.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        var parking = activity.tab<OneClickParkingFragment>(0)
        // Once located, the order info line is filled and a prompt about an order in progress
        // appears; its confirm button opens the order web page.
        locate()
        assertTrue(parking.text(R.id.tv_home_order_info).startsWith("代泊小哥将从"))
        dialog("您有订单正在进行，是否前往查看").tap("去看看")
        // The web page path travels in the url extra of the started intent.
        assertEquals("/pages/myOrder/index", startedFrom(activity).getStringExtra("url"))
        // The car field fills with the server's car once vehicles are loaded.
        assertTrue(idleUntil { parking.text(R.id.tv_home_car_choose) == "京A12345" })
        parking.view(R.id.cl_home_car_info).tap(R.id.tv_home_confirm_order)
        val wait = dialog("正在给您挑选代泊车师傅，请稍等")
        // the first poll runs 5 s after the order
        assertTrue(idleUntil(15000) { parking.view(R.id.cl_driver_match_info).visibility == View.VISIBLE })
        // A driver match closes the waiting dialog, and the car panel gives way to the driver
        // panel.
        assertFalse(wait.isShowing)
        assertEquals(View.GONE, parking.view(R.id.cl_home_car_info).visibility)
        // Only the shape of the driver id is checked: D followed by digits.
        assertTrue(parking.text(R.id.tv_driver_id).matches(Regex("工号：D\\d+")))
        assertEquals("车牌号：京A12345", parking.text(R.id.tv_order_car_number))
        parking.view(R.id.tv_contact_driver).performClick()
        // Contact driver starts an ACTION_DIAL intent, which opens the dialer rather than calling,
        // with a tel: URI for the driver's number.
        val dial = startedFrom(activity)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.dataString!!.startsWith("tel:138"))
        // back from the dialer, and on the screen recreated, the driver's panel stays
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, parking.view(R.id.cl_driver_match_info).visibility)
        // recreate() yields a new activity and fragment, so the page is looked up again through
        // tab(0); it must show the driver panel with no new match step.
        parking = controller.recreate().get().tab(0)
        assertEquals(View.VISIBLE, parking.view(R.id.cl_driver_match_info).visibility)
        // No waiting dialog, found by its give-up button text, may reappear after recreation.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.window!!.decorView.withText("我不等了") != null })
        parking.view(R.id.tv_order_cancel).performClick()
        // Cancelling passes through a confirm dialog and then a success dialog, each closed with
        // the same confirm text.
        dialog("是否确认取消订单?").tap("确定")
        dialog("取消成功").tap("确定")
        assertEquals(View.VISIBLE, parking.view(R.id.cl_home_car_info).visibility)
        assertEquals(View.GONE, parking.view(R.id.cl_driver_match_info).visibility)
        // a new order's cancel before its match asks nothing for the old order
        parking.view(R.id.cl_home_car_info).tap(R.id.tv_home_confirm_order)
        val next = dialog("正在给您挑选代泊车师傅，请稍等")
        // The view model is taken from the fragment as owner and cancelOrder is called directly
        // while the new order is still unmatched.
        ViewModelProvider(parking)[OneClickParkingViewModel::class.java].cancelOrder()
        // Here the 2000 ms wait is expected to run out: assertFalse passes only if that toast
        // never shows in that time.
        assertFalse(idleUntil(2000) { toasted("订单不存在或已结束") })
        // Closes the new order's waiting dialog.
        next.tap("我不等了")
    }

    @Test
    fun oneClickParkingAsksForLoginThenLocationAndWaitCanBeCancelled() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val parking = activity.tab<OneClickParkingFragment>(0)
        // With no login rows the page shows the login prompt and no car panel.
        assertEquals(View.VISIBLE, parking.view(R.id.tv_login).visibility)
        assertEquals(View.GONE, parking.view(R.id.cl_home_car_info).visibility)
        parking.view(R.id.tv_login).performClick()
        assertEquals("/pages/login/index", startedFrom(activity).getStringExtra("url"))
        // Rows written after the activity exists are picked up on resume, so the test pauses and
        // resumes instead of rebuilding.
        login()
        controller.pause().resume()
        assertTrue(idleUntil { parking.view(R.id.cl_home_car_info).visibility == View.VISIBLE })
        parking.view(R.id.cl_home_car_info).tap(R.id.tv_home_confirm_order)
        // Before any fix, confirm is refused with a toast; after locate() the same tap places the
        // order.
        toast("正在获取定位中！")
        locate()
        parking.view(R.id.cl_home_car_info).tap(R.id.tv_home_confirm_order)
        val wait = dialog("正在给您挑选代泊车师傅，请稍等")
        // Giving up while waiting cancels the order, closes the dialog and restores the car panel.
        wait.tap("我不等了")
        toast("订单已取消")
        assertFalse(wait.isShowing)
        assertEquals(View.VISIBLE, parking.view(R.id.cl_home_car_info).visibility)
    }

    @Test
    fun defaultCarIsTheLocalOneElseTheServersFirst() {
        login()
        // Built outside any activity; observeForever keeps userCar active without a lifecycle
        // owner, so its value updates.
        val model = OneClickParkingViewModel()
        model.userCar.observeForever { }
        model.getVehicleSelect()
        assertTrue(idleUntil { model.userCar.value?.value == "京A12345" })
        // The server's car is stored without quotes, while the row inserted next is JSON-quoted;
        // the model hands back the stored text as it is, quotes included.
        assertEquals("京A12345", dao.getDataByKey("carNumber")?.value)
        dao.insertData(DataBean("carNumber", "\"京C24680\""))
        model.getVehicleSelect()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("\"京C24680\"", model.userCar.value?.value)
    }

    @Test
    fun reserveParkingOpensTheDetailsWithTheChosenTime() {
        login()
        val activity = home()
        val reserve = activity.tab<ReserveParkingFragment>(1)
        assertTrue(idleUntil { reserve.text(R.id.tv_home_car_choose) == "京A12345" })
        reserve.view(R.id.tv_home_reserve_time).performClick()
        // The time picker is found by its confirm button text and accepted as it opens.
        dialog("确定").tap("确定")
        val time = reserve.text(R.id.tv_home_reserve_time)
        // A valid time reads as today or tomorrow, then hour and minute with two digits each.
        assertTrue(time, time.matches(Regex("(今天|明天) \\d\\d点\\d\\d分")))
        reserve.view(R.id.cl_home_car_info).tap(R.id.tv_home_confirm_order)
        val details = startedFrom(activity)
        assertEquals("/pages/reservationOrderDetails/index", details.getStringExtra("url"))
        // The details page receives a serializable map, with service type 1 for this tab.
        val data = details.getSerializableExtra("data") as Map<*, *>
        assertEquals("京A12345", data["vehicleNumber"])
        assertEquals(time, data["time"])
        assertEquals(1, data["serviceType"])
    }

    @Test
    fun reservePromptsComeInOrderWhenTheServerIsUnreachable() {
        login()
        // Points requests at a local port where nothing is expected to listen, so server calls
        // fail and only the page's local checks decide the prompts.
        BaseHttpHostHolder.host = "http://127.0.0.1:1/"
        val activity = home()
        val reserve = activity.tab<ReserveParkingFragment>(1)
        reserve.view(R.id.cl_home_car_info).tap(R.id.tv_home_confirm_order)
        // The checks fire in order: time first, then car. With no server reply no car is loaded,
        // so the second tap stops at the car check.
        toast("请先选择预约时间")
        reserve.view(R.id.tv_home_reserve_time).performClick()
        dialog("确定").tap("确定")
        reserve.view(R.id.cl_home_car_info).tap(R.id.tv_home_confirm_order)
        toast("请先选择当前车辆")

        val space = activity.tab<ReserveParkingSpaceFragment>(2)
        space.view(R.id.tv_home_confirm_order).performClick()
        toast("请选择车辆！")
        // A car can arrive as a SelectVehicleEvent on the default EventBus; the page shows it at
        // once, with no idling.
        EventBus.getDefault().post(SelectVehicleEvent("京A12345"))
        assertEquals("京A12345", space.text(R.id.tv_reserve_car_num))
        space.view(R.id.tv_home_confirm_order).performClick()
        toast("请选择医院！")
        // with no lots loaded, a day still can be picked
        (space.view(R.id.rv_reserve_date) as RecyclerView).row(1).performClick()
        // Picking a day fills the chosen time line even without lots.
        assertTrue(space.text(R.id.tv_reserve_choice_time).isNotEmpty())
    }

    @Test
    fun reserveFormStartsOnTheFirstDay() {
        login()
        val model = ReserveParkingViewModel()
        model.initAddressData()
        assertTrue(idleUntil { model.choiceAddressList.value != null })
        // initData runs only after the address list has arrived; the first time entry must then be
        // selected.
        model.initData()
        assertTrue(model.timeData.value!![0].isSelect)
    }

    @Test
    fun reserveASpaceInTheChosenLot() {
        login()
        val activity = home()
        val space = activity.tab<ReserveParkingSpaceFragment>(2)
        val dates = space.view(R.id.rv_reserve_date) as RecyclerView
        val segments = space.view(R.id.rv_reserve_number) as RecyclerView
        // The first lot loads with five days and three time segments.
        dates.count(5)
        segments.count(3)
        assertEquals("中心广场停车场", space.text(R.id.tv_reserve_address))
        assertTrue(idleUntil { space.text(R.id.tv_reserve_car_num) == "京A12345" })
        space.view(R.id.tv_home_confirm_order).performClick()
        toast("请选择时间段！")

        space.view(R.id.v_reserve_place).performClick()
        var picker: ChoiceAddressDialog? = null
        // The picker is a dialog fragment in the child fragment manager under tag
        // choiceAddressDialog; its dialog shows only after the commit runs, hence the wait.
        assertTrue(idleUntil { picker = space.childFragmentManager.findFragmentByTag("choiceAddressDialog") as ChoiceAddressDialog?; picker?.dialog?.isShowing == true })
        val lots = picker!!.dialog!!.findViewById<RecyclerView>(R.id.rv_choice_address)
        lots.count(2)
        // Choosing the second lot changes the address; the day picked next has two segments there.
        lots.row(1).performClick()
        assertEquals("滨江路停车场", space.text(R.id.tv_reserve_address))
        dates.row(1).performClick()
        segments.count(2)
        segments.row(0).performClick()
        assertTrue(space.text(R.id.tv_reserve_choice_time).endsWith("08:00-12:00"))
        // The places-left label is shown on each segment row.
        assertEquals("剩余2个", segments.row(0).findViewById<TextView>(R.id.tv_reserve_reserve_num).text.toString())
        space.view(R.id.tv_home_confirm_order).performClick()
        // The success dialog's view button opens the myMake web page.
        dialog("预约成功").tap("查看预约")
        assertEquals("/pages/myMake/index", startedFrom(activity).getStringExtra("url"))
    }

    @Test
    fun bookingLowersPlacesLeftThenIsRefused() {
        login()
        val space = home().tab<ReserveParkingSpaceFragment>(2)
        val segments = space.view(R.id.rv_reserve_number) as RecyclerView
        fun left(row: Int) = segments.row(row).findViewById<TextView>(R.id.tv_reserve_reserve_num).text.toString()
        segments.count(3)
        assertTrue(idleUntil { space.text(R.id.tv_reserve_car_num) == "京A12345" })
        // Segment 2 starts with one place left; booking it drops the count to zero, and a second
        // booking is refused with a toast.
        assertEquals("剩余1个", left(2))
        segments.row(2).performClick()
        space.view(R.id.tv_home_confirm_order).performClick()
        dialog("预约成功").tap("我知道了")
        // The list reloads after booking, so the new count is awaited rather than read at once.
        assertTrue(idleUntil { left(2) == "剩余0个" })
        segments.row(2).performClick()
        space.view(R.id.tv_home_confirm_order).performClick()
        toast("该时段车位已约满")
    }

    @Test
    fun getTheCarBack() {
        login()
        val activity = home()
        val carGet = activity.tab<CarGetFragment>(3)
        val list = carGet.view(R.id.rcv_car_get) as RecyclerView
        // Finds a row by its plate text rather than by position.
        fun row(car: String) = (0 until list.adapter!!.itemCount).map { list.row(it) }
            .first { it.findViewById<TextView>(R.id.tv_holder_car_license).text == car }
        // Five orders load; taking one car back leaves four.
        list.count(5)
        row("京B67890").tap(R.id.tv_holder_operation)
        dialog(" 立即取回车牌号为京B67890的车？").tap("是的")
        toast("取车成功")
        list.count(4)

        row("京E11223").tap(R.id.tv_holder_car_position)
        assertEquals(View.VISIBLE, carGet.view(R.id.cl_location).visibility)
        // Lets the main-looper work queued by the position tap run before waiting on the address
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The address line starts with a fixed label, so the check passes once anything follows
        // it.
        assertTrue(idleUntil { carGet.text(R.id.tv_location_address).length > "车辆位置：".length })
        carGet.view(R.id.iv_location_close).performClick()
        assertEquals(View.GONE, carGet.view(R.id.cl_location).visibility)

        row("京E11223").tap(R.id.tv_holder_contact)
        dialog(" 即将为您拨打代泊司机电话").tap("我要拨打")
        // The dial URI carries this row's driver number.
        assertEquals("tel:13800000004", startedFrom(activity).dataString)

        val refresh = carGet.view(R.id.srl_car_get) as SwipeRefreshLayout
        refresh.isRefreshing = true
        // the listener runs when the pull's spinner animation ends, which needs drawn frames: call it as that end does
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh must end by clearing isRefreshing once its reload completes.
        assertTrue(idleUntil { !refresh.isRefreshing })
    }

    @Test
    fun carGetRowsTellWhatCanBeDone() {
        val activity = home()
        // A bare RecyclerView, not on the screen, so the adapter can be checked on its own.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = CarGetAdapter()
        val empty = View.inflate(activity, R.layout.custom_item_order_empty, null)
        // With no data the adapter has one row, and that row is the empty view itself.
        adapter.setEmptyView(empty)
        list.adapter = adapter
        assertEquals(1, adapter.itemCount)
        assertTrue(list.row(0) === empty)
        // Builds an order whose id, plate and status text all derive from status, so rows can be
        // told apart.
        fun order(status: Int) = ParkingOrderBean("P$status", status, "京A0000$status", "停车场", "D1", "138", "", "状态$status", 0.0, 0.0, 0.0, 0.0)
        adapter.setNewInstance((2..6).map(::order).toMutableList())
        val texts = (0 until 5).map { list.row(it).findViewById<TextView>(R.id.tv_holder_operation).text.toString() }
        // Statuses 2 to 4 share one operation label; statuses 5 and 6 each have their own.
        assertEquals(listOf("召回车辆", "召回车辆", "召回车辆", "我要取车", "在哪取车"), texts)
        assertEquals("状态5", list.row(3).findViewById<TextView>(R.id.tv_order_status).text.toString())
        // Row 3 holds status 5; its status text comes from the order, and with a parking address
        // the position button shows.
        assertEquals(View.VISIBLE, list.row(3).findViewById<View>(R.id.tv_holder_car_position).visibility)
        // a reused row, for an order with no parking address
        adapter.setNewInstance(mutableListOf(Gson().fromJson("{'orderStatus':5}", ParkingOrderBean::class.java)))
        // Gson leaves fields missing from the JSON unset, so this status 5 row has no address and
        // the reused row must hide its position button.
        assertEquals(View.GONE, list.row(0).findViewById<View>(R.id.tv_holder_car_position).visibility)
    }

    @Test
    fun cancelTheAccount() {
        login()
        // The CellView at index 1 of the title's left views finishes the screen while the account
        // stays signed in.
        val first = Robolectric.buildActivity(CustomCancellationActivity::class.java).setup().get()
        (first.findViewById<TitleLayout>(R.id.tl_title).leftView[1] as CellView).content!!.performClick()
        assertTrue(first.isFinishing)
        assertTrue(AccountHelper.getInstance().isLogin)

        val activity = Robolectric.buildActivity(CustomCancellationActivity::class.java).setup().get()
        // Confirming cancellation shows a toast, signs out and finishes the screen.
        activity.findViewById<View>(R.id.tv_cancellation).performClick()
        toast("注销成功")
        assertTrue(activity.isFinishing)
        assertFalse(AccountHelper.getInstance().isLogin)
    }
}
