/*
 * Binds each of the user's vehicles to a list row. The row displays only the vehicle's number and
 * no other UserCarBean field.
 */
package com.gardeno.custom.adapter

import com.cl.core.base.BaseBindingAdapter
import com.gardeno.custom.R
import com.gardeno.custom.bean.UserCarBean
import com.gardeno.custom.databinding.CustomItemUserCarListBinding

class UserCarListAdapter : BaseBindingAdapter<UserCarBean, CustomItemUserCarListBinding>(
    CustomItemUserCarListBinding::inflate, R.layout.custom_item_user_car_list
) {

    override fun convert(holder: BaseBindingHolder, item: UserCarBean) {
        holder.viewBinding.apply {
            tvCarNumber.text = item.number
        }
    }

}
