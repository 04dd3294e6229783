package com.cl.core.web.bean

import java.io.Serializable

data class WebRequestBean(
    var url: String,
    // val: BaseWebViewModel smart-casts it after its null check
    val data: HashMap<String, Any>?
) : Serializable
