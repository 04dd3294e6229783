/*
 * Small string helpers: toasts through the application context, phone masking, time formatting,
 * Base64 of a file, and URL decoding.
 */
package com.cl.core.extend

import android.util.Base64
import com.cl.core.base.ApplicationHolder
import com.cl.core.util.ToastUtil
import java.io.File
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun showPromptMessage(msg: String?) {
    // A null message is passed on as an empty string.
    ToastUtil.instance.show(ApplicationHolder.applicationContext, msg ?: "")
}

@JvmName("showPromptMessageOf")
fun String?.showPromptMessage() = showPromptMessage(this)

/**
 * 13800000000 -> 138****0000
 */
fun String.encryptPhone(): String = if (length >= 7) replaceRange(3, 7, "****") else this

/**
 * Millis since the epoch, or a "yyyy-MM-dd HH:mm:ss" date, as "yyyy-MM-dd HH:mm"; other text as is.
 */
fun String.formatTime(): String {
    // Text made only of digits is tried as milliseconds before the date pattern is tried. A failed
    // parse gives null, and the text is then returned unchanged.
    val date = toLongOrNull()?.let { Date(it) }
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(this) }.getOrNull()
        ?: return this
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)
}

/**
 * Reads the whole file into memory; NO_WRAP leaves the output without line breaks.
 */
fun toBase64(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

fun urlDecode(text: String): String = URLDecoder.decode(text, "UTF-8")
