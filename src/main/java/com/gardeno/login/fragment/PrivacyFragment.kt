/*
 * Shows a privacy consent screen inside PermissionApplyActivity, with all wiring done in initUI.
 * The notice is rendered from inline HTML, and tapping it opens the full agreement in a web page.
 * Accepting swaps in PermissionAuthorizeFragment, and declining raises a modal dialog whose exit
 * path finishes the activity.
 */
package com.gardeno.login.fragment

import com.cl.core.base.BaseFragment
import com.cl.core.bean.BaseDialogBean
import com.cl.core.dialog.BaseDialog
import com.cl.core.extend.binding
import com.cl.core.extend.click
import com.cl.core.extend.getPostcard
import com.cl.core.extend.replaceFragment
import com.cl.core.extend.toActivity
import com.cl.core.web.bean.BaseNavigationBean
import com.gardeno.login.R
import com.gardeno.login.activity.PermissionApplyActivity
import com.gardeno.login.databinding.LoginFragmentPrivacyBinding
import androidx.core.text.HtmlCompat

class PrivacyFragment : BaseFragment(R.layout.login_fragment_privacy) {
    private val binding by binding(LoginFragmentPrivacyBinding::bind)


    override fun initUI() {
        // The cast throws if any other activity hosts this fragment, and the swap needs that
        // activity to have an fl_content container.
        binding.tvPrivacyAccept.click {
            (requireActivity() as PermissionApplyActivity).replaceFragment(R.id.fl_content, PermissionAuthorizeFragment())
        }
        // FROM_HTML_MODE_COMPACT turns the font tag into a coloured span and each br into a line
        // break, so the whole notice fits in one TextView.
        binding.tvPrivacyContent.text = HtmlCompat.fromHtml(
            "为更好保护您的权益以及履行监管要求，在使用易代泊前，请您认真阅读<font color=\"#00C5A8\">《用户协议与隐私政策》</font>。当您点击“同意”按钮，即表示您已经阅读、理解并同意该条款，该条款将构成对你具有法律约束力的文件。<br><br>" +
                    "1.保护用户隐私是易代泊的一项基本政策，易代泊已使用符合业界标准的安全措施保护您的个人信息。<br><br>" +
                    "2.基于您的授权，我们可能会申请和使用您的存储权限，用于下载及缓存相关文件；位置权限，以便您不需要手动输入地理坐标即可获取相关的服务以及提供安全保障；设备信息，用于推送和安全风控；消息通知权限，用于通知车辆送还，司机到达等重要信息。<br><br>" +
                    "3.上述权限以及摄像头、麦克风等权限均不会默认或者强制开启收集信息。<br><br>" +
                    "4.未经您的授权同意，我们不会将您的信息共享给第三方或用于你未授权的其他用途。",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        // The whole text view is the tap target, not just the coloured title. It routes to the
        // agreement page with a titled navigation bar.
        binding.tvPrivacyContent.click {
            val postcard = getPostcard("/core/BaseWebActivity")
                .withString("url", "/pages/agreement/hideAgree/index")
                .withSerializable("navigation", BaseNavigationBean("用户协议与隐私政策"))
            toActivity(postcard)
        }
        binding.tvPrivacyCancel.click {
            val dialog = BaseDialog(requireContext())
            // With both flags off, the dialog can only be closed through one of the three
            // callbacks below.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.initData(BaseDialogBean(
                "如您不同意本《隐私协议》,我们将无法继续为您提供服务。",
                "同意协议",
                "不同意并退出",
                "温馨提示",
                null,
                null,
                true,
                6,
                12
            ),
                { dialog.dismiss() },
                {
                    // Only this callback finishes the host activity; the other two just dismiss
                    // and leave the user on the consent screen.
                    dialog.dismiss()
                    requireActivity().finish()
                },
                { dialog.dismiss() }
            )
            dialog.show()
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
    }


}
