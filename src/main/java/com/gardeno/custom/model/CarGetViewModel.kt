/*
 * Fetches the parking orders that are ready for collection into orderList, and sends a collection
 * request for one order. After a successful collection it shows a prompt and calls getOnceGetList
 * again, so observers receive a refreshed list. Each method builds its HomeApi service from the
 * shared host.
 */
package com.gardeno.custom.model

import androidx.lifecycle.MutableLiveData
import com.cl.core.base.BaseViewModel
import com.cl.core.extend.showPromptMessage
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.HttpConfig
import com.gardeno.custom.api.HomeApi
import com.gardeno.custom.bean.ParkingOrderBean
import java.util.WeakHashMap

class CarGetViewModel : BaseViewModel() {

    /**
     * Set only from the data of a successful getOnceGetList response, and posted again after each
     * successful collection.
     */
    val orderList = MutableLiveData<ArrayList<ParkingOrderBean>>()

    fun getOnceGetList() {
        val service: HomeApi = HttpConfig.getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        // The list request carries no fields.
        val map = WeakHashMap<String, Any>()

        dispatchDefault(service.getOnceGetList(map)).subscribeNext(
            next = {
                orderList.postValue(it.data)
            }
        )
    }

    fun getCarBack(data: ParkingOrderBean) {
        val service: HomeApi = HttpConfig.getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        val map = WeakHashMap<String, Any>()
        // The order number is the only field sent; nothing else from the bean goes into the
        // request.
        map["orderNo"] = data.orderNo

        dispatchDefault(service.getCarBack(map)).subscribeNext(
            next = {
                showPromptMessage("取车成功")
                // Reload the list so the collected car disappears
                getOnceGetList()
            }
        )
    }

}
