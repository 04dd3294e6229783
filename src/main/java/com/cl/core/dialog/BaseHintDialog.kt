/*
 * A heading, a text and two buttons are filled from a BaseDialogBean. Unlike BaseDialog, both
 * buttons dismiss the dialog after their callback runs.
 */
package com.cl.core.dialog

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.cl.core.R
import com.cl.core.bean.BaseDialogBean
import com.cl.core.extend.click
import com.cl.core.extend.show

/**
 * 说明卡片：标题 tabStr、说明 title、链接样式的 confirm、关闭用的 cancel 按钮
 */
class BaseHintDialog(context: Context) : AppCompatDialog(context) {

    private val root = LayoutInflater.from(context).inflate(R.layout.core_dialog_hint, null)

    init {
        setContentView(root)
    }

    fun initData(bean: BaseDialogBean, confirm: () -> Unit, cancel: (() -> Unit)? = null) {
        val tvTab = root.findViewById<TextView>(R.id.tv_hint_tab)
        tvTab.text = bean.tabStr
        tvTab.show(bean.tabStr != null)
        root.findViewById<TextView>(R.id.tv_hint_title).text = bean.title
        val tvConfirm = root.findViewById<TextView>(R.id.tv_hint_confirm)
        tvConfirm.text = bean.confirm
        // OR keeps the existing paint flags and adds only the underline.
        tvConfirm.paintFlags = tvConfirm.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvConfirm.click {
            // The callback runs before dismiss, so it can still read the dialog's state.
            confirm()
            dismiss()
        }
        val tvCancel = root.findViewById<TextView>(R.id.tv_hint_cancel)
        tvCancel.text = bean.cancel
        tvCancel.show(bean.cancel != null)
        // The cancel callback is optional; with null the button still dismisses the dialog.
        tvCancel.click {
            cancel?.invoke()
            dismiss()
        }
    }
}
