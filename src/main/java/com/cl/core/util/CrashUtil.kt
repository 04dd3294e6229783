/*
 * A singleton default uncaught-exception handler that logs each crash and then passes it to the
 * handler it replaced.
 */
package com.cl.core.util

import android.content.Context
import com.orhanobut.logger.Logger

/**
 * Logs uncaught exceptions, then hands them to the handler that was there before.
 */
class CrashUtil private constructor() : Thread.UncaughtExceptionHandler {

    private var previous: Thread.UncaughtExceptionHandler? = null

    fun init(context: Context) {
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // Prevents installing itself twice, which would make previous point back to this handler
        // and loop.
        if (current !== this) {
            previous = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Logger.e(e, "uncaught exception in %s", t.name)
        previous?.uncaughtException(t, e)
    }

    companion object {
        val instance by lazy { CrashUtil() }
    }
}
