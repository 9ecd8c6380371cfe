/*
 * Holds a link-row data binding, kept public, on a BaseRecyclerViewHolder typed on Any.
 */
package com.gh.download.dialog

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding

class DownloadDialogLinkItemViewHolder(val binding: DownloadDialogLinkItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
