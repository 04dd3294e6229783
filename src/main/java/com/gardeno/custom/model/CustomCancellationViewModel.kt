/*
 * Ends the account session and tells observers through logout. The result is the same whether the
 * server answers normally or with an error, so the screen can move on even if the request fails.
 */
package com.gardeno.custom.model

import androidx.lifecycle.MutableLiveData
import com.cl.core.base.BaseViewModel
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.HttpConfig
import com.cl.core.util.AccountHelper
import com.gardeno.custom.api.HomeApi
import java.util.WeakHashMap

class CustomCancellationViewModel : BaseViewModel() {

    /**
     * Only ever receives true, so it works as an event rather than a result.
     */
    val logout = MutableLiveData<Boolean>()

    fun logout() {
        val service: HomeApi = HttpConfig.getInstance()
            .getApiService(HomeApi::class.java, BaseHttpHostHolder.host)
        // The logout request carries no fields.
        val map = WeakHashMap<String, Any>()

        // Both response callbacks clear the local account
        dispatchDefault(service.logout(map)).subscribeNext(
            next = {
                AccountHelper.getInstance().logout()
                logout.postValue(true)
            },
            nextError = {
                AccountHelper.getInstance().logout()
                logout.postValue(true)
            }
        )
    }

}
