/*
 * A WebView page calls native features through a bridge object. Each bridge call passes a
 * BaseWebInfoBean, and the fragment acts on it. It answers through nativeCallback with the bean's
 * success or fail callback name, and the view model delivers that to the page. UI work goes
 * through ui, which does nothing when the fragment is detached. Results from other screens come
 * back through onActivityResult or onResume, using the bean or callback name saved earlier.
 */
package com.cl.core.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.fragment.app.viewModels
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.cl.core.R
import com.cl.core.base.BaseFragment
import com.cl.core.bean.BaseDialogBean
import com.cl.core.dialog.BaseDialog
import com.cl.core.dialog.BaseListDialog
import com.cl.core.extend.click
import com.cl.core.extend.getPostcard
import com.cl.core.extend.itemClick
import com.cl.core.extend.show
import com.cl.core.extend.toActivity
import com.cl.core.http.BaseHttpHostHolder
import com.cl.core.util.AccountHelper
import com.cl.core.web.bean.BaseNavigationBean
import com.cl.core.web.bean.BaseWebInfoBean
import com.cl.core.web.bean.WebRequestBean
import com.cl.titlelayout.widget.CellView
import com.cl.titlelayout.widget.TitleLayout
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Request code for the location input screen, matched in onActivityResult.
 */
private const val LOCATION_INPUT = 201

/**
 * 加载 web_host + url 的页面，JS 桥 BaseJsService 以 "android" 注入。
 * 参数：url、navigation（有则显示标题栏）、data（NATIVE_GET_PARAMS 交给页面）。
 * 桥方法在 JS 线程调用，界面操作都经 ui {} 回到主线程。
 */
class BaseWebFragment : BaseFragment(R.layout.core_fragment_web) {

    private val viewModel by viewModels<BaseWebViewModel>()
    private lateinit var titleLayout: TitleLayout
    private lateinit var webView: WebView
    /**
     * The success callback name saved by setReloadCallBack and called with an empty value on later
     * resumes.
     */
    private var reloadCallbackName: String? = null
    private var resumedBefore = false
    /**
     * The request of the latest toLocationInput, answered when that screen returns RESULT_OK.
     */
    private var locationInfo: BaseWebInfoBean<Any>? = null

    override fun initUI() {
        titleLayout = requireView().findViewById(R.id.tl_web)
        webView = requireView().findViewById(R.id.wv_web)
        // When the "navigation" argument is present, the title bar is shown with its title;
        // without it the bar is GONE.
        val navigation = arguments?.getSerializable("navigation") as BaseNavigationBean?
        titleLayout.show(navigation != null)
        navigation?.let { titleLayout.setTitle(it.title) }
        (titleLayout.leftView[1] as CellView).content?.click { back() }
        titleLayout.rightView[0].click { requireActivity().finish() }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps navigation to links inside this WebView.
        webView.webViewClient = WebViewClient()
        // The page reaches BaseJsService as window.android.
        webView.addJavascriptInterface(BaseJsService(this), "android")
        // Handed to the view model before the page loads, so callbacks have a target.
        viewModel.setWeb(webView)
    }

    override fun initData() {
        // The address is web_host followed by the url argument; without a url, web_host alone is
        // loaded.
        webView.loadUrl(BaseHttpHostHolder.web_host + arguments?.getString("url").orEmpty())
    }

    override fun initObserve() {
    }

    fun back() {
        // Steps back in page history first; with no history left, the whole activity finishes.
        if (webView.canGoBack()) webView.goBack() else requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped, so only coming back from another screen or app fires the
        // reload callback.
        if (resumedBefore) reloadCallbackName?.let { nativeCallback(it, "") }
        resumedBefore = true
    }

