// Stands in for the payment SDK's pay task: billing is not rebuilt, so every payment answers unpaid (6001).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "memo" to "支付未完成", "result" to "")
}
