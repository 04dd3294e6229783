/*
 * Supplies the home screen's state through LiveData: login status and user data, the fixed tab
 * titles and drawer entries, and a one-minute location timeout. checkLogin reads the account
 * helper without a network call. logout first waits for the server, then clears the account and
 * republishes both login and userInfo. initHomeData builds static lists only, so it can run again
 * without side effects beyond new posts.
 */
package com.gardeno.custom.model

import androidx.lifecycle.MutableLiveData
import com.cl.core.base.BaseViewModel
import com.cl.core.bean.UserDataBean
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.HttpConfig
import com.cl.core.util.AccountHelper
import com.gardeno.custom.R
import com.gardeno.custom.api.HomeApi
import com.gardeno.custom.bean.HomeDrawerOptionBean
import io.reactivex.Observable
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class HomeViewModel : BaseViewModel() {

    val logout = MutableLiveData<Boolean>()
    val login = MutableLiveData<Boolean>()
    val userInfo = MutableLiveData<UserDataBean>()

    val tabData = MutableLiveData<ArrayList<String>>()
    val drawerData = MutableLiveData<ArrayList<HomeDrawerOptionBean>>()

    /**
     * Receives the value Observable.timer emits, which is 0 and not a time, so observers should
     * treat any post as the signal.
     */
    val cancelLocation = MutableLiveData<Long>()

    fun logout() {
        val service: HomeApi = HttpConfig.getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()

        dispatchDefault(service.logout(map)).subscribeNext(
            next = {
                AccountHelper.getInstance().logout()
                logout.postValue(true)
                login.postValue(false)
                userInfo.postValue(AccountHelper.getInstance().userData)
            }
        )
    }

    fun checkLogin() {
        login.postValue(AccountHelper.getInstance().isLogin)
        userInfo.postValue(AccountHelper.getInstance().userData)
    }


    fun initHomeData() {
        // Tab titles are positional; code that picks a tab by index depends on these four staying
        // in this order.
        tabData.postValue(arrayListOf("一键停车", "预约停车", "预约车位", "我要取车"))
        // Each entry pairs a label, an icon and a page path; the service entry has an empty path.
        val drawer = arrayListOf(
            HomeDrawerOptionBean("我的订单", R.drawable.home_ic_drawer_order, "/pages/myOrder/index"),
            HomeDrawerOptionBean("我的预约", R.drawable.home_ic_drawer_make, "/pages/myMake/index"),
            HomeDrawerOptionBean("我的钱包", R.drawable.home_ic_drawer_wallet, "/pages/MyWallet/index"),
            HomeDrawerOptionBean("我的车辆", R.drawable.home_ic_drawer_car, "/pages/myCar/index"),
            HomeDrawerOptionBean(
                "我的优惠券",
                R.drawable.home_ic_drawer_coupon,
                "/pages/order/coupon/index"
            ),
            HomeDrawerOptionBean("专属客服", R.drawable.home_ic_drawer_service, ""),
            HomeDrawerOptionBean("常见问题", R.drawable.home_ic_drawer_question, "/pages/questions/index")
        )
        // When isXiaoMi is true, this appends a cancellation entry with an empty path last, giving
        // eight entries instead of seven.
        if (BaseHttpHostHolder.isXiaoMi)
            drawer.add(
                HomeDrawerOptionBean(
                    "注销账号",
                    R.drawable.home_ic_drawer_cancellation,
                    ""
                )
            )
        drawerData.postValue(drawer)
    }

    // Emits once after 60 seconds through cancelLocation
    fun delayCancelLocation() {
        // Each call starts its own timer, with no check for one already running.
        val observable = Observable.timer(60, TimeUnit.SECONDS)
        this.dispatchDefault(observable).subscribeNext(
            nextOrigin = { t: Long? ->
                cancelLocation.postValue(
                    t
                )
            }
        )
    }

}
