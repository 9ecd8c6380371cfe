/*
 * Lets the user choose between installing downloaded apps directly or handing them to the default
 * browser, and saves that choice as a boolean preference. onViewCreated reads the stored flag and
 * marks the matching option. It also wires both option rows to selectInstallMethod and fills the
 * two hint texts, which differ for two manufacturers checked through Build.MANUFACTURER.
 * selectInstallMethod swaps the icons and enables the confirm button only when the pick differs
 * from the stored value. It also rebinds that button, so confirming writes the pick, closes the
 * activity and logs a tracking event.
 */
package com.fenrovio.assistant.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ghyx.game.R
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.view.CustomLinkMovementMethod
import com.gh.download.browser.BrowserInstallHelper
import com.gh.download.browser.BrowserInstallHelper.InstallTrackEvent
import com.gh.gamecenter.WebActivity
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.databinding.SwitchInstallMethodBinding
import java.util.Locale

class SwitchInstallMethodFragment : BaseFragment<Any>() {

    /**
     * Assigned in getInflatedLayout; every later use goes through safe calls.
     */
    private var binding: SwitchInstallMethodBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        // No layout id is given here; the view is built in getInflatedLayout from the view binding
        // instead.
        return 0
    }

    override fun getInflatedLayout(): ConstraintLayout {
        binding = SwitchInstallMethodBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // true means browser install, the same meaning as selectInstallMethod's isSelect; the key
        // is read again there and written by the confirm button.
        val isUseBrowser = PreferenceUtils.getBoolean2("use_browser_to_install")
        selectInstallMethod(isUseBrowser)
        binding?.defaultContainer?.setOnClickListener {
            selectInstallMethod(false)
        }
        binding?.browserContainer?.setOnClickListener {
            selectInstallMethod(true)
        }
        binding?.toolbarBinding?.title?.text = "切换安装方式"
        binding?.toolbarBinding?.toolbar?.setNavigationOnClickListener { requireActivity().finish() }

        val manufacturer: String = Build.MANUFACTURER
        // Uppercased so the checks below match however the manufacturer is reported, e.g. "vivo"
        // becomes "VIVO".
        val brand = manufacturer.uppercase(Locale.CHINA)
        val defaultHint: String
        val browserHint: CharSequence
        if (brand == "OPPO" || brand == "VIVO") {
            defaultHint = "直接使用云帆下载应用，但${brand}手机自身安全性检测，下载后需要进行验证账户密码、指纹等解锁后安装"
            val spanText = "1.云帆下载应用后，通过跳转默认浏览器安装已下载的应用（不会重复消耗流量），即可完成免密码安装\n" +
                    "2.内存较大的游戏在浏览器解压时间较长，需要等待片刻，您也可以通过浏览器的“下载记录”查看解压进度" +
                    "\n以上未能解决安装需要密码的，" + "可查看使用教程>"
            val spanBuilder = SpanTextBuilder(spanText)
            // The trailing tutorial link opens the brand-specific help page
            spanBuilder.setClickSpan(
                spanText.length - "可查看使用教程>".length,
                spanText.length, R.color.theme_font, true
            ) {
                // Only an exact "OPPO" gets the first page; the other brand in this branch gets
                // the second.
                val url =
                    if (brand == "OPPO") "https://static.help.example/help/help.html?content=5fa90fe143d91a022e0d33ff" else "https://static.help.example/help/help.html?content=5fc05a0033b5f008e04cdc4b"
                requireContext().startActivity(
                    WebActivity.createQaIntent(
                        requireContext(),
                        url,
                        "安装问题", false, 1
                    )
                )
            }
            browserHint = spanBuilder.build()
        } else {
            defaultHint = "直接使用云帆下载应用，但部分手机可能存在无法安装的问题"
            browserHint =
                "1.云帆下载应用后，通过跳转默认浏览器安装已下载的应用（不会重复消耗流量），即可完成免密码安装\n" +
                        "2.内存较大的游戏在浏览器解压时间较长，需要等待片刻，您也可以通过浏览器的“下载记录”查看解压进度"

        }
        binding?.defaultHintTv?.text = defaultHint
        binding?.browserHintTv?.text = browserHint
        // Without this movement method the click span in the two-brand hint would not react to
        // taps; the plain text used for other brands has no spans.
        binding?.browserHintTv?.movementMethod = CustomLinkMovementMethod.getInstance()

    }

    /**
     * The chosen row gets ic_install_method_selected and the other row gets
     * ic_install_method_select.
     */
    fun selectInstallMethod(isSelect: Boolean) {
        if (isSelect) {
            binding?.defaultInstallIv?.setImageResource(R.drawable.ic_install_method_select)
            binding?.browserInstallIv?.setImageResource(R.drawable.ic_install_method_selected)
        } else {
            binding?.defaultInstallIv?.setImageResource(R.drawable.ic_install_method_selected)
            binding?.browserInstallIv?.setImageResource(R.drawable.ic_install_method_select)
        }
        val lastSelect = PreferenceUtils.getBoolean2("use_browser_to_install")
        // Example: stored true, user taps the default row, isSelect is false, so the button is
        // enabled at full alpha; tapping the browser row again disables it at 0.4.
        if (lastSelect != isSelect) {
            binding?.confirmBtn?.isEnabled = true
            binding?.confirmBtn?.alpha = 1F
        } else {
            binding?.confirmBtn?.isEnabled = false
            binding?.confirmBtn?.alpha = 0.4F
        }
        // The listener is replaced on every call, so confirming saves whichever option was tapped
        // last.
        binding?.confirmBtn?.setOnClickListener {
            PreferenceUtils.putBoolean2("use_browser_to_install", isSelect)
            // finish() only schedules closing, so the event below is still logged.
            requireActivity().finish()
            if (isSelect)
                BrowserInstallHelper.logInstallEvent(InstallTrackEvent.SWITCH_INSTALL_SETTING_WEB)
            else
                BrowserInstallHelper.logInstallEvent(InstallTrackEvent.SWITCH_INSTALL_SETTING_APP)
        }
    }

}
