/*
 * Hosts the home screen: a map for picking the order location, a tab row over a four-page pager,
 * and a side drawer of account actions. Device fixes arrive through mLocationListener and are
 * saved on AccountHelper as userLocation. The first fix also becomes orderLocation, and each fix
 * is passed to the map for its my-location dot. Moving the map keeps a marker at the camera centre
 * and reverse-geocodes the settled centre into orderLocation. The selected page's fragment is then
 * resumed so it reads the new value. Login state and user details come from HomeViewModel LiveData
 * observed in initObserve.
 */
package com.gardeno.custom.activity

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cl.core.base.BaseActivity
import com.cl.core.bean.BaseDialogBean
import com.cl.core.bean.LocationBean
import com.cl.core.dialog.BaseDialog
import com.cl.core.util.AccountHelper
import com.cl.core.util.ToastUtil
import com.cl.core.util.WeChatHelper
import com.cl.core.web.bean.BaseNavigationBean
import com.gardeno.custom.R
import com.gardeno.custom.adapter.HomeDrawerAdapter
import com.gardeno.custom.adapter.HomePagerAdapter
import com.gardeno.custom.adapter.HomeTypeAdapter
import com.gardeno.custom.databinding.CustomActivityHomeBinding
import com.gardeno.custom.model.HomeViewModel
import com.luck.picture.lib.permissions.PermissionChecker
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.map.tools.net.http.HttpResponseListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import com.cl.core.extend.binding
import com.cl.core.extend.click
import com.cl.core.extend.dp
import com.cl.core.extend.itemClick
import com.cl.core.extend.encryptPhone
import com.cl.core.extend.getPostcard
import com.cl.core.extend.show
import com.cl.core.extend.showPromptMessage
import com.cl.core.extend.toActivity
import com.cl.core.extend.toActivityWithCallback
import java.util.Date


/**
 * Milliseconds within which a second back press leaves the app; onBackPressed compares against it.
 */
const val EXIT_TIME = 2000
/**
 * Request code whose RESULT_OK makes onActivityResult copy inputLocation into orderLocation.
 */
const val LOCATION_INPUT = 201

