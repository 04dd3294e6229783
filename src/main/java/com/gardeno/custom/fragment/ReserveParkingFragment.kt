/*
 * Runs the parking-reservation screen inside HomeActivity and shows it with the default or chosen
 * car, a reserve time, and one of two service types. Touches on the panel open web pages or the
 * location input screen through toActivityWithCallback. Each web page uses request code 1001. The
 * confirm button checks its inputs, then passes the mutable type field and the two text views'
 * contents to OneClickParkingViewModel.getReservationInfo. onResume asks the view model for login
 * and vehicle state, and initObserve pushes its location and userCar values back into the views.
 */
package com.gardeno.custom.fragment

import android.annotation.SuppressLint
import android.text.Html
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import com.cl.core.base.BaseFragment
import com.cl.core.dialog.BaseHintDialog
import com.cl.core.dialog.BaseListDialog
import com.cl.core.bean.BaseDialogBean
import com.cl.core.extend.binding
import com.cl.core.extend.click
import com.cl.core.extend.color
import com.cl.core.extend.getPostcard
import com.cl.core.extend.itemClick
import com.cl.core.extend.show
import com.cl.core.extend.showPromptMessage
import com.cl.core.extend.toActivityWithCallback
import com.cl.core.util.AccountHelper
import com.cl.core.web.WebSelectorAdapter
import com.cl.core.web.bean.BaseNavigationBean
import com.google.gson.Gson
import com.gardeno.custom.R
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.custom.activity.LOCATION_INPUT
import com.gardeno.custom.databinding.CustomFragmentParkingBinding
import com.gardeno.custom.model.OneClickParkingViewModel
import java.util.Calendar

class ReserveParkingFragment : BaseFragment(R.layout.custom_fragment_parking) {

