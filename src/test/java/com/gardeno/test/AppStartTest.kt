/*
 * Robolectric tests that drive the app's real first-run screens. Each test builds
 * PermissionApplyActivity from scratch and clicks views by id. It then checks what the activity
 * starts, which fragment fills fl_content and whether the activity is finishing. The host property
 * is set once for the class before any test runs. The launcher test also checks the start-up state
 * the application sets: crash handler, title colour, web and API hosts, and version.
 */
package com.gardeno.test

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.util.CrashUtil
import com.cl.core.web.BaseWebActivity
import com.cl.titlelayout.widget.TitleLayoutConfig
import com.gardeno.custom.R
import com.gardeno.custom.activity.HomeActivity
import com.gardeno.login.activity.PermissionApplyActivity
import com.gardeno.login.fragment.PermissionAuthorizeFragment
import com.gardeno.login.fragment.PrivacyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        const val HOST = "http://127.0.0.1:9/parking-mobile/"

        @BeforeClass @JvmStatic
        fun host() {
            // Set in @BeforeClass, before Robolectric creates the application, so that
            // BaseHttpHostHolder.host can equal HOST.
            System.setProperty("parking.host", HOST)
        }
    }

    @Before
    fun loggedOut() = storeLogin(null)

    @Test
    fun launcherStartsAppAndShowsPrivacyStep() {
        val app = RuntimeEnvironment.getApplication()
        // Resolves this package's MAIN/LAUNCHER entry from the manifest; !! fails the test if none
        // is declared.
        val launcher = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )!!
        assertEquals(PermissionApplyActivity::class.java.name, launcher.activityInfo.name)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() === CrashUtil.instance)
        assertEquals(app.getColor(R.color.color_text_main), TitleLayoutConfig.titleColor)
        assertEquals("file:///android_asset/dist/index.html#", BaseHttpHostHolder.web_host)
        assertEquals("1.1.0", BaseHttpHostHolder.versionCode)
        assertEquals(HOST, BaseHttpHostHolder.host)
        // setup takes the activity through create, start and resume before the assertions.
        val activity = Robolectric.buildActivity(PermissionApplyActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is PrivacyFragment)
    }

    @Test
    fun privacyAcceptAsksLocationThenOpensHome() {
        val activity = Robolectric.buildActivity(PermissionApplyActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_privacy_accept).performClick()
        // Runs pending main-looper work so the fragment replacement finishes before it is checked.
        shadowOf(activity.mainLooper).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl_content) is PermissionAuthorizeFragment)
        val ask = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), ask.requestedPermissions.toList())
        // The permission answer is delivered by hand; it reaches the fragment's result callback,
        // which opens home.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        startedFrom(activity, HomeActivity::class.java)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun privacyTextOpensAgreementAndCancelAsks() {
        val activity = Robolectric.buildActivity(PermissionApplyActivity::class.java).setup().get()
        // Tapping the agreement text opens the web container with the agreement page and its
        // title.
        activity.findViewById<View>(R.id.tv_privacy_content).performClick()
        val page = startedFrom(activity, BaseWebActivity::class.java)
        assertEquals("/pages/agreement/hideAgree/index", page.url())
        assertEquals("用户协议与隐私政策", page.title())
        // 同意协议 and the close button only close the dialog; 不同意并退出 leaves the app.
        for (button in listOf(R.id.tv_dialog_confirm, R.id.tv_dialog_close, R.id.tv_dialog_cancel)) {
            // The dialog is reopened on each pass because every button closes it.
            activity.findViewById<View>(R.id.tv_privacy_cancel).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            val title = dialog.findViewById<TextView>(R.id.tv_dialog_title).text as Spanned
            // single() requires exactly one coloured span in the title.
            val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
            assertEquals("《隐私协议》", title.substring(title.getSpanStart(span), title.getSpanEnd(span)))
            assertEquals("不同意并退出", dialog.findViewById<TextView>(R.id.tv_dialog_cancel).text)
            dialog.findViewById<View>(button).performClick()
            assertFalse(dialog.isShowing)
            assertEquals(button == R.id.tv_dialog_cancel, activity.isFinishing)
        }
    }
}
