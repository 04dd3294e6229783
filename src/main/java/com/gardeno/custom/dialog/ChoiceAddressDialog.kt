/*
 * Shows a bottom sheet that lists address choices and reports the one the user taps. setData posts
 * the list into a LiveData, and initObserve (run from onStart) pushes that list into the adapter,
 * so the list can be supplied before or after the sheet is shown. A tap marks only that item as
 * selected, redraws the list and passes the item and its position to the ChoiceItemClick from
 * setChoiceItemClick. That callback is lateinit, so it must be set before any tap.
 */
package com.gardeno.custom.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.cl.core.extend.itemClick
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gardeno.custom.adapter.ChoiceAddressAdapter
import com.gardeno.custom.bean.ChoiceItemBean
import com.gardeno.custom.databinding.CustomDialogChoiceAddressBinding

class ChoiceAddressDialog : BottomSheetDialogFragment() {

    private lateinit var choiceItemClick: ChoiceItemClick
    private val choiceAddressBeans = MutableLiveData<ArrayList<ChoiceItemBean>>()


    private lateinit var binding: CustomDialogChoiceAddressBinding
    private lateinit var choiceAddressAdapter: ChoiceAddressAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 初始化 DataBinding
        binding = CustomDialogChoiceAddressBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the custom theme here because setStyle only takes effect if it is called before
        // the dialog is created.
        setStyle(STYLE_NORMAL, com.gardeno.custom.R.style.CommentDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        // 初始化常规组件
        initUI()
        initObserve()
    }

    private fun initUI() {
        choiceAddressAdapter = ChoiceAddressAdapter()

        binding.rvChoiceAddress.adapter = choiceAddressAdapter.apply {
            itemClick { _, _, position ->
                selectAddress(position)
                notifyDataSetChanged()
                choiceAddressBeans.value?.get(position)?.let { item ->
                    choiceItemClick.showChoice(item, position)
                }
            }
        }


        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 设置数据
     */
    fun setData(choiceItems: ArrayList<ChoiceItemBean>) {
        // postValue lets this be called from any thread, and the list reaches the adapter once the
        // observer is active.
        choiceAddressBeans.postValue(choiceItems)
    }

    /**
     * 初始化观察者
     */
    fun initObserve() {
        choiceAddressBeans.observe(this) {
            choiceAddressAdapter.setNewInstance(it)
        }
    }


    fun setChoiceItemClick(choiceItemClick: ChoiceItemClick) {
        this.choiceItemClick = choiceItemClick
    }

    /**
     * 选中地址
     */
    fun selectAddress(position: Int) {
        // Clearing every flag first keeps at most one item selected: tapping row 2 after row 0
        // leaves only row 2 true. With no list posted yet, both steps do nothing.
        choiceAddressBeans.value?.forEach {
            it.isSelect = false
        }

        choiceAddressBeans.value?.get(position)?.isSelect = true
    }


    interface ChoiceItemClick {
        fun showChoice(item: ChoiceItemBean, position: Int)
    }

}