    val binding by binding(CustomFragmentParkingBinding::bind)
    val viewModel by viewModels<OneClickParkingViewModel>()
    /**
     * Service type sent with the reservation: tvHomeTypeCar sets it to 1 and tvHomeTypeKey sets it
     * to 2; until either is tapped it stays 1.
     */
    var type = 1

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        binding.run {
            ivHomeHintDriver.show(true)
            clHomeCarEmpty.root.show(true)
            tvLogin.show(false)
            // Forwards the currently shown car text as carId; before any car is loaded this is an
            // empty string.
            clHomeCarInfo.tvHomeCarChoose.click { toActivityWithCallback(getPostcard("/core/BaseWebRootActivity").withString("url", "/pages/myCar/index").withSerializable("navigation", BaseNavigationBean("我的车辆")).withSerializable("data", hashMapOf<String, String>("carId" to clHomeCarInfo.tvHomeCarChoose.text.toString())), 1001) }
            clHomeCarInfo.tvHomeOrderInfo.click { toActivityWithCallback("/core/LocationInputActivity", LOCATION_INPUT) }
            // Requires the host activity to be a HomeActivity; the cast throws if the fragment is
            // placed elsewhere.
            ivMyLocation.click { (requireActivity() as HomeActivity).moveCamera(AccountHelper.getInstance().userLocation) }
            clHomeCarInfo.root.click {}
            clHomeCarInfo.groupReserveTime.show(true)
            clHomeCarInfo.tvHomeReserveTime.click { showReserveTimeDialog() }
            clHomeCarInfo.tvHomeConfirmOrder.click {
                // The time is checked before the car, so with both empty only the time prompt
                // appears.
                val reserveTime = clHomeCarInfo.tvHomeReserveTime.text.toString()
                if (reserveTime.isEmpty()) {
                    showPromptMessage("请先选择预约时间")
                    return@click
                }
                val carChoose = clHomeCarInfo.tvHomeCarChoose.text.toString()
                if (carChoose.isEmpty()) {
                    showPromptMessage("请先选择当前车辆")
                    return@click
                }

                // The view model builds the serializable payload from type, car text and time text
                // exactly as displayed, for example "今天 15点40分".
                toActivityWithCallback(
                    getPostcard("/core/BaseWebRootActivity")
                        .withString("url", "/pages/reservationOrderDetails/index")
                        .withSerializable("data", viewModel.getReservationInfo(type, carChoose, reserveTime))
                        .withSerializable("navigation", BaseNavigationBean("预计停车")), 1001
                )
            }
            // The two type buttons mirror each other: the chosen one gets color_main and the
            // selected icon, the other is reset.
            clHomeCarInfo.tvHomeTypeCar.click {
                type = 1
                clHomeCarInfo.tvHomeTypeCar.setTextColor(color(R.color.color_main))
                clHomeCarInfo.ivHomeTypeCar.setImageResource(R.drawable.home_ic_question_select)
                clHomeCarInfo.tvHomeTypeKey.setTextColor(color(R.color.color_text_main))
                clHomeCarInfo.ivHomeTypeKey.setImageResource(R.drawable.home_ic_question)
            }
            clHomeCarInfo.ivHomeTypeCar.click {
                BaseHintDialog(requireContext()).apply {
                    initData(BaseDialogBean("基本费用49元，需两小时内取回车辆，超时计费请点击查看计费方式", "查看规则", "好的", "收费标准"),
                        {
                            toActivityWithCallback(getPostcard("/core/BaseWebRootActivity").withString("url", "/pages/questions/userfour/index").withSerializable("navigation", BaseNavigationBean("泊车如何计费")), 1001)
                        })
                    show()
                }
            }
            clHomeCarInfo.tvHomeTypeKey.click {
                type = 2
                clHomeCarInfo.tvHomeTypeCar.setTextColor(color(R.color.color_text_main))
                clHomeCarInfo.ivHomeTypeCar.setImageResource(R.drawable.home_ic_question)
                clHomeCarInfo.tvHomeTypeKey.setTextColor(color(R.color.color_main))
                clHomeCarInfo.ivHomeTypeKey.setImageResource(R.drawable.home_ic_question_select)
            }

            clHomeCarEmpty.tvHomeAddCar.click { toActivityWithCallback(getPostcard("/core/BaseWebRootActivity").withString("url", "/pages/myCar/index").withSerializable("navigation", BaseNavigationBean("我的车辆")).withSerializable("data", hashMapOf<String, String>("carId" to clHomeCarInfo.tvHomeCarChoose.text.toString())), 1001) }
            clHomeCarInfo.ivHomeTypeKey.click {
                BaseHintDialog(requireContext()).apply {
                    initData(BaseDialogBean("基本费用39元，根据约定时间送还钥匙，点击可查看计费方式", "查看规则", "好的", "收费标准"),
                        {
                            toActivityWithCallback(getPostcard("/core/BaseWebRootActivity").withString("url", "/pages/questions/userfour/index").withSerializable("navigation", BaseNavigationBean("泊车如何计费")), 1001)
                        })
                    show()
                }
            }
        }
    }

    /**
     * Builds a two-column picker: the first column picks the day, the second the time slot, and
     * confirm writes both labels into tvHomeReserveTime.
     */
    private fun showReserveTimeDialog() {

        val mDialog = BaseListDialog(requireContext())
        val adapterFirst = WebSelectorAdapter()
        val adapterSecond = WebSelectorAdapter()
        //当前小时加一
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1
        //获取当前分钟
        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)
        // At 14:35 this is getTimeList(15, 35), giving 15点45分 up to 23点50分; from 23:00 on,
        // currentHour is 24 and the list is empty.
        val currentList = getTimeList(currentHour, currentMinute)
        // getTimeList(0, 0) yields 00点10分 through 23点50分 (143 entries), and prepending 00点00分
        // makes the full day of 144 slots.
        val allList = getTimeList(0, 0)
        allList.add(0, "00点00分")
        val firstList = ArrayList<String>()
        // The today entry is offered only when slots remain today, so index 0 means today only
        // while currentList is non-empty.
        if (currentList.size > 0) {
            firstList.add("今天")
        }
        firstList.add("明天")
        // Reads each adapter's choosePosition at confirm time and joins day and time with a space.
        mDialog.initData("", {
            binding.clHomeCarInfo.tvHomeReserveTime.text =
                "${adapterFirst.getItem(adapterFirst.choosePosition)} ${adapterSecond.getItem(adapterSecond.choosePosition)}"
            mDialog.dismiss()
        }, showReset = true)
        adapterFirst.setNewInstance(firstList)
        // Switching days replaces the second column's data: today gets the remaining slots and any
        // other day the full list.
        adapterFirst.itemClick { _, _, position ->
            adapterFirst.choose(position)
            if (position == 0 && currentList.size > 0) {
                adapterSecond.setNewInstance(currentList)
            } else {
                adapterSecond.setNewInstance(allList)
            }
        }
        // Initial second column matches the first day entry, which is today when slots remain and
        // tomorrow otherwise.
        if (currentList.size > 0) {
            adapterSecond.setNewInstance(currentList)
        } else {
            adapterSecond.setNewInstance(allList)
        }
        adapterSecond.itemClick { _, _, position ->
            adapterSecond.choose(position)
        }
        mDialog.list.adapter = adapterFirst
        mDialog.listSecond.adapter = adapterSecond
        mDialog.showList()
    }

    /**
     * Steps forward in 10-minute increments from the given time, excluding the start itself, and
     * stops once the hour reaches 24.
     */
    private fun getTimeList(currentHour: Int, currentMinute: Int): ArrayList<String> {
        val list = ArrayList<String>()
        //获取十分钟间隔
        var min = currentMinute
        var hour = currentHour

        while (hour in 0..23) {
            min += 10
            // A minute overflow such as 55+10=65 becomes 5 with the hour advanced, so starting at
            // 57 yields the next hour's 07 slot.
            if (min >= 60) {
                min %= 60
                hour += 1
            }
            // Without this check, 23:50 plus 10 would add a 24点00分 entry before the loop condition
            // ends the walk.
            if (hour < 24) {
                list.add("${String.format("%02d", hour)}点${String.format("%02d", min)}分")
            } else {
                break
            }
        }
        return list
    }

    /**
     * Shows the empty-car panel first; if the view model then emits a non-null userCar, the
     * observer hides it again.
     */
    override fun onResume() {
        viewModel.run {
            binding.clHomeCarEmpty.root.show(true)
            checkLogin()
            getVehicleSelect()
        }
        super.onResume()
    }

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        // A null location leaves the previous text; a null address renders as an empty highlighted
        // span.
        viewModel.location.observe(this) {
            if (it != null)
                binding.clHomeCarInfo.tvHomeOrderInfo.text = Html.fromHtml("代泊小哥将从<font color=\"#00C5A8\">${it.address ?: ""}</font>与您交接车辆", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        viewModel.userCar.observe(this) {
            if (it == null) {
                binding.clHomeCarEmpty.root.show(true)
            } else {
                // The stored value is JSON-decoded as a string, so a quoted JSON string becomes
                // plain car text, which later feeds carId and the reservation.
                binding.clHomeCarInfo.tvHomeCarChoose.text = Gson().fromJson(it.value, String::class.java)
                binding.clHomeCarEmpty.root.show(false)
                binding.clHomeCarInfo.root.show(true)
            }
        }
    }
}
