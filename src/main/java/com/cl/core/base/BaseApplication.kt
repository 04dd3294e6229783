package com.cl.core.base

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

abstract class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ApplicationHolder.applicationContext = this
        Logger.addLogAdapter(AndroidLogAdapter())
        ARouter.init(this)
        initApp()
    }

    /**
     * App start-up, run after the holder and the router are ready.
     */
    abstract fun initApp()
}
