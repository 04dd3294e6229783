/*
 * Serializable toast content: a message text and an images string.
 */
package com.cl.core.web.bean

import java.io.Serializable

data class WebToastBean(
    var message: String,
    var images: String
) : Serializable