@Route(path = "/home/HomeActivity")
class HomeActivity : BaseActivity(), LocationSource {
    private val binding: CustomActivityHomeBinding by binding(CustomActivityHomeBinding::inflate)
    private val viewModel: HomeViewModel by viewModels()
    /**
     * These adapters are created at the start of initUI, so nothing may touch them before initUI
     * runs.
     */
    private lateinit var homePagerAdapter: HomePagerAdapter
    private lateinit var homeTypeAdapter: HomeTypeAdapter
    private lateinit var homeDrawerAdapter: HomeDrawerAdapter
    override fun initUI() {
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        WeChatHelper.getInstance().initSDK(this)
        homePagerAdapter = HomePagerAdapter(this)
        homeTypeAdapter = HomeTypeAdapter()
        homeDrawerAdapter = HomeDrawerAdapter()
        // Scanning needs a login; a logged-out user is sent to the web login page instead.
        binding.ivHomeScan.click {
            if (AccountHelper.getInstance().isLogin) {
                this.toActivity("/login/ScanActivity")
            } else {
                this.toActivity(
                    this.getPostcard("/core/BaseWebRootActivity").withString("url", "/pages/login/index")
                )
            }
        }
        // The header avatar toggles the left drawer open or closed.
        binding.ivHomeAvatar.click {
            if (binding.dlHome.isDrawerOpen(Gravity.LEFT)) {
                binding.dlHome.closeDrawers()
            } else {
                binding.dlHome.openDrawer(Gravity.LEFT)
            }
        }
        // The drawer avatar and the name both open the mine page through toMine.
        binding.clHomeMenu.ivHomeDrawerAvatar.click {
            this.toMine()
        }
        binding.clHomeMenu.tvHomeDrawerName.click {
            this.toMine()
        }
        binding.clHomeMenu.ivHomeInvite.click {
            this.toActivity("/login/WebTestActivity")
            showPromptMessage("邀请好友")
        }
        binding.clHomeMenu.tvToPrivacy.click {
            this.toActivity(
                this.getPostcard("/core/BaseWebActivity").withString(
                    "url",
                    "/pages/agreement/hideAgree/index"
                ).withSerializable("navigation", BaseNavigationBean("隐私政策"))
            )
        }
        binding.clHomeMenu.tvHomeExit.click {
            // The exit item stays disabled until the logout LiveData emits, where it is enabled
            // again, so extra taps start no further logout meanwhile.
            binding.clHomeMenu.tvHomeExit.isEnabled = false
            viewModel.logout()
        }
        // Pages change only through changePage, called from the tab row and from back, never by
        // swiping.
        binding.vpHomeContent.isUserInputEnabled = false
        binding.vpHomeContent.adapter = homePagerAdapter
        // Pages 1 and 2 need a login. A logged-out tap opens the login page and leaves the current
        // tab selected; other tabs switch at once.
        homeTypeAdapter.itemClick { _, _, position ->
            if (position == HomePagerAdapter.PAGE_RESERVE_PARKING || position == HomePagerAdapter.PAGE_RESERVE_PARKING_SPACE) {
                if (AccountHelper.getInstance().isLogin) {
                    changePage(position)
                } else {
                    this.toActivity(
                        this.getPostcard("/core/BaseWebRootActivity")
                            .withString("url", "/pages/login/index")
                    )
                }
            } else {
                changePage(position)
            }
        }
        binding.rcvHomeContentType.adapter = homeTypeAdapter
        // A drawer item with a non-empty actionPath opens that path as a web page titled with
        // actionName. Otherwise the actionName alone decides what happens, and names matched by no
        // branch do nothing.
        homeDrawerAdapter.itemClick { _, _, position ->
            val bean = homeDrawerAdapter.getItem(position)
            if (bean.actionPath.isNotEmpty()) {
                this.toActivity(
                    this.getPostcard("/core/BaseWebRootActivity").withString("url", bean.actionPath).withSerializable("navigation", BaseNavigationBean(bean.actionName))
                )
            } else {
                if (bean.actionName == "专属客服") {
                    val dialog = BaseDialog(this@HomeActivity)
                    // On confirm, ACTION_DIAL opens the dialer with the number filled in; the user
                    // still places the call there.
                    dialog.initData(
                        BaseDialogBean(
                            "即将为您拨打专属客服电话13000000000", "确认", "取消"
                        ),
                        {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:13000000000")
                            startActivity(intent)
                            dialog.dismiss()
                        }
                    )
                    dialog.show()
                } else {
                    if (bean.actionName == "注销账号") {
                        // A logged-in user goes to the cancellation screen; otherwise the login
                        // page is started with request code 1001.
                        if (AccountHelper.getInstance().isLogin) {
                            this.toActivity("/custom/CustomCancellationActivity", false)
                        } else {
                            this.toActivityWithCallback(
                                this.getPostcard("/core/BaseWebRootActivity")
                                    .withString("url", "/pages/login/index"), 1001
                            )
                        }
                    }
                }
            }
        }
        binding.clHomeMenu.rcvHomeDrawerAction.adapter = homeDrawerAdapter
        // setLocationSource is set before setMyLocationEnabled(true) at the end, so the location
        // requests go through activate on this activity.
        binding.map.map.apply {
            setLocationSource(this@HomeActivity)
            setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
                // Inflates a new view on each call. It reads orderLocation's address at that
                // moment, and a null address leaves the text empty.
                override fun getInfoWindow(p0: Marker?): View {
                    val v = View.inflate(
                        this@HomeActivity,
                        R.layout.custom_map_info_window,
                        null
                    )
                    v.findViewById<TextView>(R.id.tv_map_info_window).text =
                        AccountHelper.getInstance().orderLocation?.address
                    return v
                }

                override fun getInfoContents(p0: Marker?): View? {
                    return null
                }
            })
            // With no orderLocation the camera starts at a fixed default point. Otherwise
            // moveCamera centres on it and also reverse-geocodes it.
            if (AccountHelper.getInstance().orderLocation == null) {
                moveCamera(getMyLocation(34.76, 113.65))
            } else {
                this@HomeActivity.moveCamera(AccountHelper.getInstance().orderLocation)
            }
            setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                // On every camera change the old marker is removed and a new one is added at the
                // camera target, so the one marker follows the centre during a drag. Its info
                // window sits 4dp higher.
                override fun onCameraChange(p0: CameraPosition?) {
                    if (p0 != null) {
                        mapMarker?.remove()
                        mapMarker = addMarker(
                            MarkerOptions(p0.target).icon(
                                BitmapDescriptorFactory.fromResource(R.drawable.home_ic_my_position)
                            )
                        )
                        mapMarker?.apply {
                            setInfoWindowOffset(0, (-4).dp)
                            showInfoWindow()
                        }
                    }
                }

