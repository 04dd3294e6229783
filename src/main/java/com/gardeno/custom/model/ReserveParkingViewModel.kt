/*
 * Backs a parking reservation screen by holding the parking lots, five reservable days, the time
 * slots for a chosen day and lot, and the user's first vehicle, each exposed as LiveData. initData
 * builds the days and selects the first one, and that selection requests slots for the selected
 * lot, or else the first lot, on that day. Network results arrive through postValue, so a lot list
 * requested just before initData may not be readable yet, and then no slot request is made.
 * Selection flags live on the beans and are flipped in place.
 */
package com.gardeno.custom.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.cl.core.base.BaseViewModel
import com.cl.core.extend.showPromptMessage
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.HttpConfig
import com.cl.dataroom.DataBean
import com.gardeno.custom.api.HomeApi
import com.gardeno.custom.bean.ChoiceAddressBean
import com.gardeno.custom.bean.ChoiceItemBean
import com.gardeno.custom.bean.PageListBean
import com.gardeno.custom.bean.ReserveTimeBean
import com.gardeno.custom.bean.TimeSegmentBean
import com.gardeno.custom.bean.UserCarBean
import com.gardeno.custom.utils.TimeUtil
import java.util.WeakHashMap

class ReserveParkingViewModel : BaseViewModel() {


    var numberData = MutableLiveData<ArrayList<TimeSegmentBean>>()
    val choiceAddressList = MutableLiveData<ArrayList<ChoiceAddressBean>>()
    var timeData = MutableLiveData<ArrayList<ReserveTimeBean>>()
    val userCar = MutableLiveData<DataBean>()
    /**
     * A plain list, not LiveData, rebuilt from the lots by initChoiceItemList.
     */
    val choiceItemList = ArrayList<ChoiceItemBean>()
    var isSuccess=MutableLiveData<Boolean>()



    fun initAddressData() {
        val homeApi = HttpConfig
            .getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()
        subscribeNext(
            invoke = dispatchDefault(homeApi.getLot(map)), onNext = {
                val data = it.data
                if (data != null) {
                    // A null or empty list leaves the previous value, so observers are not called.
                    if (data.size > 0) {
                        choiceAddressList.postValue(data)
                    }
                }
            }
        )
    }
    fun initTimeData(){
        // Five days, and only the first is passed true. Set at once, so selectTime can read them.
        timeData.value = arrayListOf(
            TimeUtil().descriptiveData(1, true),
            TimeUtil().descriptiveData(2, false),
            TimeUtil().descriptiveData(3, false),
            TimeUtil().descriptiveData(4, false),
            TimeUtil().descriptiveData(5, false)
        )
    }

    fun initNumberData(date: Long?, lotId: Int?) {
        val homeApi = HttpConfig
            .getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        // Either value may be null; the cast below only changes the declared type, so a null goes
        // into the request map as it is.
        val map = WeakHashMap<String, Any?>()
        map["date"] = date
        map["lotId"] = lotId
        subscribeNext(
            invoke = dispatchDefault(homeApi.getSegment(map as WeakHashMap<String, Any>)), onNext = {
                val data = it.data
                if (data != null) {
                    if (data.size > 0) {
                        numberData.postValue(data)
                    }
                }
            }
        )
    }

    fun selectTime(position: Int) {
        timeData.value?.let { item ->
            item.forEach {
                it.isSelect = false
            }
        }
        // position must lie within the five days (0 to 4), because ArrayList.get throws outside
        // that range.
        timeData.value?.get(position)?.isSelect = true

        // Falls back to the first lot when none is selected; with no lots loaded no slots are asked.
        var lotId = choiceAddressList.value?.firstOrNull()?.id ?: return
        // the first selected lot wins
        run breaking@{
            choiceAddressList.value!!.forEach {
                if (it.isSelect) {
                    lotId = it.id
                    return@breaking
                }
            }
        }
        // The date sent is the timeInMillis of the day just selected.
        val date = timeData.value?.let {
            it.get(position)?.timeInMillis
        }
        initNumberData(
            date = date,
            lotId = lotId
        )
    }

    fun selectNumber(position: Int) {
        numberData.value?.let { item ->
            item.forEach {
                it.isSelect = false
            }
        }
        // Flags change in place without setting the LiveData, so observers are not notified and
        // the caller must redraw the list itself.
        numberData.value?.get(position)?.isSelect = true


    }
    /**
     * Success sets isSuccess to true, a failure reply shows the server message, and an error is
     * only logged.
     */
    fun reserveSubmit(carNumber:String,date:Long,lotId:Int,timeId:Int){
        val homeApi = HttpConfig
            .getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()
        map["carNumber"] = carNumber
        map["date"] = date
        map["lotId"] = lotId
        map["timeId"] = timeId
        subscribeNext(
            invoke = dispatchDefault(homeApi.reserveSubmit(map)), onError = {
                Log.e("http:",it.message?:"")
            }, onNext = {
                isSuccess.postValue(true)
            }, onFail = {
                it.msg.showPromptMessage()
            }
        )
    }

    fun setAddressList(position: Int, itemID: Int) {
        // The lot list must already be loaded, because the !! throws when it is null.
        val value = choiceAddressList.value!!

        // With A (id 1, selected) and B (id 2), setAddressList(1, 2) selects B, and the loop below
        // clears A and then stops.
        value[position].isSelect = true

        // Clears the lot selected before, so only the chosen lot stays selected.
        run breaking@{
           value.forEach {
            if (it.id!=itemID && it.isSelect){
                it.isSelect = false
                return@breaking
            }
        }
        }

    }
    fun initData(){
        initTimeData()
        selectTime(0)
    }

    fun getVehicleSelect() {
        val homeApi = HttpConfig
            .getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()
        // A page size of 1 fetches only the first vehicle, which is all userCar holds.
        map["pageNum"] = 1
        map["pageSize"] = 1
        subscribeNext(
            invoke = dispatchDefault(homeApi.getVehicleList(map)), onNext = {
                it.data?.let {
                    // An empty page (no vehicle) posts nothing.
                    it.pageData.firstOrNull()?.let { car -> userCar.postValue(DataBean("carNumber", car.number)) }
                }
            }
        )
    }

    fun initChoiceItemList() {
        choiceItemList.clear()
        choiceAddressList.value?.forEach {
            // Every item starts unselected, whatever the isSelect flag of its lot.
            choiceItemList.add(ChoiceItemBean(it.parkingLotName, it.id, false))
        }
    }

}