    private fun ui(block: () -> Unit) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise. With no activity, the block is dropped.
        activity?.runOnUiThread { block() }
    }

    /**
     * success and fail differ only in which of the bean's callback names they answer.
     */
    private fun success(info: BaseWebInfoBean<*>, value: String = "") =
        nativeCallback(info.successCallbackName, value)

    private fun fail(info: BaseWebInfoBean<*>, value: String = "") =
        nativeCallback(info.failCallbackName, value)

    /** info.data 为 JSON 对象时取其中一项 */
    private fun BaseWebInfoBean<Any>.field(name: String) = (data as? Map<*, *>)?.get(name)

    /**
     * data: {"url": "/pages/x/index", "title": "标题"} 打开网页；{"path": "/home/HomeActivity"} 打开原生页；
     * 其余（如 {"back": true} 或 {"delta": 1}）关闭当前页
     */
    fun router(info: BaseWebInfoBean<Any>) = ui {
        // url takes priority over path; with neither, the current activity finishes.
        val url = info.field("url") as String?
        val path = info.field("path") as String?
        when {
            // A title also adds the navigation argument, so the new web screen shows its title
            // bar.
            url != null -> toActivity(getPostcard("/core/BaseWebActivity").withString("url", url).apply {
                (info.field("title") as String?)?.let { withSerializable("navigation", BaseNavigationBean(it)) }
            })
            // path is an ARouter path to a native screen.
            path != null -> toActivity(path)
            else -> requireActivity().finish()
        }
    }

    fun nativeCallback(name: String, value: String) = viewModel.nativeCallback(name, value)

    fun webRequest(info: BaseWebInfoBean<WebRequestBean>) = viewModel.webRequest(info)

    /** data: {title, content, confirmText, cancelText} */
    fun showDialog(info: BaseWebInfoBean<Any>) = ui {
        // Content becomes the dialog text and title becomes the heading. Without cancelText the
        // cancel button is hidden, leaving only confirm. Confirm answers success and cancel
        // answers fail, and each dismisses first.
        val dialog = BaseDialog(requireContext())
        dialog.initData(
            BaseDialogBean(
                info.field("content") as String? ?: "",
                info.field("confirmText") as String? ?: "确定",
                info.field("cancelText") as String?,
                info.field("title") as String?
            ),
            { dialog.dismiss(); success(info) },
            { dialog.dismiss(); fail(info) }
        )
        dialog.show()
    }

    /** data: {orderString}；resultStatus 9000 为支付成功 */
    fun aliPay(info: BaseWebInfoBean<Any>) {
        val activity = requireActivity()
        Thread {
            // payV2 blocks until the payment flow ends, which is why it runs on a new thread.
            // resultStatus "9000" picks success; the whole result map goes back as JSON either
            // way.
            val result = PayTask(activity).payV2(info.field("orderString") as String, true)
            if (result["resultStatus"] == "9000") success(info, Gson().toJson(result)) else fail(info, Gson().toJson(result))
        }.start()
    }

    /** data: {appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign}，结果由 WXPayEntryActivity 存储 */
    fun weChatPay(info: BaseWebInfoBean<Any>) {
        val req = PayReq().apply {
            appId = info.field("appId") as String?
            partnerId = info.field("partnerId") as String?
            prepayId = info.field("prepayId") as String?
            nonceStr = info.field("nonceStr") as String?
            timeStamp = info.field("timeStamp") as String?
            packageValue = info.field("packageValue") as String?
            sign = info.field("sign") as String?
        }
        val api = WXAPIFactory.createWXAPI(requireContext(), req.appId)
        api.registerApp(req.appId)
        // sendReq only reports whether the request was handed to WeChat, so success here means the
        // request was sent, not that payment finished.
        if (api.sendReq(req)) success(info) else fail(info)
    }

    /**
     * The "data" argument of this screen goes back as JSON, or as {} when it is absent.
     */
    fun getWebData(info: BaseWebInfoBean<Any>) =
        success(info, Gson().toJson(arguments?.getSerializable("data") ?: emptyMap<String, Any>()))

    /** data: {phoneNumber} */
    fun showPhoneDialog(info: BaseWebInfoBean<Any>) = ui {
        // phoneNumber is required; the non-null cast throws without it.
        val phone = info.field("phoneNumber") as String
        val dialog = BaseDialog(requireContext())
        // No cancel callback is given, so cancel only dismisses and the page gets no answer.
        // Confirm opens the dialer with the number filled in rather than placing the call.
        dialog.initData(BaseDialogBean("即将为您拨打电话$phone", "我要拨打", "取消"), {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            dialog.dismiss()
        })
        dialog.show()
    }

    fun setReloadCallBack(info: BaseWebInfoBean<Any>) {
        // Only the name is saved; the page gets no answer now.
        reloadCallbackName = info.successCallbackName
    }

    /** data: {title, list: ["..."]}，确认后回传 {index, value} */
    fun showPicker(info: BaseWebInfoBean<Any>) = ui {
        val adapter = WebSelectorAdapter()
        adapter.setNewInstance((info.field("list") as List<*>).map { it.toString() }.toMutableList())
        // Tapped rows go to adapter.choose. Confirm answers with choosePosition and the text of
        // that row.
        adapter.itemClick { _, _, position -> adapter.choose(position) }
        val dialog = BaseListDialog(requireContext())
        dialog.initData(info.field("title") as String? ?: "", {
            val index = adapter.choosePosition
            success(info, Gson().toJson(mapOf("index" to index, "value" to adapter.getItem(index))))
            dialog.dismiss()
        })
        dialog.list.adapter = adapter
        // Only the first list is used, and the second column is hidden.
        dialog.listSecond.show(false)
        dialog.showList()
    }

    fun toLocationInput(info: BaseWebInfoBean<Any>) = ui {
        locationInfo = info
        val postcard = getPostcard("/core/LocationInputActivity")
        // completion fills the postcard's destination class from the route table. A plain Intent
        // can then start it through this fragment's startActivityForResult, so the result comes
        // back here.
        LogisticsCenter.completion(postcard)
        startActivityForResult(Intent(requireContext(), postcard.destination), LOCATION_INPUT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The answer is whatever LocationInputActivity last stored in inputLocation.
        if (requestCode == LOCATION_INPUT && resultCode == Activity.RESULT_OK) {
            locationInfo?.let { success(it, Gson().toJson(AccountHelper.getInstance().inputLocation)) }
        }
    }

    fun pushUserAddress(info: BaseWebInfoBean<Any>) {
        // userLocation is filled elsewhere; while it is null, the page gets fail with an empty
        // value.
        val location = AccountHelper.getInstance().userLocation
        if (location != null) success(info, Gson().toJson(location)) else fail(info)
    }

    /** data: {alias, tags: ["..."]} */
    fun setPush(info: BaseWebInfoBean<Any>) {
        (info.field("alias") as String?)?.let { JPushInterface.setAlias(requireContext(), 1, it) }
        (info.field("tags") as List<*>?)?.let { tags ->
            JPushInterface.setTags(requireContext(), 2, tags.map { it.toString() }.toSet())
        }
        // Success is sent right after the alias and tag calls are issued, without waiting for
        // their outcome.
        success(info)
    }

    /** 选一张图片，回传 {localPath} */
    fun chooseImage(info: BaseWebInfoBean<Any>) = ui {
        // Limited to one image from the gallery. onResult answers with the first item's realPath,
        // and cancelling answers fail.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine)
            .maxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) =
                    success(info, Gson().toJson(mapOf("localPath" to result[0].realPath)))

                override fun onCancel() = fail(info)
            })
    }

    /** data: {visible: true/false} 或直接 true/false */
    private fun visible(info: BaseWebInfoBean<Any>) = info.field("visible") as Boolean? ?: info.data as Boolean

    /**
     * visible accepts {visible: b} or a bare boolean, and true shows the back cell.
     */
    fun hideBack(info: BaseWebInfoBean<Any>) = ui { titleLayout.leftView[1].show(visible(info)) }

    /**
     * Same input as hideBack; true shows the close cell.
     */
    fun hideClose(info: BaseWebInfoBean<Any>) = ui { titleLayout.rightView[0].show(visible(info)) }
}

/** 图片选择器的 Glide 加载 */
private object GlideImageEngine : ImageEngine {
    /**
     * A plain Glide load into the view.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * The long-image view and the callback are ignored, and the plain load is reused.
     */
    override fun loadImage(
        context: Context, url: String, imageView: ImageView,
        longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
    ) = loadImage(context, url, imageView)

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) =
        loadImage(context, url, imageView)

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) =
        loadImage(context, url, imageView)
}
