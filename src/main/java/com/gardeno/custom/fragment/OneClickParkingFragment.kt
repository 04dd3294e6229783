/*
 * Drives the one-tap valet parking screen. Click handlers set up in initUI open routed web pages,
 * switch the service type and send order and driver requests to OneClickParkingViewModel.
 * initObserve reacts to that view model's LiveData by toggling three panels (empty car, car info,
 * matched driver) and raising dialogs. Login state gates the rest: logged out hides every panel,
 * while logged in requests the selected vehicle, whose arrival picks the empty or car info panel.
 * Placing an order raises a blocking wait dialog kept in baseDialog, which the match observer
 * closes before swapping in the driver panel.
 */
package com.gardeno.custom.fragment

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cl.core.base.BaseFragment
import com.cl.core.bean.BaseDialogBean
import com.cl.core.dialog.BaseDialog
import com.cl.core.dialog.BaseHintDialog
import com.cl.core.extend.binding
import com.cl.core.extend.click
import com.cl.core.extend.color
import com.cl.core.extend.dp
import com.cl.core.extend.formatTime
import com.cl.core.extend.getPostcard
import com.cl.core.extend.hide
import com.cl.core.extend.show
import com.cl.core.extend.showPromptMessage
import com.cl.core.extend.toActivityWithCallback
import com.cl.core.util.AccountHelper
import com.cl.core.web.bean.BaseNavigationBean
import com.google.gson.Gson
import com.gardeno.custom.R
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.custom.activity.LOCATION_INPUT
import com.gardeno.custom.databinding.CustomFragmentParkingBinding
import com.gardeno.custom.model.OneClickParkingViewModel

/**
 * Overrides BaseFragment's initUI, initData and initObserve hooks and passes it the layout that
 * the binding delegate below binds to.
 */
class OneClickParkingFragment : BaseFragment(R.layout.custom_fragment_parking) {

    private val binding by binding(CustomFragmentParkingBinding::bind)
    /**
     * Scoped to this fragment through viewModels, so the LiveData outlives configuration changes
     * and is redelivered to new observers; the match and order observers are written with that
     * redelivery in mind.
     */
    private val viewModel by viewModels<OneClickParkingViewModel>()

    // 1: the valet returns the car, 2: the valet returns the key
    private var type: Int = 1

