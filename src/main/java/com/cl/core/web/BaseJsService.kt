/*
 * Exposes native operations to page script: each @JavascriptInterface method receives one JSON
 * string, logs it, parses it with Gson into a bean and hands it on. Most calls go straight to the
 * owning BaseWebFragment, which does the work and answers the page by the callback names carried
 * in the bean. The three STORAGE methods instead read and write the AppDataBase key-value table
 * themselves and report back through fragment.nativeCallback. The position, vehicle and toast
 * calls go to SpUtil, PositionReporter, EventBus and ToastUtil without the fragment.
 */
package com.cl.core.web

import android.util.Log
import android.view.Gravity
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.cl.core.base.ApplicationHolder
import com.cl.core.event.SelectVehicleEvent
import com.cl.core.util.GsonUtil
import com.cl.core.util.SpConstants
import com.cl.core.util.SpUtil
import com.cl.core.util.ToastUtil
import com.cl.core.web.bean.BaseWebInfoBean
import com.cl.core.web.bean.BaseWebPositionBean
import com.cl.core.web.bean.BaseWebVehicleBean
import com.cl.core.web.bean.WebRequestBean
import com.cl.core.web.bean.WebToastBean
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus

/**
 * Holds the fragment for its whole life; the storage handlers call requireContext, which throws
 * IllegalStateException if the fragment is not attached, so the fragment must stay attached while
 * the page can still call in.
 */
class BaseJsService(var fragment: BaseWebFragment) {

    private val TAG = "BaseJsService"


    /**
     * 路由
     */
    @JavascriptInterface
    public fun ROUTER(info: String) {
        // Every handler logs its full payload, so stored values and request bodies also reach the
        // log.
        Log.i(TAG, "ROUTER: $info")
        // The anonymous TypeToken subclass keeps the generic argument at runtime so Gson can build
        // BaseWebInfoBean<Any>; with Any, the data part comes out as Gson's default maps, lists,
        // strings and doubles.
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.router(infoBean)
    }

