/*
 * Holds a section-row data binding, kept public, on a BaseRecyclerViewHolder typed on Any.
 */
package com.gh.download.dialog

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.DownloadDialogSectionItemBinding

class DownloadDialogSectionItemViewHolder(val binding: DownloadDialogSectionItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