    override fun initUI() {
        binding.apply {
            // Login happens in a web page opened through the router; onResume re-runs checkLogin,
            // so the screen re-reads the login state when the user comes back.
            click(tvLogin) {
                toActivityWithCallback(
                    getPostcard("/core/BaseWebRootActivity")
                        .withString("url", "/pages/login/index"),
                    1001
                )
            }

            // The car text currently displayed is passed as carId in the data map, the same text
            // later sent with the order.
            click(clHomeCarInfo.tvHomeCarChoose) {
                toActivityWithCallback(
                    getPostcard("/core/BaseWebRootActivity")
                        .withString("url", "/pages/myCar/index")
                        .withSerializable(
                            "navigation",
                            BaseNavigationBean(
                                "我的车辆"
                            )
                        ).withSerializable(
                            "data",
                            hashMapOf(
                                "carId" to clHomeCarInfo.tvHomeCarChoose.text.toString()
                            )
                        ),
                    1001
                )
            }

            click(clHomeCarInfo.tvHomeOrderInfo) {
                // Opens the native location input screen with LOCATION_INPUT as its request code,
                // unlike the web pages here, which all use 1001.
                toActivityWithCallback("/core/LocationInputActivity", LOCATION_INPUT)
            }

            click(clHomeCarInfo.root) {}

            click(clDriverMatchInfo.root) {}

            click(clHomeCarEmpty.root) {}

            // The empty-car panel starts visible; the userCar observer switches it off once a
            // vehicle arrives.
            show(clHomeCarEmpty.root, true)
            click(clHomeCarEmpty.tvHomeAddCar) {
                toActivityWithCallback(
                    getPostcard("/core/BaseWebRootActivity")
                        .withString("url", "/pages/addCar/index")
                        .withSerializable(
                            "navigation",
                            BaseNavigationBean(
                                "新增车辆"
                            )
                        ),
                    1001
                )
            }

            // An order needs a known pickup position. Without AccountHelper's orderLocation the
            // user only gets a 'still locating' prompt and no request is sent. With it, type (1 or
            // 2) and the displayed car text go to onceStop.
            click(clHomeCarInfo.tvHomeConfirmOrder) {
                if (AccountHelper.getInstance().orderLocation != null) {
                    viewModel.onceStop(
                        type,
                        clHomeCarInfo.tvHomeCarChoose.text.toString()
                    )
                } else
                    showPromptMessage("正在获取定位中！")
            }

            // Selecting car return sets type 1, highlights this option and resets the key option's
            // color and icon; the key handler below mirrors it with type 2.
            click(clHomeCarInfo.tvHomeTypeCar) {
                type = 1
                clHomeCarInfo.tvHomeTypeCar.setTextColor(color(R.color.color_main))
                clHomeCarInfo.ivHomeTypeCar.setImageResource(R.drawable.home_ic_question_select)
                clHomeCarInfo.tvHomeTypeKey.setTextColor(color(R.color.color_text_main))
                clHomeCarInfo.ivHomeTypeKey.setImageResource(R.drawable.home_ic_question)
            }

            // Recenters the host map on userLocation; the cast requires this fragment to be hosted
            // by HomeActivity.
            click(ivMyLocation) {
                (requireActivity() as HomeActivity).moveCamera(AccountHelper.getInstance().userLocation)
            }

            click(clHomeCarInfo.ivHomeTypeCar) {
                // Fee hint for car return (49 yuan base, car back within two hours); its confirm
                // action opens the same billing rules page as the key hint.
                BaseHintDialog(requireContext()).apply {
                    initData(
                        BaseDialogBean(
                            title = "基本费用49元，需两小时内取回车辆，超时计费请点击查看计费方式",
                            confirm = "查看规则",
                            cancel = "好的",
                            tabStr = "收费标准"
                        ),
                        {
                            toActivityWithCallback(
                                getPostcard("/core/BaseWebRootActivity")
                                    .withString("url", "/pages/questions/userfour/index")
                                    .withSerializable(
                                        "navigation",
                                        BaseNavigationBean(
                                            "泊车如何计费"
                                        )
                                    ),
                                1001
                            )
                        }
                    )
                    show()
                }
            }

            // Closing the driver card only swaps the panels back and sends nothing to the view
            // model, so the order itself is untouched.
            click(clDriverMatchInfo.ivOrderClose) {
                show(clHomeCarInfo.root, true)
                hide(clDriverMatchInfo.root, true)
            }

            click(clDriverMatchInfo.tvOrderCancel) {
                // The confirmation is stored in baseDialog so its callback can dismiss it, which
                // replaces any wait dialog reference held there. With both flags false, neither an
                // outside touch nor back closes it.
                baseDialog = BaseDialog(requireContext())
                baseDialog.setCanceledOnTouchOutside(false)
                baseDialog.setCancelable(false)
                baseDialog.initData(
                    BaseDialogBean(
                        title = "是否确认取消订单?",
                        confirm = "确定",
                        cancel = "取消",
                    ),
                    {
                        // Panels are not switched here; the isCancelOrder observer does that after
                        // its success dialog is confirmed.
                        viewModel.cancelOrder()
                        baseDialog.dismiss()
                    }
                )
                baseDialog.show()
            }

            click(clDriverMatchInfo.tvContactDriver) {
                viewModel.callDriver()
            }

            click(clHomeCarInfo.tvHomeTypeKey) {
                type = 2
                clHomeCarInfo.tvHomeTypeCar.setTextColor(color(R.color.color_text_main))
                clHomeCarInfo.ivHomeTypeCar.setImageResource(R.drawable.home_ic_question)
                clHomeCarInfo.tvHomeTypeKey.setTextColor(color(R.color.color_main))
                clHomeCarInfo.ivHomeTypeKey.setImageResource(R.drawable.home_ic_question_select)
            }

            click(clHomeCarInfo.ivHomeTypeKey) {
                // Fee hint for key return (39 yuan base, key returned at the agreed time), leading
                // to the same billing rules page.
                BaseHintDialog(requireContext()).apply {
                    initData(
                        BaseDialogBean(
                            title = "基本费用39元，根据约定时间送还钥匙，点击可查看计费方式",
                            confirm = "查看规则",
                            cancel = "好的",
                            tabStr = "收费标准"
                        ),
                        {
                            toActivityWithCallback(
                                getPostcard("/core/BaseWebRootActivity")
                                    .withString("url", "/pages/questions/userfour/index")
                                    .withSerializable(
                                        "navigation",
                                        BaseNavigationBean(
                                            "泊车如何计费"
                                        )
                                    ),
                                1001
                            )
                        }
                    )
                    show()
                }
            }
        }
    }

