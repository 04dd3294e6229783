// Stands in for the vendor SDK's HTTP reply callback.
package com.tencent.map.tools.net.http

interface HttpResponseListener<T> {
    fun onSuccess(p0: Int, p1: T?)
    fun onFailure(p0: Int, p1: String?, p2: Throwable?)
}
