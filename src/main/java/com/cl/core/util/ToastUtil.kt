/*
 * Shows toasts through one shared instance that keeps the latest Toast, built either from plain
 * text or from a custom layout with an optional icon. Each show call builds a new Toast into
 * mToast, then displays it. lastGravity remembers the last explicit gravity, and a call with a
 * different gravity cancels the previous toast first.
 */
package com.cl.core.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.cl.core.R
import com.cl.core.extend.hide
import com.cl.core.extend.show

/**
 * 使用Toast的封装
 */
class ToastUtil private constructor() {
    private lateinit var mToast: Toast
    private var lastGravity = -200

    //带资源id的
    fun show(
        context: Context,
        messageStr: String? = null,
        messageInt: Int? = null,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = -100
    ) {
        buildTextToast(context, messageStr, messageInt, duration, gravity)
        mToast.show()
    }

    //带图片的
    fun show(
        context: Context,
        messageStr: String,
        images: String,
        duration: Int,
        gravity: Int
    ) {
        buildImageToast(context, messageStr, images, duration, gravity)
        mToast.show()
    }

    private fun buildImageToast(
        context: Context,
        messageStr: String,
        images: String,
        duration: Int,
        gravity: Int
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.core_toast_base, null)
        // Skipping cancel while lastGravity is -200 avoids touching mToast before its first
        // assignment, which would throw.
        if (gravity != lastGravity && lastGravity != -200) {
            cancel()
        }
        val ivIcon = view.findViewById<ImageView>(R.id.iv_toast_image)
        // The images text picks the icon: "true" shows the correct mark, "false" the error mark,
        // and anything else hides it.
        if (images == "true") {
            ivIcon.show(true)
            ivIcon.setImageResource(R.drawable.core_ic_toast_correct)
        } else if (images == "false") {
            ivIcon.setImageResource(R.drawable.core_ic_toast_error)
            ivIcon.show(true)
        } else {
            ivIcon.hide(true)
        }
        val tvTitleToast = view.findViewById<TextView>(R.id.tv_toast_text)
        tvTitleToast.text = messageStr
        mToast = Toast(context)
        mToast.setView(view)
        mToast.setDuration(duration)
        mToast.setGravity(gravity, 0, 0)
        if (gravity != -100) {
            lastGravity = gravity
        }
    }

    private fun buildTextToast(
        context: Context,
        messageStr: String?,
        messageInt: Int?,
        duration: Int,
        gravity: Int
    ) {
        var messageStr = messageStr
        if (messageStr == null) {
            // When messageStr is null, messageInt must be a string resource id; a null messageInt
            // throws here.
            messageStr = context.getString(messageInt!!)
        }
        if (gravity != lastGravity && lastGravity != -200) {
            cancel()
        }
        mToast = Toast.makeText(context, messageStr, duration)

        // -100 is the default, so a call without gravity leaves lastGravity unchanged. For
        // example, gravity 17 followed by a default call: -100 differs from 17, so the old toast
        // is cancelled, while 17 stays recorded.
        if (gravity != -100) {
            lastGravity = gravity
        }
    }

    /**
     * Cancel toast
     */
    private fun cancel() {
        mToast.cancel()
    }

    /**
     * The holder object creates the single instance on first access.
     */
    companion object {
        val instance = ToastUtilHolder.holder
    }

    private object ToastUtilHolder {
        val holder = ToastUtil()
    }
}