    override fun initData() {
        // Checks for an order already in progress; the progressOrder observer offers to open the
        // order list.
        viewModel.getOrderListInProgress()
    }

    override fun onResume() {
        // Every return to the screen resets the empty panel and re-checks login, so a login or a
        // new car added in a web page takes effect. The login observer then hides panels or
        // requests the vehicle.
        show(binding.clHomeCarEmpty.root, true)
        viewModel.checkLogin()
        super.onResume()
    }

    override fun initObserve() {
        viewModel.apply {
            call.observe(this@OneClickParkingFragment) {
                // ACTION_DIAL opens the dialer with the number filled in from the tel: URI; it
                // places no call and needs no call permission.
                Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${it}")
                }.apply {
                    startActivity(this)
                }
            }

            match.observe(this@OneClickParkingFragment) {
                binding.apply {
                    // Closes the wait dialog held in baseDialog once a driver is matched (a match
                    // redelivered to a recreated screen finds none), then swaps the car panel for
                    // the driver panel.
                    if (::baseDialog.isInitialized) baseDialog.dismiss()
                    hide(clHomeCarInfo.root, true)
                    show(clDriverMatchInfo.root, true)
                    // The avatar is cropped with 8dp rounded corners, and the placeholder shows
                    // until the image loads.
                    Glide.with(this@OneClickParkingFragment).load(it?.headPortrait)
                        .placeholder(R.drawable.core_corner_8_main)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(8.dp)))
                        .into(clDriverMatchInfo.ivDriverAvatar)

                    clDriverMatchInfo.tvDriverName.text = "姓名：${it.driverName}"
                    clDriverMatchInfo.tvDriverId.text = "工号：${it.jobNumber}"
                    // serviceType 1 is labelled car return; any other value, 2 included, is
                    // labelled key return, matching the type values this screen sends.
                    clDriverMatchInfo.tvOrderType.text = if (it.serviceType == 1) {
                        "服务模式：送还车辆"
                    } else "服务模式：送还钥匙"
                    // createTime goes through the core formatTime extension before display.
                    clDriverMatchInfo.tvOrderTime.text = "时间：${it.createTime.formatTime()}"
                    clDriverMatchInfo.tvOrderCarNumber.text = "车牌号：${it.vehicleNumber}"
                    clDriverMatchInfo.tvGetOrderAddress.text = "取车地点：${it.planGetVehicleAddress}"
                }
            }

            login.observe(this@OneClickParkingFragment) {
                binding.apply {
                    // The two flags are opposite: groupHint gets the logged-out flag and tvLogin
                    // the logged-in flag.
                    hide(groupHint, it.not())
                    hide(tvLogin, it)
                    // Logged out: all three panels are hidden, so no car or order controls remain
                    // on screen.
                    if (it.not()) {
                        hide(clDriverMatchInfo.root, true)
                        hide(clHomeCarEmpty.root, true)
                        hide(clHomeCarInfo.root, true)
                    }
                    if (it) {
                        // Only a logged-in user's vehicle is fetched; the userCar observer handles
                        // its result.
                        viewModel.getVehicleSelect()
                    }
                }
            }

            // A null address renders as an empty highlighted span.
            location.observe(this@OneClickParkingFragment) {
                // A null location is skipped, leaving the previous address text in place.
                it?.run {
                    binding.clHomeCarInfo.tvHomeOrderInfo
                        .text = Html.fromHtml(
                        "代泊小哥将从<font color=\"#00C5A8\">${address ?: ""}</font>与您交接车辆",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }

            order.observe(this@OneClickParkingFragment) { order ->
                // An order redelivered to a recreated screen after its match gets no wait dialog.
                if (match.value?.orderNo == order.orderNo) return@observe
                // Kept in baseDialog so the match observer can close it. It cannot be cancelled,
                // so the only way out is the 'stop waiting' button, which calls cancelMatch with
                // this order's number.
                baseDialog = BaseDialog(requireContext())
                baseDialog.setCanceledOnTouchOutside(false)
                baseDialog.setCancelable(false)
                baseDialog.initData(
                    BaseDialogBean(
                        title = "正在给您挑选代泊车师傅，请稍等",
                        confirm = "我不等了",
                        icon = R.drawable.home_ic_order_progress
                    ),
                    {
                        viewModel.cancelMatch(order.orderNo)
                        baseDialog.dismiss()
                    }
                )
                baseDialog.show()
            }

            userCar.observe(this@OneClickParkingFragment) {
                it?.run {
                    // The stored value is a JSON string literal, so Gson unquotes it; for example
                    // the value "ABC" with its quotes becomes ABC. A null car shows the empty
                    // panel instead.
                    binding.clHomeCarInfo.tvHomeCarChoose.text =
                        Gson().fromJson(it.value, String::class.java)
                } ?: show(binding.clHomeCarEmpty.root, true)

                // When a car exists, the car info panel shows, unless a matched driver's panel is up.
                it?.let {
                    show(binding.clHomeCarEmpty.root, false)
                    show(binding.clHomeCarInfo.root, binding.clDriverMatchInfo.root.visibility != View.VISIBLE)
                }
            }

            progressOrder.observe(this@OneClickParkingFragment) {
                // A fresh dialog each time progressOrder emits. It is not stored in baseDialog, so
                // the match observer never closes it. Its confirm action opens the order list page
                // and dismisses it.
                BaseDialog(requireContext()).apply {
                    initData(
                        BaseDialogBean(
                            title = "您有订单正在进行，是否前往查看",
                            confirm = "去看看",
                            cancel = "不了"
                        ),
                        {
                            toActivityWithCallback(
                                getPostcard("/core/BaseWebRootActivity")
                                    .withString("url", "/pages/myOrder/index")
                                    .withSerializable(
                                        "navigation",
                                        BaseNavigationBean(
                                            "我的订单"
                                        )
                                    ),
                                1001
                            )
                            dismiss()
                        }
                    )
                    show()
                }
            }

            isCancelOrder.observe(this@OneClickParkingFragment) {
                // The panels switch back only when the user confirms this success dialog, so the
                // driver card stays visible until then.
                BaseDialog(requireContext()).apply {
                    initData(
                        BaseDialogBean(
                            title = "取消成功",
                            confirm = "确定",
                        ),
                        {
                            show(binding.clHomeCarInfo.root, true)
                            hide(binding.clDriverMatchInfo.root, true)
                            dismiss()
                        }
                    )
                    show()
                }
            }
        }
    }

    /**
     * Holds the most recently created blocking dialog, either the cancel-order confirmation or the
     * matching wait dialog. The match observer dismisses it. Reading it before either click or
     * observer assigns it throws UninitializedPropertyAccessException, so the match observer checks.
     */
    private lateinit var baseDialog: BaseDialog

}
