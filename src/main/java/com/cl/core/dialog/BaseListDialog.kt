/*
 * Two RecyclerViews with vertical linear layouts are exposed so callers can attach their own
 * adapters. initData sets the title and the buttons. showList shows the dialog and then anchors
 * its window to the bottom at full width and content height.
 */
package com.cl.core.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cl.core.R
import com.cl.core.extend.click
import com.cl.core.extend.show

/**
 * 底部选择框：两列并排的列表 list / listSecond，调用方设置各自的 adapter
 */
class BaseListDialog(context: Context) : AppCompatDialog(context) {

    private val root = LayoutInflater.from(context).inflate(R.layout.core_dialog_list, null)
    val list: RecyclerView = root.findViewById(R.id.rv_list)
    val listSecond: RecyclerView = root.findViewById(R.id.rv_list_second)

    init {
        setContentView(root)
        list.layoutManager = LinearLayoutManager(context)
        listSecond.layoutManager = LinearLayoutManager(context)
    }

    fun initData(title: String, confirm: () -> Unit, showReset: Boolean = false) {
        root.findViewById<TextView>(R.id.tv_list_title).text = title
        // Confirm does not dismiss, so its block has to close the dialog.
        root.findViewById<TextView>(R.id.tv_list_confirm).click { confirm() }
        val tvReset = root.findViewById<TextView>(R.id.tv_list_reset)
        tvReset.show(showReset)
        // When shown, the reset button only dismisses and calls nothing.
        tvReset.click { dismiss() }
    }

    fun showList() {
        // Gravity and size are set on the window after show, not before.
        show()
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
