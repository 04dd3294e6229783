package com.gardeno.test

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardeno.custom.R
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.login.activity.PermissionApplyActivity
import com.gardeno.login.fragment.PrivacyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsPrivacyStep() {
        val activity = Robolectric.buildActivity(PermissionApplyActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is PrivacyFragment)
    }

    @Test
    fun homeShowsFourTabs() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = activity.findViewById<RecyclerView>(R.id.rcv_home_content_type)
        assertTrue(idleUntil { tabs.adapter?.itemCount == 4 })
        tabs.measure(0, 0); tabs.layout(0, 0, 1080, 200)
        val texts = (0 until tabs.childCount).map {
            tabs.getChildAt(it).findViewById<TextView>(R.id.tv_home_item_type).text.toString()
        }
        assertEquals(listOf("一键停车", "预约停车", "预约车位", "我要取车"), texts)
    }
}
