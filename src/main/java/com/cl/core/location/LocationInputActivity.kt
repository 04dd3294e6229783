/*
 * Typing a place name fetches suggestions; tapping one stores it and closes the screen. Each text
 * change with non-blank text starts a suggestion search, and its results replace the list, while
 * blank text clears the list. A tap formats the item's coordinates, writes a LocationBean to the
 * shared AccountHelper and returns RESULT_OK. Callers such as BaseWebFragment read the place back
 * from AccountHelper.
 */
package com.cl.core.location

import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.cl.core.R
import com.cl.core.base.BaseActivity
import com.cl.core.base.BaseBindingAdapter
import com.cl.core.bean.LocationBean
import com.cl.core.extend.itemClick
import com.cl.core.util.AccountHelper
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.map.tools.net.http.HttpResponseListener

/**
 * 输入地点、选一个搜索结果：存入 AccountHelper.inputLocation，RESULT_OK 返回
 */
@Route(path = "/core/LocationInputActivity")
class LocationInputActivity : BaseActivity() {

    private val adapter = LocationAdapter()

    override fun initUI() {
        setContentView(R.layout.core_activity_location_input)
        findViewById<RecyclerView>(R.id.rcv_location).adapter = adapter
        adapter.itemClick { _, _, position ->
            val item = adapter.getItem(position)
            // "%.6f" keeps six decimals, so 39.9087 becomes "39.908700". The formatting uses the
            // default locale.
            AccountHelper.getInstance().inputLocation = LocationBean(
                item.address, "%.6f".format(item.latLng.latitude), "%.6f".format(item.latLng.longitude)
            )
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initData() {
        val search = TencentSearch(this)
        findViewById<EditText>(R.id.et_location_input).doAfterTextChanged { text ->
            val keyword = text.toString().trim()
            // The keyword is trimmed, so input made only of spaces clears the list without a
            // search.
            if (keyword.isEmpty()) {
                adapter.setNewInstance(null)
            } else {
                // A separate request is sent for every text change.
                search.suggestion(SuggestionParam(keyword), object : HttpResponseListener<SuggestionResultObject> {
                    override fun onSuccess(p0: Int, p1: SuggestionResultObject?) {
                        // A null result or null data clears the list through setNewInstance(null).
                        adapter.setNewInstance(p1?.data?.toMutableList())
                    }

                    override fun onFailure(p0: Int, p1: String?, p2: Throwable?) {
                    }
                })
            }
        }
    }

    override fun initObserve() {
    }
}

/** 地点名与详细地址 */
private class LocationAdapter : BaseBindingAdapter<SuggestionResultObject.SuggestionData, ViewBinding>({ inflater, parent, attach ->
    val root = inflater.inflate(R.layout.core_item_location, parent, attach)
    /**
     * ViewBinding has a single method, so this lambda serves as getRoot and returns the inflated
     * row.
     */
    ViewBinding { root }
}, R.layout.core_item_location) {

    override fun convert(holder: BaseBindingHolder, item: SuggestionResultObject.SuggestionData) {
        // Views are looked up on every bind because this binding has no typed fields.
        holder.viewBinding.root.findViewById<TextView>(R.id.tv_location_title).text = item.title
        holder.viewBinding.root.findViewById<TextView>(R.id.tv_location_address).text = item.address
    }
}
