package com.cl.core.bean

import java.io.Serializable

/**
 * The user as the web login page stores it under userInfo.
 */
data class UserDataBean(
    var headPortrait: String?,
    var phoneNumber: String?,
    var nickName: String?
) : Serializable
