package com.gardeno.test

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cl.core.base.ApplicationHolder
import com.cl.core.bean.UserDataBean
import com.cl.core.util.AccountHelper
import com.cl.core.web.bean.BaseNavigationBean
import com.cl.dataroom.AppDataBase
import com.cl.dataroom.DataBean
import com.gardeno.stubserver.ParkingServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs main-looper work until [done] holds (background work: ARouter, Rx, HTTP), at most [ms]. */
fun idleUntil(ms: Long = 10000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/**
 * The parking server stand-in for a test class (`@get:ClassRule @JvmStatic val` in its companion): the app
 * reads its address from `parking.host` when each test's Application starts; the previous value comes back after.
 */
class ParkingServerRule : ExternalResource() {
    val server = ParkingServer()
    private var host: String? = null

    override fun before() {
        server.start()
        host = System.setProperty("parking.host", server.baseUrl)
    }

    override fun after() {
        server.stop()
        host?.let { System.setProperty("parking.host", it) } ?: System.clearProperty("parking.host")
    }
}

/**
 * The next screen [from] started, past the system's permission request (navigation runs on ARouter's
 * threads); its class must be [cls] where given (without, also a dial or other intent naming no screen).
 */
fun startedFrom(from: Activity, cls: Class<*>? = null): Intent {
    var next: Intent? = null
    assertTrue(idleUntil {
        next = shadowOf(from).nextStartedActivity?.takeUnless { it.action.orEmpty().endsWith("REQUEST_PERMISSIONS") }
        next != null
    })
    cls?.let { assertEquals(it.name, next!!.component!!.className) }
    return next!!
}

fun Intent.url() = getStringExtra("url")

fun Intent.title() = (getSerializableExtra("navigation") as BaseNavigationBean?)?.title

/** The web login page stores these through the bridge; null logs out. */
fun storeLogin(user: UserDataBean?) {
    AccountHelper.getInstance().logout()
    if (user == null) return
    val dao = AppDataBase.getInstance(ApplicationHolder.applicationContext).getDataDao()
    dao.insertData(DataBean("token", "\"t1\""))
    dao.insertData(DataBean("userInfo", Gson().toJson(user)))
}

/** The row at [position], laid out. */
fun RecyclerView.row(position: Int): View {
    measure(0, 0); layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
