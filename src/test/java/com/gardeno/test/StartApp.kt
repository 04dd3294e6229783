/*
 * Each step takes its input from the one before. The launch intent picks the first screen. The
 * permission request recorded after accepting privacy supplies the request code and names for
 * onRequestPermissionsResult. startedFrom, which skips the system permission intent, supplies the
 * home screen's intent. After a 3.5 s run of the main looper for the first location fix, the home
 * screen's tab labels, drawer entries, map centre and map address are printed. The window is then
 * drawn into a PNG. The server rule lives in the companion, so it starts once for the class and
 * sets parking.host before any test's Application reads it.
 */
package com.gardeno.test

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cl.core.util.AccountHelper
import com.gardeno.custom.R
import com.gardeno.custom.activity.HomeActivity
import com.tencent.tencentmap.mapsdk.maps.MapView
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command (not part of the test run): the app against the server stand-in, from
 * the launcher through the privacy step to the home screen, which it prints and draws to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        @get:ClassRule @JvmStatic val server = ParkingServerRule()
    }

    /**
     * Builds and sets up whichever activity class the intent's component names. The cast is
     * unchecked because the name alone does not prove the class is an Activity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent) =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    // The rows as the screen laid them out.
    private fun RecyclerView.texts(id: Int) =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        println("启动页: ${launcher.javaClass.simpleName}")
        launcher.findViewById<View>(R.id.tv_privacy_accept).performClick()
        // Runs the work that the click posted, so the permission request is recorded before it is
        // read.
        shadowOf(launcher.mainLooper).idle()
        val ask = shadowOf(launcher).lastRequestedPermission
        println("申请权限: ${ask.requestedPermissions.joinToString()} -> 允许")
        // Grants the permission in the shadow application first, so a permission check made while
        // handling the result sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric shows no permission dialog, so the "allowed" answer is delivered by hand
        // with the recorded request code and names.
        launcher.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val home = open(startedFrom(launcher, HomeActivity::class.java))
        // The first location fix and its address.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS)
        val map = home.findViewById<MapView>(R.id.map)
        println("首页: ${home.javaClass.simpleName}")
        println("登录状态: " + if (AccountHelper.getInstance().isLogin) "已登录" else "未登录")
        println("标签: ${home.findViewById<RecyclerView>(R.id.rcv_home_content_type).texts(R.id.tv_home_item_type)}")
        println("侧栏: ${home.findViewById<RecyclerView>(R.id.rcv_home_drawer_action).texts(R.id.tv_home_drawer_action)}")
        println("地图中心: ${map.map.cameraPosition.target}")
        println("地图地址: ${map.findViewById<TextView>(R.id.tv_map_info_window).text}")
        val root = home.window.decorView
        // The @Config qualifiers set 360x640 dp at xhdpi, which is 2x. The bitmap therefore comes
        // out about 720x1280 px, with system bars included in the decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Real drawing into the bitmap depends on @GraphicsMode NATIVE.
        root.draw(Canvas(bitmap))
        // The relative path resolves against the test's working directory.
        val png = File("target/home.png").absoluteFile
        // The quality value is ignored for PNG, which is lossless.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("截图: $png")
    }
}
