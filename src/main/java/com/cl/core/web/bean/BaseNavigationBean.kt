/*
 * Serializable page title passed to a web container as an extra.
 */
package com.cl.core.web.bean

import java.io.Serializable

data class BaseNavigationBean(
    var title: String
) : Serializable
