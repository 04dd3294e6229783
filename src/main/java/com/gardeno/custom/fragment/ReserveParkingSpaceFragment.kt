/*
 * Drives a parking reservation screen where the user picks a vehicle, a hospital, a date and a
 * time slot, then submits them through ReserveParkingViewModel. initData asks the view model to
 * load vehicle, date and address data, and initObserve reacts as each LiveData fills the adapters
 * and labels. Loading the addresses preselects the first one and triggers the slot load for the
 * first date. Clicks on list rows update the selection in the view model and rebuild the summary
 * label. A successful submit reloads all data and opens a success dialog.
 */
package com.gardeno.custom.fragment

import android.graphics.Typeface
import androidx.fragment.app.viewModels
import com.cl.core.base.BaseFragment
import com.cl.core.event.SelectVehicleEvent
import com.cl.core.extend.binding
import com.cl.core.extend.getPostcard
import com.cl.core.extend.itemClick
import com.cl.core.extend.showPromptMessage
import com.cl.core.extend.toActivity
import com.cl.core.web.bean.BaseNavigationBean
import com.gardeno.custom.R
import com.gardeno.custom.adapter.ReserveNumberAdapter
import com.gardeno.custom.adapter.ReserveTimeAdapter
import com.gardeno.custom.bean.ChoiceItemBean
import com.gardeno.custom.databinding.CustomFragmentParkingSpaceBinding
import com.gardeno.custom.dialog.ChoiceAddressDialog
import com.gardeno.custom.dialog.ReserveSuccessDialog
import com.gardeno.custom.model.ReserveParkingViewModel
import com.gardeno.custom.utils.TimeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReserveParkingSpaceFragment :
    BaseFragment(R.layout.custom_fragment_parking_space) {
    private val binding by binding(CustomFragmentParkingSpaceBinding::bind)
    private lateinit var reserveTimeAdapter: ReserveTimeAdapter
    private lateinit var reserveNumberAdapter: ReserveNumberAdapter
    private val viewModel by viewModels<ReserveParkingViewModel>()

    override fun initUI() {
        // Registration lets onSelectVehicleEvent receive picks made on the vehicle web page;
        // onDestroy unregisters it, so the two calls must stay paired.
        EventBus.getDefault().register(this)
        reserveTimeAdapter = ReserveTimeAdapter()
        reserveNumberAdapter = ReserveNumberAdapter()
        binding.rvReserveDate.apply {
            // After the view model records the picked date, the whole list is redrawn and the
            // label is rebuilt from that date alone, so a previously shown time slot drops out of
            // the label.
            reserveTimeAdapter.itemClick { _, _, position ->
                viewModel.selectTime(position)
                reserveTimeAdapter.notifyDataSetChanged()
                setTvReserve(position, -1)
            }
            adapter = reserveTimeAdapter
        }
        binding.rvReserveNumber.apply {
            // The label keeps the date whose isSelect flag is set and appends the slot at the
            // clicked position.
            reserveNumberAdapter.itemClick { _, _, position ->
                viewModel.selectNumber(position)
                reserveNumberAdapter.notifyDataSetChanged()
                setTvReserve(-1, position)
            }
            adapter = reserveNumberAdapter
        }
        binding.vReserveCar.setOnClickListener {
            // Opens the vehicle page with the plate currently shown as carId and "book" as from;
            // the choice comes back through SelectVehicleEvent.
            toActivity(getPostcard("/core/BaseWebRootActivity").apply {
                withString("url", "/pages/myCar/index")
                withSerializable("navigation", BaseNavigationBean("我的车辆"))
                withSerializable("data", hashMapOf(
                    "carId" to binding.tvReserveCarNum.text as String,
                    "from" to "book"
                ))
            })
        }
        binding.vReservePlace.setOnClickListener {
            jumpChoiceAddressDialog()
        }
        // Checks run in a fixed order (vehicle, hospital, date, slot), and the first missing value
        // shows its prompt and stops the submit.
        binding.tvHomeConfirmOrder.setOnClickListener {
            val vehicleTxt = binding.tvReserveCarNum.text.toString()
            // The vehicle label still holding its placeholder text counts as no vehicle chosen.
            if (vehicleTxt == "请选择") {
                showPromptMessage("请选择车辆！")
                return@setOnClickListener
            }
            // The hospital id is read from the ChoiceItemBean that setReserveAddressText stores in
            // the view's tag; no tag means -1.
            val hospital =
                if (binding.tvReserveAddress.tag == null) -1 else (binding.tvReserveAddress.tag as ChoiceItemBean).id
            if (hospital == -1) {
                showPromptMessage("请选择医院！")
                return@setOnClickListener
            }
            val startTime =
                viewModel.timeData.value?.find { it.isSelect }?.timeInMillis ?: -1
            if (startTime == -1L) {
                showPromptMessage("请选择时间！")
                return@setOnClickListener
            }
            val timeId =
                viewModel.numberData.value?.find { it.isSelect }?.timeId ?: -1
            if (timeId == -1) {
                showPromptMessage("请选择时间段！")
                return@setOnClickListener
            }
            viewModel.reserveSubmit(
                vehicleTxt,
                startTime,
                hospital,
                timeId
            )
        }
    }

    // A position of -1 keeps the currently selected item for that part
    private fun setTvReserve(positionTime: Int, positionNumber: Int) {
        // Needs timeData to be loaded, since the !! calls throw while it is null.
        var chooseTimeTxt = ""
        if (positionTime == -1) {
            val setTimeBean = viewModel.timeData.value!!.find { it.isSelect }
            if (setTimeBean != null) chooseTimeTxt =
                (TimeUtil().getTimeSDFmD(setTimeBean.timeInMillis) + "(" + setTimeBean.week + ")")
        } else {
            val setTimeBean =
                viewModel.timeData.value!![positionTime]
            chooseTimeTxt =
                (TimeUtil().getTimeSDFmD(setTimeBean.timeInMillis) + "(" + setTimeBean.week + ")")
        }
        if (positionNumber != -1) {
            val setNumberBean =
                viewModel.numberData.value!![positionNumber]
            // The result has the form "<date>(<week>)  <start>-<end>", with two spaces before the
            // slot; with positionNumber -1 only "<date>(<week>)" is shown.
            chooseTimeTxt = "$chooseTimeTxt  ${setNumberBean.startTime}-${setNumberBean.endTime}"
        }
        binding.tvReserveChoiceTime.text = chooseTimeTxt
        binding.tvReserveChoiceTime.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        context?.getColor(R.color.color_text_main)
            ?.let { binding.tvReserveChoiceTime.setTextColor(it) }
    }

    private fun showDialog() {
        val dialog = activity?.let {
            ReserveSuccessDialog(it)
        }
        dialog?.show()
        // The listener is attached after show(); its look button opens the appointment list page.
        dialog?.setOnDialogLookListener(object : ReserveSuccessDialog.OnDialogLookListener {
            override fun onLookClick() {
                jumpMyMake()
            }
        })
    }

    private fun jumpMyMake() {
        toActivity(getPostcard("/core/BaseWebRootActivity").apply {
            withString("url", "/pages/myMake/index")
            withSerializable("navigation", BaseNavigationBean("我的预约"))
        })
    }

    private fun jumpChoiceAddressDialog() {
        val dialog = ChoiceAddressDialog()
        dialog.setData(viewModel.choiceItemList)
        dialog.show(childFragmentManager, "choiceAddressDialog")
        // On a pick, the label and tag are updated, the view model gets both the list position and
        // the item id, and the dialog closes.
        dialog.setChoiceItemClick(object : ChoiceAddressDialog.ChoiceItemClick {
            override fun showChoice(item: ChoiceItemBean, position: Int) {
                setReserveAddressText(item)
                viewModel.setAddressList(position, item.id)
                dialog.dismiss()
            }
        })
    }

    /**
     * Also run again after a successful submit, so the whole form reloads.
     */
    override fun initData() {
        viewModel.getVehicleSelect()
        viewModel.initTimeData()
        viewModel.initAddressData()
    }

    override fun initObserve() {
        viewModel.userCar.observe(this) {
            selectVehicleText(viewModel.userCar.value?.value)
        }
        viewModel.timeData.observe(this) {
            // Each new date list replaces the adapter data and resets the label to the first date
            // with no slot.
            reserveTimeAdapter.setNewInstance(it)
            setTvReserve(0, -1)
        }
        viewModel.choiceAddressList.observe(this) {
            // choiceItemList is rebuilt from the new addresses before its first entry is shown, so
            // this call must come first.
            viewModel.initChoiceItemList()
            setReserveAddressText(viewModel.choiceItemList[0])

            // Slots are requested for the first date and first address; if timeData has not
            // arrived yet, selectTime is passed as null.
            val selectTime =
                viewModel.timeData.value?.get(0)?.timeInMillis
            val id = viewModel.choiceAddressList.value?.get(0)?.id
            viewModel.initNumberData(selectTime, id)
        }
        viewModel.numberData.observe(this) {
            reserveNumberAdapter.setNewInstance(it)
        }
        viewModel.isSuccess.observe(this) {
            // Reloads the form before the success dialog opens.
            initData()
            showDialog()
        }
    }

    /**
     * Runs on the main thread because it writes to views; a null event leaves the label with null
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectVehicleEvent(selectVehicle: SelectVehicleEvent?) {
        selectVehicleText(selectVehicle?.carNumber)
    }

    private fun selectVehicleText(carNumber: String?) {
        binding.tvReserveCarNum.text = carNumber
        context?.getColor(R.color.color_text_main)?.let {
            binding.tvReserveCarNum.setTextColor(it)
        }
        binding.tvReserveCarNum.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun setReserveAddressText(item: ChoiceItemBean) {
        binding.tvReserveAddress.apply {
            text = item.content
            setTextColor(requireContext().getColor(R.color.color_text_main))
            // The tag carries the chosen item so the confirm handler can read its id.
            tag = item
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initDatView() {}

}
