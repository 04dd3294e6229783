/*
 * The dialog is bound to one inflated layout, and initData fills its views from a BaseDialogBean
 * and wires them to callbacks. Each view's visibility follows whether its bean field or callback
 * is null. The same dialog can therefore show one or two buttons, an image or none, and a close
 * button or none. Calling initData again overwrites the texts and click handlers.
 */
package com.cl.core.dialog

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.cl.core.R
import com.cl.core.bean.BaseDialogBean
import com.cl.core.extend.click
import com.cl.core.extend.color
import com.cl.core.extend.show

/**
 * 通用提示框：标题 tabStr、内容 title（可高亮一段）、图标或图片、确认、取消和右上角关闭
 */
class BaseDialog(context: Context) : AppCompatDialog(context) {

    private val root = LayoutInflater.from(context).inflate(R.layout.core_dialog_base, null)

    init {
        setContentView(root)
    }

    /**
     * cancel 为空时取消按钮只关闭弹框；third 为空时不显示关闭按钮
     */
    fun initData(
        bean: BaseDialogBean,
        confirm: () -> Unit,
        cancel: (() -> Unit)? = null,
        third: (() -> Unit)? = null
    ) {
        val tvTab = root.findViewById<TextView>(R.id.tv_dialog_tab)
        tvTab.text = bean.tabStr
        tvTab.show(bean.tabStr != null)
        // spanStart and spanEnd index into title and must satisfy 0 <= spanStart <= spanEnd <=
        // title.length, otherwise setSpan throws. For example, "Total 30 yuan" with 6 and 8 colors
        // "30".
        root.findViewById<TextView>(R.id.tv_dialog_title).text = if (bean.isSpan) {
            SpannableString(bean.title).apply {
                setSpan(
                    ForegroundColorSpan(context.color(R.color.color_main)),
                    bean.spanStart, bean.spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else bean.title
        val ivImage = root.findViewById<ImageView>(R.id.iv_dialog_image)
        // If both icon and image are set, the icon is shown first and is then replaced by the
        // image once Glide loads it.
        ivImage.show(bean.icon != null || bean.image != null)
        bean.icon?.let { ivImage.setImageResource(it) }
        bean.image?.let { Glide.with(context).load(it).into(ivImage) }
        val tvConfirm = root.findViewById<TextView>(R.id.tv_dialog_confirm)
        tvConfirm.text = bean.confirm
        // Confirm never dismisses here, so the confirm block has to close the dialog when needed.
        tvConfirm.click { confirm() }
        val tvCancel = root.findViewById<TextView>(R.id.tv_dialog_cancel)
        tvCancel.text = bean.cancel
        tvCancel.show(bean.cancel != null)
        tvCancel.click { if (cancel != null) cancel() else dismiss() }
        val tvClose = root.findViewById<TextView>(R.id.tv_dialog_close)
        tvClose.show(third != null)
        tvClose.click { third?.invoke() }
    }
}
