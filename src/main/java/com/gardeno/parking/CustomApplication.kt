/*
 * Sets up shared services at startup: crash capture, title bar style, a header interceptor on HTTP
 * requests, and the API host, web entry page and version string used by the core library.
 */
package com.gardeno.parking

import com.cl.core.base.BaseApplication
import com.cl.core.extend.color
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.http.HttpConfig
import com.cl.core.util.CrashUtil
import com.cl.titlelayout.widget.TitleLayoutConfig

class CustomApplication : BaseApplication() {
    override fun initApp() {
        CrashUtil.instance.init(this)
        TitleLayoutConfig.initTitleConfig(color(R.color.color_text_main), 17)
        HttpConfig.getInstance().addInterceptor(
            HeaderInterceptor()
        )
        // A parking.host system property, if present, overrides the built-in gateway address.
        BaseHttpHostHolder.host = System.getProperty("parking.host", "https://gateway.carpark.example/parking-mobile/")
        BaseHttpHostHolder.web_host = "file:///android_asset/dist/index.html#"
        BaseHttpHostHolder.versionCode = "1.1.0"
        BaseHttpHostHolder.isXiaoMi = false
    }
}