    /**
     * 存储数据
     */
    @JavascriptInterface
    public fun STORAGESetItem(info: String) {
        Log.i(TAG, "STORAGESetItem: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        // The value is stored re-serialised as JSON text, so a string abc is kept as "abc" with
        // quotes, and an object as its JSON.
        AppDataBase
            .getInstance(fragment.requireContext())
            .getDataDao()
            .insertData(DataBean(infoBean.key, Gson().toJson(infoBean.value)))
        // Success is decided by reading the key back after the insert, not by the insert's result,
        // so a row already present under that key also counts as success.
        if (AppDataBase.getInstance(fragment.requireContext())
                .getDataDao().getDataByKey(infoBean.key) != null
        ) {
            fragment.nativeCallback(infoBean.successCallbackName, "")
        } else {
            fragment.nativeCallback(infoBean.failCallbackName, "")
        }
    }

    /**
     * 获取存储数据
     */
    @JavascriptInterface
    public fun STORAGEGetItem(info: String) {
        Log.i(TAG, "STORAGEGetItem: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        val data = AppDataBase.getInstance(fragment.requireContext())
            .getDataDao()
            .getDataByKey(infoBean.key)
        // A missing key still answers through the success callback, with an empty value; values
        // written by STORAGESetItem are JSON text and so never empty, which lets the page tell the
        // two apart.
        if (data != null) {
            fragment.nativeCallback(infoBean.successCallbackName, data.value)
        } else {
            fragment.nativeCallback(infoBean.successCallbackName, "")
        }
    }

    /**
     * 删除数据
     */
    @JavascriptInterface
    public fun STORAGERemoveItem(info: String) {
        Log.i(TAG, "STORAGERemoveItem: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        val data = AppDataBase.getInstance(fragment.requireContext())
            .getDataDao()
            .getDataByKey(infoBean.key)
        // Deletes the row found by key; an absent key goes to the fail callback and nothing is
        // deleted.
        if (data != null) {
            AppDataBase.getInstance(fragment.requireContext())
                .getDataDao()
                .deleteData(data)
            fragment.nativeCallback(infoBean.successCallbackName, "")
        } else {
            fragment.nativeCallback(infoBean.failCallbackName, "")
        }
    }

    /**
     * 接口返回数据
     */
    @JavascriptInterface
    fun REQUEST(info: String) {
        Log.i(TAG, "REQUEST: $info")
        // Unlike most handlers, data is typed as WebRequestBean here, so its url and body map are
        // available to the request code.
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<WebRequestBean>>() {})
        fragment.webRequest(infoBean)
    }

    /**
     * 弹出Toast
     */
    @JavascriptInterface
    public fun TOAST(info: String) {
        Log.i(TAG, "TOAST: $info")

        // Uses the application context rather than the fragment, so showing the toast does not
        // need the fragment to be attached; message and images come from the WebToastBean data
        // part.
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<WebToastBean>>() {})
        ToastUtil.instance.show(
            ApplicationHolder.applicationContext,  infoBean.data.message,
            infoBean.data.images, Toast.LENGTH_SHORT, Gravity.CENTER
        )
    }

    /**
     * 弹出Dialog
     */
    @JavascriptInterface
    public fun MODAL(info: String) {
        Log.i(TAG, "MODAL: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.showDialog(infoBean)
    }

    /**
     * 支付宝支付
     */
    @JavascriptInterface
    public fun ALI_PAY(info: String) {
        Log.i(TAG, "ALI_PAY: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.aliPay(infoBean)
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public fun WECHAT_PAY(info: String) {
        Log.i(TAG, "WECHAT_PAY: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.weChatPay(infoBean)
    }

    /**
     * 获取Native app数据
     */
    @JavascriptInterface
    public fun NATIVE_GET_PARAMS(info: String) {
        Log.i(TAG, "NATIVE_GET_PARAMS: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.getWebData(infoBean)
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public fun MAKE_PHONE_CALL(info: String) {
        Log.i(TAG, "MAKE_PHONE_CALL: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.showPhoneDialog(infoBean)
    }

    /**
     * 重新加载
     */
    @JavascriptInterface
    public fun RELOAD_DATA(info: String) {
        Log.i(TAG, "RELOAD_DATA: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.setReloadCallBack(infoBean)
    }

    /**
     * 显示forDialog
     */
    @JavascriptInterface
    public fun SHOW_LOADING(info: String) {
        Log.i(TAG, "SHOW_LOADING: $info")
        // The argument is only logged; showing and hiding the loading view take no parameters from
        // the page.
        fragment.showLoading()
    }


    /**
     * 隐藏forDialog
     */
    @JavascriptInterface
    public fun HIDE_LOADING(info: String) {
        Log.i(TAG, "HIDE_LOADING: $info")
        fragment.hideLoading()
    }

    /**
     * 选择器
     */
    @JavascriptInterface
    public fun NATIVE_PICKER(info: String) {
        Log.i(TAG, "NATIVE_PICKER: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.showPicker(infoBean)
    }

    /**
     * 跳转客户端输入地址
     */
    @JavascriptInterface
    public fun GET_NATIVE_ADDRESS(info: String) {
        Log.i(TAG, "GET_NATIVE_ADDRESS: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.toLocationInput(infoBean)
    }

    /**
     * 获取用户当前定位
     */
    @JavascriptInterface
    public fun GET_CURRENT_ADDRESS(info: String) {
        Log.i(TAG, "GET_CURRENT_ADDRESS: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.pushUserAddress(infoBean)
    }

    /**
     * 注册推送
     */
    @JavascriptInterface
    public fun NATIVE_PUSH_TAG(info: String) {
        Log.i(TAG, "NATIVE_PUSH_TAG: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.setPush(infoBean)
    }

    /**
     * 选择照片
     */
    @JavascriptInterface
    public fun CHOOSE_IMAGE(info: String) {
        Log.i(TAG, "CHOOSE_IMAGE: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.chooseImage(infoBean)
    }

    /**
     * BACK_VISIBLE and CLOSE_VISIBLE pass the whole bean on; which state is chosen is read from it
     * inside hideBack and hideClose.
     */
    @JavascriptInterface
    public fun BACK_VISIBLE(info: String) {
        Log.i(TAG, "BACK_VISIBLE: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.hideBack(infoBean)
    }

    @JavascriptInterface
    public fun CLOSE_VISIBLE(info: String) {
        Log.i(TAG, "CLOSE_VISIBLE: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebInfoBean<Any>>() {})
        fragment.hideClose(infoBean)
    }

    @JavascriptInterface
    public fun START_POSITION_REQUEST(info: String) {
        Log.i(TAG, "POSITION_REPORT_START: $info")
        // Parsed as BaseWebPositionBean rather than the generic wrapper; data.orderId is written
        // under POSITION_ORDER_ID before PositionReporter.start runs, so the id is stored by the
        // time the reporter starts.
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebPositionBean>() {})
        SpUtil.putString(SpConstants.POSITION_ORDER_ID, infoBean.data.orderId)
        PositionReporter.start(ApplicationHolder.applicationContext)
    }

    @JavascriptInterface
    public fun STOP_POSITION_REQUEST(info: String) {
        Log.i(TAG, "POSITION_REPORT_STOP: $info")
        // Stopping writes an empty order id under the same key that START_POSITION_REQUEST fills;
        // PositionReporter itself is not called here.
        SpUtil.putString(SpConstants.POSITION_ORDER_ID, "")
    }

    @JavascriptInterface
    public fun NATIVE_SELECT_VEHICLE(info: String) {
        Log.i(TAG, "NATIVE_SELECT_VEHICLE: $info")
        val infoBean = GsonUtil().fromJson(info, object : TypeToken<BaseWebVehicleBean>() {})
        // Posts on the default EventBus, so any subscriber to SelectVehicleEvent receives the
        // chosen car number; nothing is sent back to the page.
        EventBus.getDefault().post(SelectVehicleEvent(infoBean.data.carNumber))
    }
}
