/*
 * Shows a centered, non-cancelable policy dialog whose body is a web page loaded into a DWebView,
 * with the page title copied into the header once loading finishes. onCreateView inflates the
 * layout and keeps it in rootView. onViewCreated then uses rootView to set up the WebView
 * settings, a JS bridge object, the URL from resources and the two button handlers. onCreateDialog
 * blocks outside touches and the back key, so the dialog closes only through those buttons, and
 * onStart fixes its width. Refusing reports an event, dismisses and finishes the host activity,
 * while agreeing reports an event and only dismisses.
 */
package com.gh.gamecenter.game.upload

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.DefaultJsApi
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.common.view.dsbridge.DWebView
import com.ghyx.game.R

class GameResourcePolicyDialogFragment : BaseDialogFragment() {

    var rootView: View? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent drops the layout params of the layout's root, so the window
        // size is set in onStart instead.
        rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_game_resource_policy, null, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = rootView?.findViewById<DWebView>(com.ghyx.game.R.id.webView)
        val settings = webView?.settings
        settings?.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // With mixed content never allowed, an HTTPS page cannot load HTTP subresources.
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings?.safeBrowsingEnabled = false
        }
        // debugging is only on for the "internal" variant; this build's variant is "publish"
        val isDebug = "internal" == "publish"
        // This call is static, so it applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(isDebug)
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        settings?.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val title = view?.title
                // titleTv is looked up again on each finished page; a null title leaves the header
                // empty.
                rootView?.findViewById<TextView>(R.id.titleTv)?.text = title
            }
        }
        webView?.addJavascriptObject(DefaultJsApi(requireContext()), null)
        webView?.loadUrl(requireContext().getString(R.string.upload_game_policy_url))
        rootView?.findViewById<View>(com.ghyx.game.R.id.refuseTv)?.setOnClickListener {
            MtaHelper.reportEvent("游戏上传", "开发者弹窗", "不同意")
            dismiss()
            // Finishing the activity after dismiss means refusing the policy closes the whole host
            // screen, not just the dialog.
            requireActivity().finish()
        }
        rootView?.findViewById<View>(com.ghyx.game.R.id.agreeTv)?.setOnClickListener {
            MtaHelper.reportEvent("游戏上传", "开发者弹窗", "同意")
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The width is the screen width less dpToPx(60f) and the height follows the content; this
        // runs on every start, so it is applied again whenever the dialog comes back into view.
        val width = requireContext().resources.displayMetrics.widthPixels - dpToPx(60f)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private var viewCache: HashMap<Any, Any>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
