/*
 * Fills the download dialog's list by giving each DownloadDialogItemData a row type from whichever
 * of its fields is set, checked in a fixed priority. onCreateViewHolder inflates the data-bound
 * layout for that type, and onBindViewHolder dispatches on the holder's class. The shared
 * DownloadViewModel, exposure event, entrance, location and page name are handed to the rows that
 * open pages or start downloads. Link rows route clicks by link type to a dialog, an article, a
 * Q&A page or a generic link.
 */
package com.gh.download.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.OnViewClickListener
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DirectUtils
import com.gh.common.util.validateMessage
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.QaActivity
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBinding
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBinding
import com.gh.gamecenter.databinding.DownloadDialogItemBinding
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBinding
import com.gh.gamecenter.databinding.DownloadDialogSectionItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class DownloadDialogAdapter(
    context: Context,
    private val viewModel: DownloadViewModel,
    val listData: List<DownloadDialogItemData>,
    private val isSecondaryPage: Boolean,
    private val exposureEvent: ExposureEvent?,
    private val mEntrance: String,
    private val mLocation: String
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Picks one of two page labels by isSecondaryPage; the label is passed to DirectUtils.openLink
     * and to the installed and normal row holders.
     */
    private val pageName = if(isSecondaryPage) "下载弹窗-二级页" else "下载弹窗"

    /**
     * The order decides ties, so an item with both links and section set becomes a link row (200).
     * An item with none of the checked fields becomes 203, the normal row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = listData[position]
        return when {
            item.links != null -> 200
            item.section != null -> 201
            item.installed != null -> 202
            item.instruction != null -> 204
            item.platformRequest != null -> 205
            else -> 203
        }
    }

    /**
     * These codes must match getItemViewType; 203 and any other value reach the else branch and
     * produce the normal row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            200 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_link_item, parent, false)
                val binding = DownloadDialogLinkItemBinding.bind(view)
                DownloadDialogLinkItemViewHolder(binding)
            }
            201 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_section_item, parent, false)
                val binding = DownloadDialogSectionItemBinding.bind(view)
                DownloadDialogSectionItemViewHolder(binding)
            }
            202 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_installed_item, parent, false)
                val binding = DownloadDialogInstalledItemBinding.bind(view)
                DownloadDialogInstalledItemViewHolder(binding)
            }
            204 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_instruction_item, parent, false)
                val binding = DownloadDialogInstructionItemBinding.bind(view)
                DownloadDialogInstructionItemViewHolder(binding)
            }
            205 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_platform_request_item, parent, false)
                val binding = DownloadDialogPlatformRequestItemBinding.bind(view)
                DownloadDialogPlatformRequestItemViewHolder(binding)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_item, parent, false)
                val binding = DownloadDialogItemBinding.bind(view)
                DownloadDialogItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is DownloadDialogSectionItemViewHolder -> {
                // Maps the section enum to com.gh.download.apk.DownloadSection by constant name;
                // valueOf throws IllegalArgumentException if that type has no constant with the
                // same name.
                holder.binding.entity = listData[position].section?.let { com.gh.download.apk.DownloadSection.valueOf(it.name) }
            }
            is DownloadDialogLinkItemViewHolder -> {
                holder.binding.pluginLinks = listData[position].links
                holder.binding.listener = object : OnViewClickListener<GameEntity.PluginLink> {
                    override fun onClick(view: View, data: GameEntity.PluginLink) {
                        // Both Q&A types pass linkText as the first argument after the context.
                        // "qa" passes linkId in the third position, and "qa_collection" passes
                        // null there and linkId in the fourth. Any other type, including null,
                        // goes through DirectUtils.openLink with the entrance and page name.
                        when(data.linkType) {
                            "dialog" -> DownloadLinkDialog.show(mContext, data)
                            "article" -> mContext.startActivity(NewsDetailActivity.createIntent(mContext, data.linkId, mEntrance))
                            "qa" -> mContext.startActivity(QaActivity.navigator.newIntent(mContext, data.linkText, data.linkId, null))
                            "qa_collection" -> mContext.startActivity(QaActivity.navigator.newIntent(mContext, data.linkText, null, data.linkId))
                            else -> DirectUtils.openLink(mContext, data.getLinkEntity(), mEntrance, pageName)
                        }
                    }
                }
            }
            is DownloadDialogInstructionItemViewHolder -> holder.loadInstruction(listData[position].instruction!!)
            is DownloadDialogPlatformRequestItemViewHolder -> holder.bindItem(viewModel.gameEntity)
            is DownloadDialogInstalledItemViewHolder -> {
                // The !! holds because this holder exists only for view type 202, which
                // getItemViewType picks only when installed is non-null.
                holder.bind(
                    listData[position].installed!!,
                    viewModel,
                    exposureEvent,
                    mEntrance,
                    pageName,
                    mLocation
                )
                validateMessage("合集页面不应该存在该条数据", isSecondaryPage)
            }
            is DownloadDialogItemViewHolder -> {
                // getItemViewType never checks normal, so an item with no other field set reaches
                // here, and this !! throws if normal is null too.
                holder.bind(
                    listData[position].normal!!,
                    viewModel,
                    isSecondaryPage,
                    exposureEvent,
                    mEntrance,
                    pageName,
                    mLocation
                )
            }
        }
    }

    /**
     * Positions index directly into the given listData, so that list must not change size while
     * the adapter uses it.
     */
    override fun getItemCount(): Int {
        return listData.size
    }

    companion object

}
