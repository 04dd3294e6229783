/*
 * Shows a refreshable list of the user's orders and, per row, lets the user dial the driver, see
 * the vehicle on an embedded Tencent map, or ask for the car back. Each resume and each
 * pull-to-refresh asks the view model to reload, and the observed order list replaces the
 * adapter's data and stops the refresh spinner. Row clicks are split by the clicked view's id and
 * then by the order's status. The map view's lifecycle follows the fragment's start, pause, stop
 * and view destruction, and the location panel's show and close actions also start, resume and
 * pause the map directly.
 */
package com.gardeno.custom.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import com.cl.core.base.BaseFragment
import com.cl.core.bean.BaseDialogBean
import com.cl.core.dialog.BaseDialog
import com.cl.core.divider.CommonItemDecoration
import com.cl.core.divider.HorizontalDividerLookup
import com.cl.core.extend.binding
import com.cl.core.extend.click
import com.cl.core.extend.color
import com.cl.core.extend.getDp
import com.cl.core.extend.hide
import com.cl.core.extend.itemChildClick
import com.cl.core.extend.show
import com.cl.core.util.AccountHelper
import com.gardeno.custom.R
import com.gardeno.custom.adapter.CarGetAdapter
import com.gardeno.custom.databinding.CustomFragmentCarGetBinding
import com.gardeno.custom.model.CarGetViewModel
import com.gardeno.custom.utils.reGeocoder
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.map.tools.net.http.HttpResponseListener
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/*
* 还车界面
* */
class CarGetFragment : BaseFragment(R.layout.custom_fragment_car_get){
    /**
     * View binding built from this fragment's inflated layout, used by every UI step below.
     */
    private val binding by binding(CustomFragmentCarGetBinding::bind)
    /**
     * View model scoped to this fragment, so it survives configuration changes while the fragment
     * exists.
     */
    private val viewModel by viewModels<CarGetViewModel>()
    /**
     * Assigned at the start of initUI; the click handler and the list observer both read it, so
     * they depend on initUI having run first.
     */
    private lateinit var carGetAdapter: CarGetAdapter

