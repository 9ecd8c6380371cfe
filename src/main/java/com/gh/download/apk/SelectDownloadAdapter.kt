/*
 * Shows the download dialog list by giving each DownloadDialogItemData one of six row kinds.
 * getItemViewType picks a number from whichever optional field of the item is set.
 * onCreateViewHolder inflates the layout and holder for that number, and onBindViewHolder fills
 * the holder according to its class. The view model, exposure event, entrance, location and a
 * title chosen by secondLevel are kept for the adapter's lifetime and passed to the holders on
 * every bind. Link rows open a Q&A page, an article, a dialog or a browser target, depending on
 * the link type.
 */
package com.gh.download.apk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.base.OnViewClickListener
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.dpToPx
import com.gh.common.util.logMessage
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

class SelectDownloadAdapter(context: Context,
                            private val viewModel: SelectDownloadViewModel,
                            val listData: List<DownloadDialogItemData>,
                            private val secondLevel: Boolean,
                            private val exposureEvent: ExposureEvent?,
                            val entrance: String,
                            private val location: String)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * This value is passed as the title to every download holder and to BrowserLauncher, and
     * secondLevel picks the second-level text.
     */
    val title: String = if (secondLevel) {
        "下载弹窗-二级页"
    } else {
        "下载弹窗"
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    // 200 links, 201 section, 202 installed, 204 instruction, 205 platform request, 203 normal item
    override fun getItemViewType(position: Int): Int {
        // Fields are checked in a fixed order, so an item that has both links and section gets
        // type 200 and is never shown as a section. Only an item with none of the five fields
        // becomes a normal row, type 203.
        val item = listData[position]
        return when {
            item.links != null -> {
                200
            }
            item.section != null -> {
                201
            }
            item.installed != null -> {
                202
            }
            item.instruction != null -> {
                204
            }
            item.platformRequest != null -> {
                205
            }
            else -> {
                203
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This dispatches on the holder class, not the view type. Each class is created for
        // exactly one type in onCreateViewHolder, so the two stay in step.
        when (holder) {
            is ExtraViewHolder -> {
                (holder.binding.root.layoutParams as RecyclerView.LayoutParams).apply {
                    // The first row gets no top margin. A section row right after an installed or
                    // normal row gets 4dp, and after anything else it gets 12dp; for example,
                    // position 3 with an installed item at 2 gets 4dp. The changed params are set
                    // on the view again so that it applies them.
                    topMargin = if (position > 0) {
                        if (listData.getOrNull(position - 1)?.let { it.installed != null || it.normal != null } == true) {
                            4F.dpToPx()
                        } else {
                            12F.dpToPx()
                        }
                    } else {
                        0
                    }
                }.also { holder.binding.root.layoutParams = it }
                holder.binding.entity = listData[position].section
            }
            is SectionViewHolder -> {
                holder.binding.setPluginLinks(listData[position].links)
                // A new listener is set on each bind and uses mContext and entrance. The link's
                // type decides where the tap goes.
                holder.binding.setListener(object : OnViewClickListener<GameEntity.PluginLink> {
                    override fun onClick(view: View, link: GameEntity.PluginLink) {
                        when (link.linkType) {
                            "qa_collection" -> {
                                // qa_collection passes linkId as the last argument, while qa
                                // passes it as the third; the other slot is null in each case.
                                mContext.startActivity(QaActivity.navigator.newIntent(mContext, link.linkText, null, link.linkId))
                            }
                            "qa" -> {
                                mContext.startActivity(QaActivity.navigator.newIntent(mContext, link.linkText, link.linkId, null))
                            }
                            "article" -> {
                                mContext.startActivity(NewsDetailActivity.createIntent(mContext, link.linkId, entrance))
                            }
                            "dialog" -> {
                                DownloadLinkDialogFragment.show(mContext, link)
                            }
                            else -> {
                                // Any other link type opens the link's entity, tagged with
                                // entrance and this adapter's title.
                                BrowserLauncher.openLinkEntity(mContext, link.getLinkEntity(), entrance, title)
                            }
                        }
                    }

                })
            }
            is InstructionViewHolder -> {
                holder.bindData(listData, position, entrance)
            }
            is VoteLinkViewHolder -> {
                // This row binds from the view model's game entity, not from its own list item.
                holder.bind(viewModel.gameEntity)
            }
            is DownloadItemViewHolder -> {
                // The !! holds because this holder is only created for type 202, and that type
                // requires installed to be non-null.
                holder.bind(listData[position].installed!!, viewModel, exposureEvent, entrance, title, location)
                logMessage("合集页面不应该存在该条数据", secondLevel)
            }
            is DownloadDialogViewHolder -> {
                // The holder gets the whole list and the position, not a single item, along with
                // the same context values the installed rows receive.
                holder.bind(listData, position, viewModel, secondLevel, exposureEvent, entrance, title, location)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must match getItemViewType. Any number not listed here, including 203,
        // falls through to the normal download item layout.
        return when (viewType) {
            200 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_link_item, parent, false)
                SectionViewHolder(DownloadDialogLinkItemBinding.bind(view))
            }
            201 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_section_item, parent, false)
                ExtraViewHolder(DownloadDialogSectionItemBinding.bind(view))
            }
            202 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_installed_item, parent, false)
                DownloadItemViewHolder(DownloadDialogInstalledItemBinding.bind(view))
            }
            204 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_instruction_item, parent, false)
                InstructionViewHolder(DownloadDialogInstructionItemBinding.bind(view))
            }
            205 -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_platform_request_item, parent, false)
                VoteLinkViewHolder(DownloadDialogPlatformRequestItemBinding.bind(view))
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.download_dialog_item, parent, false)
                DownloadDialogViewHolder(DownloadDialogItemBinding.bind(view))
            }
        }
    }
}
