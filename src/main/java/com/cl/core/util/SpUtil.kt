/*
 * Wraps one app-wide SharedPreferences file with typed get and put calls. Writes go through apply,
 * so they are queued asynchronously and no failure reaches the caller.
 */
package com.cl.core.util

import android.content.Context
import android.content.SharedPreferences

import com.cl.core.base.ApplicationHolder

object SpUtil {
    /**
     * Opened when the object first initializes, so ApplicationHolder's context must be set before
     * any SpUtil call.
     */
    var mSp: SharedPreferences =
        ApplicationHolder.applicationContext.getSharedPreferences(
            "Parking_Shared_name",
            Context.MODE_PRIVATE
        )

    fun putBoolean(key: String, value: Boolean) {
        mSp.edit().putBoolean(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        mSp.edit().putLong(key, value).apply()
    }

    fun putString(key: String, value: String) {
        mSp.edit().putString(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        mSp.edit().putInt(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return mSp.getBoolean(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return mSp.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String): String? {
        return mSp.getString(key, defValue)
    }

    /**
     * Falls back to an empty string when the key is absent.
     */
    fun getString(key: String): String? {
        return mSp.getString(key, "")
    }

    fun getInt(key: String, defValue: Int): Int {
        return mSp.getInt(key, defValue)
    }

    fun clear() {
        mSp.edit().clear().apply()
    }
}
