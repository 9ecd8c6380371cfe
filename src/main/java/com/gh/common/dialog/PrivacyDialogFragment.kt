/*
 * Shows a centered dialog with two tabbed WebViews holding the bundled privacy policy and user
 * regulation pages, and reports whether the user agreed through callback. showPrivacyDialog either
 * reuses a fragment already registered under the class's simple name or creates and shows a new
 * one. onCreateView stores the inflated layout in dialogView, and onViewCreated looks up and wires
 * every child through it. onCreateDialog stops outside touches from closing the dialog, and
 * onStart sizes the window once it exists.
 */
package com.gh.common.dialog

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
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.dpToPx
import com.ghyx.game.R

class PrivacyDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so it is null until the fragment's view has
     * been created.
     */
    private var dialogView: View? = null
    private val userRegulationUrl = "file:///android_asset/user_regulation.html"
    private val privacyPolicyUrl = "file:///android_asset/privacy_policies.html"

    /**
     * Receives true from the agree button and false from the refuse button, just before dismiss;
     * if it is null, the choice is not reported.
     */
    var callback: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the window's size is set in onStart instead.
        dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_privacy_protocol, null, false)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = dialogView?.findViewById<WebView>(R.id.webView)
        val webView2 = dialogView?.findViewById<WebView>(R.id.webView2)
        webView?.isHorizontalScrollBarEnabled = false
        webView2?.isHorizontalScrollBarEnabled = false

        val privacyTitle = dialogView?.findViewById<TextView>(R.id.privacyTitleTv)
        val userRegulationTitle = dialogView?.findViewById<TextView>(R.id.userRegulationTitleTv)
        // Both WebViews get identical settings; an entry is null when its view id is not found,
        // hence the safe calls.
        listOf(webView?.settings, webView2?.settings).forEach {
            it?.javaScriptEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it?.safeBrowsingEnabled = false
            }
            it?.useWideViewPort = true
            it?.loadWithOverviewMode = true
            it?.domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                it?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
        }
        // Both pages load up front, so switching tabs only toggles visibility and never reloads.
        webView?.loadUrl(privacyPolicyUrl)
        webView2?.loadUrl(userRegulationUrl)

        // The tapped title turns white and the other turns text_F5F5F5, and only the matching
        // WebView stays VISIBLE while the other becomes GONE; the second listener mirrors this.
        privacyTitle?.setOnClickListener {
            privacyTitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            userRegulationTitle?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.text_F5F5F5))
            webView?.visibility = View.VISIBLE
            webView2?.visibility = View.GONE
        }
        userRegulationTitle?.setOnClickListener {
            privacyTitle?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.text_F5F5F5))
            userRegulationTitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            webView?.visibility = View.GONE
            webView2?.visibility = View.VISIBLE
        }

        // Refuse and agree both report the choice first and then dismiss, so the callback runs
        // while the fragment is still attached.
        dialogView?.findViewById<View>(R.id.refuseTv)?.setOnClickListener {
            callback?.invoke(false)
            dismiss()
        }

        dialogView?.findViewById<View>(R.id.agreeTv)?.setOnClickListener {
            callback?.invoke(true)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // 拦截返回键，弹窗只能通过按钮关闭
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Width is the screen width minus 60dp, for example 1080 px minus 180 px at density 3,
        // giving 900 px. Height wraps the content.
        val dialogWidth = requireContext().resources.displayMetrics.widthPixels - dpToPx(60f)
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun showPrivacyDialog(activity: AppCompatActivity, callback: ((Boolean) -> Unit)?) {
            // The lookup uses the same tag that show() registers below, so repeated calls reuse a
            // registered dialog instead of stacking a second one.
            val existedReservationDialogFragment = activity.supportFragmentManager
                .findFragmentByTag(PrivacyDialogFragment::class.java.simpleName)

            if (existedReservationDialogFragment is PrivacyDialogFragment) {
                // The reused instance's previous callback is replaced, and a show transaction
                // makes the fragment visible again if it was hidden.
                existedReservationDialogFragment.callback = callback
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.show(existedReservationDialogFragment)
                transaction.commit()
            } else {
                PrivacyDialogFragment().let {
                    it.callback = callback
                    it.show(activity.supportFragmentManager, PrivacyDialogFragment::class.java.simpleName)
                }
            }
        }
    }
}
