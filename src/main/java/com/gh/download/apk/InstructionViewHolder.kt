/*
 * Shows an item's instruction HTML in a WebView row, sends taps on links in it to DeepLinkRouter,
 * and sets the row's top margin from the item just before it. bindData must receive the whole
 * list, because the margin depends on the neighbouring item.
 */
package com.gh.download.apk

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.common.DeepLinkRouter
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBinding

class InstructionViewHolder(val binding: DownloadDialogInstructionItemBinding) : BaseViewHolder<Any>(binding.root) {
    fun bindData(listData: List<DownloadDialogItemData>, position: Int, entrance: String) {
        // The instruction HTML is wrapped in a body with fixed margin, colour and font styles, so
        // every row looks the same whatever markup it brings.
        binding.webView.loadDataWithBaseURL(null,
                "<body style='margin:0;padding:0;color:#666666;font-size:12px;line-height:18px;'>"
                        + listData[position].instruction + "</body>",
                "text/html", "utf-8", null)
        binding.webView.settings
        // A colour of 0 is fully transparent, so the row background shows through.
        binding.webView.setBackgroundColor(0)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The router's result is returned, so links it handles do not load inside the row.
                return DeepLinkRouter.handleUrl(binding.root.context, url ?: "", entrance)
            }
        }
        // Spacing only for the first item, or after a download item with a url and no recommend tag
        val topMargin = if (position - 1 in listData.indices) {
            // Index 0 has no previous item, so only the first row takes the outer 12dp branch. For
            // example, if the previous normal item has url "a" and recommend null, the margin is
            // 12dp; if its url is empty, the margin is 0.
            if (listData[position - 1].normal?.url.isNullOrEmpty() || listData[position - 1].normal?.recommend != null) {
                0
            } else {
                12F.dpToPx()
            }
        } else {
            12F.dpToPx()
        }
        (binding.root.layoutParams as RecyclerView.LayoutParams)
                .apply {
                    // The cast assumes the row sits in a RecyclerView, and the params are set
                    // again so the new margin is applied.
                    this.topMargin = topMargin
                }.also { binding.root.layoutParams = it }
    }
}
