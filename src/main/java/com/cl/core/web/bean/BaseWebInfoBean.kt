package com.cl.core.web.bean

import java.io.Serializable

/**
 * 页面调用桥时传来的 JSON：{key, value, data, successCallbackName, failCallbackName}
 */
data class BaseWebInfoBean<T>(
    val key: String,
    val value: Any?,
    val data: T,
    val successCallbackName: String,
    val failCallbackName: String
) : Serializable
