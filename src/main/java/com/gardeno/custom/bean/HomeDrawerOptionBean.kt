package com.gardeno.custom.bean

import java.io.Serializable

/**
 * Serializable home drawer entry: label, an Int image value and a route path, all mutable.
 */
data class HomeDrawerOptionBean(
        /**
         * 导航名称
         */
        var actionName: String,

        /**
         * 导航图标
         */
        var actionImg: Int,

        /**
         * path
         */
        var actionPath: String
) : Serializable
