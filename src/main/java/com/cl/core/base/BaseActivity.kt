/*
 * Template for activities: onCreate runs initUI, then initData, then initObserve, in that order.
 * Work in initData and initObserve can therefore rely on the views set up in initUI.
 */
package com.cl.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        initData()
        initObserve()
    }

    abstract fun initUI()

    abstract fun initData()

    abstract fun initObserve()

    /**
     * Lets `binding { ... }` run a block with the binding as receiver.
     */
    operator fun <VB : ViewBinding> VB.invoke(block: VB.() -> Unit) = block()
}
