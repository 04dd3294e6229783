/*
 * Binds parking order rows: status text, licence number, car image and an operation label chosen
 * by order status. The three views registered in init pass their clicks to the adapter's child
 * click listener instead of the row click.
 */
package com.gardeno.custom.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cl.core.base.BaseBindingAdapter
import com.cl.core.extend.dp
import com.cl.core.extend.show
import com.gardeno.custom.R
import com.gardeno.custom.bean.ParkingOrderBean
import com.gardeno.custom.databinding.CustomItemCarGetBinding

private const val OPERATION_CALL_CAR = "召回车辆"
private const val OPERATION_TAKE_CAR = "我要取车"
private const val OPERATION_CHECKING_CAR = "在哪取车"

class CarGetAdapter :
    BaseBindingAdapter<ParkingOrderBean, CustomItemCarGetBinding>(CustomItemCarGetBinding::inflate, R.layout.custom_item_car_get) {


    init {
        // Only views listed here report child clicks; a new clickable view in the row must be
        // added too.
        addChildClickViewIds(
            R.id.tv_holder_operation,
            R.id.tv_holder_car_position,
            R.id.tv_holder_contact,
        )
    }

    override fun convert(holder: BaseBindingHolder, item: ParkingOrderBean,) {
        val binding = holder.viewBinding

        //按订单状态显示操作文字
        when (item.orderStatus) {

            2, 3, 4 ->{
                binding.tvHolderOperation.text = OPERATION_CALL_CAR
            }
            5 ->{
                binding.tvHolderOperation.text = OPERATION_TAKE_CAR
            }
            6 ->{
                binding.tvHolderOperation.text = OPERATION_CHECKING_CAR
            }
        }

        // The position link is shown only when parkingAddress is non-null, and hidden otherwise.
        binding.tvHolderCarPosition.show(item.parkingAddress != null)

        binding.tvOrderStatus.text = item.desc
        binding.tvHolderCarLicense.text = item.vehicleNumber

        // Loads carImg with 4dp rounded corners; the default car drawable shows while it loads.
        Glide.with(context).load(item.carImg).placeholder(R.drawable.home_ic_car_default).apply(
            RequestOptions.bitmapTransform(RoundedCorners(4.dp))
        ).into(binding.ivHolderCarImage)
    }
}
