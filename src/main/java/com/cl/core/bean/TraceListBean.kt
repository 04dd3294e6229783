package com.cl.core.bean

import java.io.Serializable

/**
 * Asks for the trace points of the order bizId.
 */
data class TraceListBean(
    var bizId: String
) : Serializable
