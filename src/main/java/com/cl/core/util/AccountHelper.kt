/*
 * A singleton over the Room key-value table. Every read goes through the DAO, so token, isLogin
 * and userData reflect the last stored values. logout deletes three keys. The three location
 * fields are only in-memory state shared between screens and do not survive the process.
 */
package com.cl.core.util

import com.cl.core.base.ApplicationHolder
import com.cl.core.bean.LocationBean
import com.cl.core.bean.UserDataBean
import com.cl.dataroom.AppDataBase
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The account as the web login page stores it through the bridge (Room keys token and
 * userInfo), plus the locations the screens share.
 */
class AccountHelper private constructor() {

    var orderLocation: LocationBean? = null
    var userLocation: LocationBean? = null
    var inputLocation: LocationBean? = null

    /**
     * Looked up again on every access, and it needs ApplicationHolder to be set first.
     */
    private val dao
        get() = AppDataBase.getInstance(ApplicationHolder.applicationContext).getDataDao()

    val token: String?
        get() = read(KEY_TOKEN)

    val isLogin: Boolean
        get() = !token.isNullOrEmpty()

    val userData: UserDataBean?
        get() = read(KEY_USER_INFO)?.let { Gson().fromJson(it, UserDataBean::class.java) }

    fun logout() {
        // Keys with no stored row are skipped.
        listOf(KEY_TOKEN, KEY_USER_INFO, KEY_CAR_NUMBER).forEach { key ->
            dao.getDataByKey(key)?.let { dao.deleteData(it) }
        }
    }

    /**
     * The stored JSON; a JSON string gives its text.
     */
    private fun read(key: String): String? {
        // Stored values are JSON text. For example, a stored "\"abc\"" reads as abc, while an
        // object such as userInfo comes back as its raw JSON text.
        val value = dao.getDataByKey(key)?.value ?: return null
        val json = Gson().fromJson(value, JsonElement::class.java)
        return when {
            json == null || json.isJsonNull -> null
            json.isJsonPrimitive -> json.asString
            else -> value
        }
    }

    companion object {
        private const val KEY_TOKEN = "token"
        private const val KEY_USER_INFO = "userInfo"
        private const val KEY_CAR_NUMBER = "carNumber"

        private val helper by lazy { AccountHelper() }

        @JvmStatic
        fun getInstance(): AccountHelper = helper
    }
}
