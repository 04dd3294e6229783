package com.gardeno.custom.bean

import java.io.Serializable

/**
 * One page of generic results plus the total count across all pages.
 */
data class PageListBean<T>(
        var totalCount: Int,
        var pageData: ArrayList<T>) : Serializable
