/*
 * Parses JSON into the generic type described by a TypeToken, with a new Gson for each call.
 */
package com.cl.core.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GsonUtil {
    fun <T> fromJson(text: String, type: TypeToken<T>): T = Gson().fromJson(text, type.type)
}
