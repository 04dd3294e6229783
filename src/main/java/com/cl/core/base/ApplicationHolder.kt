package com.cl.core.base

import android.content.Context

/**
 * The application context, set by BaseApplication before initApp runs.
 */
object ApplicationHolder {
    lateinit var applicationContext: Context
}