    override fun initUI() {
        //配置recyclerView
        carGetAdapter = CarGetAdapter().apply {
            //设置空view
            val emptyView = LayoutInflater.from(requireContext())
                .inflate(R.layout.custom_item_order_empty, null)
            setEmptyView(emptyView)
            // The order is looked up from the adapter at click time, so it matches the row's
            // current data even after a refresh.
            itemChildClick { _, view, position ->
                val order = carGetAdapter.getItem(position)
                when(view.id){
                    R.id.tv_holder_contact->{
                        val bean = BaseDialogBean(
                                " 即将为您拨打代泊司机电话","我要拨打","取消"
                        )
                        BaseDialog(requireContext()).apply {
                            // The lambda opens the dialer and then dismisses the dialog.
                            initData(bean,{
                                // With a null phone no intent is sent, but the dialog is still
                                // dismissed. ACTION_DIAL only fills in the number in the dialer
                                // and does not place the call.
                                order.phone?.let { num ->
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    intent.setData(Uri.parse("tel:$num"))
                                    startActivity(intent)
                                }
                                dismiss()
                            })
                        }.show()
                    }
                    R.id.tv_holder_car_position->{
                        // Only statuses 5 and 6 react here; taps on rows with any other status do
                        // nothing.
                        when(order.orderStatus){
                            5,6->{
                                binding.clLocation.show(true) // 展示位置
                                //解析车辆位置地址
                                val reGeocoderAddress = requireContext().reGeocoder(
                                    LatLng(order.getVehicleLatitude,
                                        order.getVehicleLongitude))
                                Log.e("reGeocoderAddress", reGeocoderAddress)
                                binding.tvLocationAddress.text = "车辆位置：$reGeocoderAddress"
                                //地图配置
                                binding.mapLocation.onStart()
                                // The map is started now and resumed 500 ms later, with the
                                // loading indicator covering that gap; a tap at time t resumes the
                                // map at t + 500 ms.
                                showLoading()
                                //todo 通用方法，就是每次的回调时间没办法确定，不稳定
                                val handler = Handler()
                                handler.postDelayed({
                                    binding.mapLocation.onResume()
                                    hideLoading()
                                }, 500)
                                //逆地址解析，参数为经纬度位置信息
                                val param = Geo2AddressParam(LatLng(order.getVehicleLatitude,
                                    order.getVehicleLongitude))
                                    .getPoi(false)
                                //创建对象
                                val tencentSearch = TencentSearch(this@CarGetFragment.context)
                                tencentSearch.geo2address(
                                    param,
                                    object : HttpResponseListener<Geo2AddressResultObject?> {
                                        // A null result leaves the address text as set by the
                                        // reGeocoder call above.
                                        override fun onSuccess(
                                            p0: Int,
                                            p1: Geo2AddressResultObject?,
                                        ) {
                                            //具体的解析在 p1 里面
                                            p1?.let {
                                                binding.tvLocationAddress.text =
                                                    "车辆位置：${it.result.address}"
                                            }
                                        }

                                        // Failure leaves the reGeocoder text in place.
                                        override fun onFailure(
                                            p0: Int,
                                            p1: String?,
                                            p2: Throwable?,
                                        ) {

                                        }

                                    }
                                )
                                //地图初始化
                                val tencentMap = binding.mapLocation.map
                                // Clearing first removes markers from any earlier tap, so only
                                // this order's vehicle and the user's own position remain.
                                tencentMap.clear()

                                //移动地图到车辆位置
                                tencentMap.moveCamera(
                                    getMyLocation(
                                        order.getVehicleLatitude,
                                        order.getVehicleLongitude))
                                //展示我的位置
                                AccountHelper.getInstance().userLocation?.apply {
                                    tencentMap.addMarker(
                                        MarkerOptions(LatLng(latitude.toDouble(), longitude.toDouble()))
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_ic_map_my_location)))
                                }
                                // The vehicle marker uses the map's default icon.
                                tencentMap.addMarker(
                                    MarkerOptions(LatLng(order.getVehicleLatitude, order.getVehicleLongitude)))
                            }
                        }
                    }
                    R.id.tv_holder_operation->{
                        // Statuses 2 to 5 open the same confirmation dialog, status 6 shows the
                        // map, and any other status does nothing.
                        when(order.orderStatus){
                            2,3,4->{
                                val bean = BaseDialogBean(
                                        " 立即取回车牌号为${order.vehicleNumber}的车？","是的","我再想想",
                                        null,null,order.carImg)
                                BaseDialog(requireContext()).apply {
                                    initData(bean,{
                                        // The request goes to the view model before the dialog
                                        // closes; the list only changes when the view model
                                        // publishes a new orderList.
                                        viewModel.getCarBack(order)
                                        dismiss()
                                    })
                                }.show()
                            }
                            5->{
                                val bean = BaseDialogBean(
                                        " 立即取回车牌号为${order.vehicleNumber}的车？","是的","我再想想",
                                        null,null,order.carImg)
                                BaseDialog(requireContext()).apply {
                                    initData(bean,{
                                        viewModel.getCarBack(order)
                                        dismiss()
                                    })
                                }.show()
                            }
                            // Same map flow as the position button, but without the immediate
                            // reGeocoder call, so the address label keeps its earlier text until
                            // the search callback runs.
                            6->{
                                binding.clLocation.show(true) // 展示位置
                                //地图配置
                                binding.mapLocation.onStart()
                                showLoading()
                                val handler = Handler()
                                handler.postDelayed({
                                    binding.mapLocation.onResume()
                                    hideLoading()
                                }, 500)
                                //逆地址解析，参数为经纬度位置信息
                                val param = Geo2AddressParam(LatLng(order.getVehicleLatitude,
                                    order.getVehicleLongitude))
                                    .getPoi(false)
                                //创建对象
                                var tencentSearch = TencentSearch(this@CarGetFragment.context)
                                tencentSearch.geo2address(
                                    param,
                                    object : HttpResponseListener<Geo2AddressResultObject?> {
                                        override fun onSuccess(
                                            p0: Int,
                                            p1: Geo2AddressResultObject?,
                                        ) {
                                            //具体的解析在 p1 里面
                                            p1?.let {
                                                Log.e("reGeocoderAddress", it.result.address)
                                                // In this branch only this callback sets the address
                                                // text; a failure clears it.
                                                binding.tvLocationAddress.text =
                                                    "车辆位置：${it.result.address}"
                                            }
                                        }

                                        override fun onFailure(
                                            p0: Int,
                                            p1: String?,
                                            p2: Throwable?,
                                        ) {
                                            binding.tvLocationAddress.text = "车辆位置："
                                        }

                                    }
                                )
                                //地图初始化
                                val tencentMap = binding.mapLocation.map
                                // Removes markers left from a previous order before the new ones
                                // are added.
                                tencentMap.clear()
                                //将地图的视角移动到当前经纬度对应的位置
                                tencentMap.moveCamera(getMyLocation( order.getVehicleLatitude,order.getVehicleLongitude))
                                //展示我的位置
                                AccountHelper.getInstance().userLocation?.apply {
                                    tencentMap.addMarker(
                                        MarkerOptions(LatLng(latitude.toDouble(), longitude.toDouble()))
                                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.home_ic_map_my_location)))
                                }
                                // The vehicle marker is added last, with the default icon.
                                tencentMap.addMarker(MarkerOptions(
                                    LatLng(order.getVehicleLatitude, order.getVehicleLongitude)))
                            }
                        }
                    }
                }


            }
        }
        binding.apply {
            // Closing hides the panel and only pauses the map; stopping and destroying it are left
            // to the fragment's own lifecycle methods.
            ivLocationClose.click {
                clLocation.hide(true)
                binding.mapLocation.onPause()
            }
            // Pulling down reloads the list; the spinner is turned off in the orderList observer
            // when new data arrives.
            srlCarGet.setOnRefreshListener {
                viewModel.getOnceGetList()
            }
        }
        binding.rcvCarGet.run {
            adapter = carGetAdapter
        }
        // Adds a 12 dp transparent gap between rows, which only separates the cards without
        // drawing a visible line.
        binding.rcvCarGet.addItemDecoration(
            CommonItemDecoration(
                HorizontalDividerLookup(
                    color(android.R.color.transparent),
                    12.getDp(),0,0
                )
            )
        )
    }

    override fun initObserve() {
        // Each emitted list replaces the adapter's data as a whole and ends any pull-to-refresh;
        // an empty list makes the adapter show the empty view.
        viewModel.orderList.observe(this) {
            binding.srlCarGet.isRefreshing = false
            carGetAdapter.setNewInstance(it)
        }
    }


    /**
     * No data is loaded here; loading happens in onResume.
     */
    override fun initData() {
    }

    override fun onResume() {
        // Reloads every time the fragment resumes, so returning from the dialer or another screen
        // shows fresh orders.
        viewModel.getOnceGetList()
        super.onResume()
    }

    /**
     * 根据经纬度生成地图视角
     */
    private fun getMyLocation(latitude:Double,longitude:Double): CameraUpdate {
        // Centres on the given point at zoom 15 with no tilt and no rotation.
        val cameraPosition = CameraPosition(LatLng(latitude, longitude), 15f, 0f, 0f)
        return CameraUpdateFactory.newCameraPosition(cameraPosition)
    }

    /*
    * 地图生命周期管理
    * */
    //开始
    override fun onStart() {
        // The map view is started on every fragment start, whether or not the location panel is
        // visible.
        Log.v("mapLocation", "onStart")
        binding.mapLocation.onStart()
        super.onStart()
    }


    //暂停
    override fun onPause() {
        Log.v("mapLocation", "onPause")
        // The map view is paused here, stopped in onStop and destroyed with the fragment's view.
        binding.mapLocation.onPause()
        super.onPause()
    }

    override fun onStop() {
        // Stops the map view together with the fragment, after onPause has paused it.
        binding.mapLocation.onStop()
        Log.v("mapLocation", "onStop")
        super.onStop()
    }

    override fun onDestroyView() {
        // The map view is destroyed before super.onDestroyView while the binding can still reach
        // the view.
        binding.mapLocation.onDestroy()
        Log.v("mapLocation", "onDestroy")
        super.onDestroyView()
    }
}
