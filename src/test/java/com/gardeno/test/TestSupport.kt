package com.gardeno.test

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs main-looper work until [done] holds (background work: ARouter, Rx, HTTP), at most [ms]. */
fun idleUntil(ms: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}