                override fun onCameraChangeFinished(p0: CameraPosition?) {
                    // mapStable is set by onMapStable and cleared when a geocode succeeds. Camera
                    // moves after a success therefore geocode nothing until the map reports stable
                    // again.
                    if (mapStable && p0 != null) {
                        reGeocoder(p0.target)
                    }
                }

            })
            addTencentMapGestureListener(object : TencentMapGestureListener {
                override fun onMapStable() {
                    mapStable = true
                }

                // Returning false from each gesture callback leaves the gesture to the map's own
                // handling.
                override fun onDoubleTap(p0: Float, p1: Float): Boolean = false

                override fun onSingleTap(p0: Float, p1: Float): Boolean = false

                override fun onScroll(p0: Float, p1: Float): Boolean = false

                override fun onFling(p0: Float, p1: Float): Boolean = false

                override fun onDown(p0: Float, p1: Float): Boolean = false

                override fun onUp(p0: Float, p1: Float): Boolean = false

                override fun onLongPress(p0: Float, p1: Float): Boolean = false

            })
            // Tilt and rotate are off, matching the zero tilt and bearing that getMyLocation
            // always uses.
            uiSettings.apply {
                isMyLocationButtonEnabled = false
                isTiltGesturesEnabled = false
                isRotateGesturesEnabled = false
                isScaleViewEnabled = false
                setLogoScale(0.7f)
                setLogoPosition(2)
            }
            setMyLocationStyle(
                MyLocationStyle().myLocationType(1)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_ic_map_my_location))
            )
            setBuildingEnable(false)
            setMyLocationEnabled(true)
        }
    }

    /**
     * Asks the search service for the address at target, without POIs. On success it saves
     * orderLocation and refreshes the marker's info window. A failure or null result changes
     * nothing, and mapStable keeps its value.
     */
    private fun reGeocoder(target: LatLng) {
        val param = Geo2AddressParam(target).getPoi(false)
        TencentSearch(this).geo2address(param, object : HttpResponseListener<Geo2AddressResultObject> {
            override fun onSuccess(p0: Int, p1: Geo2AddressResultObject?) {
                if (p1 != null) {
                    mapStable = false
                    // Coordinates are taken from target, not from the result, and formatted to six
                    // decimals. For example, latitude 34.76 is stored as "34.760000".
                    AccountHelper.getInstance().orderLocation = LocationBean(p1.result.address, String.format("%.6f", target.latitude), String.format("%.6f", target.longitude))
                    mapMarker?.refreshInfoWindow()
                    // Calls onResume on the fragment of the selected tab (the pager tags a page's
                    // fragment "f" + position) so it runs again after orderLocation has changed.
                    supportFragmentManager.findFragmentByTag("f${homeTypeAdapter.selectPosition}")?.onResume()
                }
            }

            override fun onFailure(p0: Int, p1: String?, p2: Throwable?) {
                return
            }

        })
    }

    fun moveCamera(locationBean: LocationBean?) {
        if (locationBean != null) {
            binding.map.map.moveCamera(getMyLocation(locationBean.latitude.toDouble(), locationBean.longitude.toDouble()))
            reGeocoder(LatLng(locationBean.latitude.toDouble(), locationBean.longitude.toDouble()))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Opens the mine web page titled "我的"; both drawer avatar and name use it.
     */
    private fun toMine() {
        this.toActivity(
            this.getPostcard("/core/BaseWebRootActivity")
                .withString("url", "/pages/mine/index")
                .withSerializable("navigation", BaseNavigationBean("我的"))
        )
    }

    /**
     * selectPosition is set before notifyDataSetChanged so every tab rebinds against the new
     * selection. The map view is paused while PAGE_CAR_GET is shown and resumed for any other
     * page.
     */
    private fun changePage(position: Int) {
        homeTypeAdapter.selectPosition = position
        binding.vpHomeContent.setCurrentItem(position, false)
        if (position == HomePagerAdapter.PAGE_CAR_GET) {
            binding.map.onPause()
        } else {
            binding.map.onResume()
        }
        homeTypeAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        // Asks for fine location with request code 2; onRequestPermissionsResult here only
        // forwards to super.
        PermissionChecker.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
            2
        )
        viewModel.checkLogin()
        viewModel.initHomeData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOCATION_INPUT && resultCode == RESULT_OK) {
            // Throws if inputLocation is null when request LOCATION_INPUT returns RESULT_OK.
            AccountHelper.getInstance().orderLocation = AccountHelper.getInstance().inputLocation!!
            moveCamera(AccountHelper.getInstance().orderLocation)
        }
    }

    override fun initObserve() {
        // Stops the location updates started in activate. activate schedules this emission through
        // delayCancelLocation.
        viewModel.cancelLocation.observe(this) {
            mLocationManager?.removeUpdates(mLocationListener)
        }
        // Each emission replaces the whole tab list, and drawerData below replaces the drawer list
        // the same way.
        viewModel.tabData.observe(this) {
            homeTypeAdapter.setNewInstance(it)
        }
        viewModel.drawerData.observe(this) {
            homeDrawerAdapter.setNewInstance(it)
        }
        viewModel.logout.observe(this) {
            // Enables the exit item that its click disabled, and resumes page 0's fragment so it
            // runs again after logout.
            binding.clHomeMenu.tvHomeExit.isEnabled = true
            supportFragmentManager.findFragmentByTag("f${HomePagerAdapter.PAGE_ONE_CLICK_PARKING}")?.onResume()
            ToastUtil.instance.show(this, "已登出", "true", Toast.LENGTH_SHORT, Gravity.CENTER)
        }
        // A null user gives placeholder avatars, an empty phone and "未登录" as the name. The phone
        // is shown masked by encryptPhone. The push alias is set only when a phone number exists.
        viewModel.userInfo.observe(this) {
            Glide.with(this).load(it?.headPortrait).placeholder(R.drawable.home_ic_drawer_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.clHomeMenu.ivHomeDrawerAvatar)
            Glide.with(this).load(it?.headPortrait).placeholder(R.drawable.home_ic_drawer_avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.ivHomeAvatar)
            binding.clHomeMenu.tvHomeDrawerPhone.text = (it?.phoneNumber?.encryptPhone() ?: "")
            binding.clHomeMenu.tvHomeDrawerName.text = (it?.nickName ?: "未登录")
            it?.phoneNumber?.let { phoneNumber ->
                JPushInterface.setAlias(this, 1, phoneNumber)
            }
        }
        viewModel.login.observe(this) {
            // When logged in, the map's bottom margin is 199dp, otherwise 0. The exit item is
            // shown only when logged in.
            val lp = binding.map.layoutParams as ConstraintLayout.LayoutParams
            if (it) {
                lp.bottomMargin = 199.dp
            } else {
                lp.bottomMargin = 0.dp
            }
            binding.clHomeMenu.tvHomeExit.show(it)
        }
    }

    /**
     * Time of the last counted back press; 0 means no earlier press.
     */
    private var exitTime = 0L
    override fun onBackPressed() {
        // back() first returns to page 0 from any other page. The double-press exit check runs
        // only when page 0 is already shown.
        if (back()) {
            return
        } else {
            val t = Date().time
            // A second back press within EXIT_TIME (2000 ms) exits. For example, presses at t and
            // t+1500 exit, while a press at t+2500 restarts the window and shows the prompt again.
            if (exitTime == 0L || t - exitTime >= EXIT_TIME) {
                exitTime = t
                showPromptMessage("再按一次退出程序")
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Returns true when it switched the pager to page 0, so the press is used up; false when page
     * 0 was already current.
     */
    private fun back(): Boolean {
        if (binding.vpHomeContent.currentItem != HomePagerAdapter.PAGE_ONE_CLICK_PARKING) {
            changePage(HomePagerAdapter.PAGE_ONE_CLICK_PARKING)
            return true
        }
        return false
    }

    override fun onStart() {
        // The map view gets each lifecycle call before super, from onStart here through onDestroy
        // below.
        binding.map.onStart()
        super.onStart()
    }

    override fun onResume() {
        // Each resume re-centres the camera. With an orderLocation it also geocodes that point
        // again, and checkLogin refreshes the login state.
        binding.map.onResume()
        if (AccountHelper.getInstance().orderLocation == null) {
            binding.map.map.moveCamera(getMyLocation(34.76, 113.65))
        } else {
            moveCamera(AccountHelper.getInstance().orderLocation)
        }
        viewModel.checkLogin()
        super.onResume()
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.map.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        binding.map.onDestroy()
        super.onDestroy()
    }

    /**
     * Set by activate and cleared by deactivate. While null, fixes update AccountHelper but not
     * the map's my-location dot.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var mLocationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    /**
     * The single marker at the camera centre, replaced on every camera change.
     */
    private var mapMarker: Marker? = null
    /**
     * Set true by onMapStable and cleared after a successful geocode; gates geocoding in
     * onCameraChangeFinished.
     */
    private var mapStable = false
    /**
     * Handles fixes requested in activate; a non-zero error ignores the fix.
     */
    private var mLocationListener: TencentLocationListener = object : TencentLocationListener {
        override fun onLocationChanged(location: TencentLocation, error: Int, reason: String?) {
            if (error == 0) {
                // 定位成功
                val latitude: String = String.format("%.6f", location.latitude)
                val longitude: String = String.format("%.6f", location.longitude)
                // A fix without an address returns here, before userLocation or the map dot is
                // updated.
                val address: String = location.address ?: return
                AccountHelper.getInstance().userLocation = LocationBean(address, latitude, longitude)
                // Only the first usable fix becomes orderLocation. After that, orderLocation
                // changes only through the map or LOCATION_INPUT.
                if (AccountHelper.getInstance().orderLocation == null) {
                    AccountHelper.getInstance().orderLocation = LocationBean(address, latitude, longitude)
                    supportFragmentManager.findFragmentByTag("f${HomePagerAdapter.PAGE_ONE_CLICK_PARKING}")?.onResume()
                    moveCamera(AccountHelper.getInstance().orderLocation)
                }
                // Copies position, accuracy and bearing into an android Location, the type the map
                // listener takes.
                val loc = Location(location.provider)
                //设置经纬度
                loc.latitude = location.latitude
                loc.longitude = location.longitude
                loc.accuracy = location.accuracy
                loc.bearing = location.bearing
                /**
                 * 将定位信息信息传递给地图SDK
                 */
                locationChangedListener?.onLocationChanged(loc)
            }
        }

        // Status changes are only logged.
        override fun onStatusUpdate(name: String, status: Int, desc: String) {
            Log.i("onStatusUpdate", "$name:$status:$desc")
        }
    }

    /**
     * Requests a fix every 3000 ms with GPS and direction allowed, with callbacks on the calling
     * thread's looper. It then asks the view model to emit cancelLocation later, and that emission
     * stops the updates.
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        locationChangedListener = onLocationChangedListener
        mLocationManager = TencentLocationManager.getInstance(applicationContext)
        locationRequest = TencentLocationRequest.create()
        locationRequest?.apply {
            interval = 3000
            isAllowGPS = true
            setAllowDirection(true)
        }
        mLocationManager?.requestLocationUpdates(locationRequest, mLocationListener, Looper.myLooper())
        viewModel.delayCancelLocation()
    }

    /**
     * Removes updates and drops the manager, request and map listener, so later fixes reach
     * neither the map nor AccountHelper.
     */
    override fun deactivate() {
        mLocationManager?.removeUpdates(mLocationListener)
        mLocationManager = null
        locationRequest = null
        locationChangedListener = null
    }

    /**
     * Builds a camera update only; nothing here reads the device location.
     */
    private fun getMyLocation(latitude: Double, longitude: Double): CameraUpdate {
        return CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                LatLng(latitude, longitude),  //设置中心点纬度经度
                15f,  //设置缩放级别
                0f,  //设置倾斜 0-45
                0f //地图方向
            )
        )
    }
}
