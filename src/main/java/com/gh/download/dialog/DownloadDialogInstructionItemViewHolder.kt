/*
 * Renders an HTML download instruction in a WebView, inside a margin-free body and over a
 * transparent background.
 */
package com.gh.download.dialog

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBinding

class DownloadDialogInstructionItemViewHolder(private val binding: DownloadDialogInstructionItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun loadInstruction(instruction: String) {
        // The instruction is interpolated into the body as raw HTML, with null base and history
        // URLs.
        binding.webView.loadDataWithBaseURL(null, "<body style='margin:0;padding:0;'>$instruction</body>", "text/html", "utf-8", null)
        binding.webView.settings
        binding.webView.setBackgroundColor(0) // 设置背景透明
    }

}
