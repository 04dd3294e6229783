package com.cl.core.http

import java.io.Serializable

/**
 * The server's envelope: code SUCCESS on success, otherwise msg says why.
 */
data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val data: T?
) : Serializable {
    companion object {
        const val SUCCESS = 200
    }
}
