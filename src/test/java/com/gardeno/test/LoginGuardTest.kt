/*
 * Checks where navigation lands when the user is logged out and when logged in. Each test starts
 * from a fresh PermissionApplyActivity with no stored login. It navigates with toActivity, by path
 * or by a web postcard, and reads the next started intent through startedFrom, url and title from
 * the shared test helpers. Logged out, the home screen and the agreement page open. A custom
 * screen, the order page and a web screen with no url all go to the web login page. Once a user is
 * stored, both the custom screen and the order page open as asked.
 */
package com.gardeno.test

import com.cl.core.bean.UserDataBean
import com.cl.core.extend.getPostcard
import com.cl.core.extend.toActivity
import com.cl.core.web.BaseWebActivity
import com.cl.core.web.BaseWebRootActivity
import com.gardeno.custom.activity.CustomCancellationActivity
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.login.activity.PermissionApplyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginGuardTest {
    private lateinit var activity: PermissionApplyActivity

    @Before
    fun start() {
        // Runs before each test, so every case starts logged out. loggedInEveryRoutePasses stores
        // its own user after this.
        storeLogin(null)
        activity = Robolectric.buildActivity(PermissionApplyActivity::class.java).setup().get()
    }

    /**
     * The "url" extra carries the page path. It decides the outcome below: the agreement path
     * opens as asked, while the order path is sent to login.
     */
    private fun web(url: String) = activity.getPostcard("/core/BaseWebActivity").withString("url", url)

    @Test
    fun loggedOutRouteGoesToLoginPage() {
        activity.toActivity("/custom/CustomCancellationActivity")
        val login = startedFrom(activity, BaseWebRootActivity::class.java)
        assertEquals("/pages/login/index", login.url())
        // title() gives null both when the intent has no "navigation" extra and when that extra's
        // title is null.
        assertNull(login.title())
    }

    @Test
    fun loggedOutHomeAndAgreementPassOtherPagesGoToLogin() {
        activity.toActivity("/home/HomeActivity")
        startedFrom(activity, HomeActivity::class.java)
        activity.toActivity(web("/pages/agreement/hideAgree/index"))
        assertEquals("/pages/agreement/hideAgree/index", startedFrom(activity, BaseWebActivity::class.java).url())
        activity.toActivity(web("/pages/myOrder/index"))
        assertEquals("/pages/login/index", startedFrom(activity, BaseWebRootActivity::class.java).url())
        // A web screen started without any "url" extra is also sent to the login page.
        activity.toActivity("/core/BaseWebActivity")
        assertEquals("/pages/login/index", startedFrom(activity, BaseWebRootActivity::class.java).url())
    }

    @Test
    fun loggedInEveryRoutePasses() {
        // storeLogin writes a token row and a userInfo row, which is enough for the routes below
        // to stop being redirected.
        storeLogin(UserDataBean(null, "13812345678", "小王"))
        activity.toActivity("/custom/CustomCancellationActivity")
        startedFrom(activity, CustomCancellationActivity::class.java)
        activity.toActivity(web("/pages/myOrder/index"))
        assertEquals("/pages/myOrder/index", startedFrom(activity, BaseWebActivity::class.java).url())
    }
}
