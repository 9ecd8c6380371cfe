/*
 * Shows the current user's video drafts as a list followed by one footer row that reflects the
 * loading state. Each draft row shows the cover, the title (or a placeholder when it is empty) and
 * a fixed "continue upload" status. Tapping a row runs a permission check and then opens
 * UploadVideoActivity for a result. The row's more button opens a popup whose only visible action
 * is delete, which calls VideoDraftViewModel.deleteDraft after the user confirms. The item count
 * is the draft count plus one, or zero with no drafts, so the footer appears only when data
 * exists.
 */
package com.gh.gamecenter.video.videomanager

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.DialogUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.PermissionHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.getColorById
import com.gh.common.util.showAutoOrientation
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import com.gh.gamecenter.entity.VideoDraftEntity
import com.gh.gamecenter.video.VideoVerifyItemViewHolder
import com.gh.gamecenter.video.upload.view.UploadVideoActivity
import com.ghyx.game.R

class VideoDraftAdapter(context: Context, private val mViewModel: VideoDraftViewModel, private val mEntrance: String) :
        ListAdapter<VideoDraftEntity>(context) {

    /**
     * Passed to UploadVideoActivity.getIntent as the label of where the upload started.
     */
    private val draftBoxName = "草稿箱"

    /**
     * Rows count as the same item when their ids match, even if the title or poster has changed.
     */
    override fun areItemsTheSame(oldItem: VideoDraftEntity?, newItem: VideoDraftEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    // 最后一项为底部加载栏
    override fun getItemViewType(position: Int): Int {
        // The footer is the last position only when the list is non-empty. For example, 3 drafts
        // give itemCount 4, so position 3 gets 101 and positions 0 to 2 get 100.
        return when (position) {
            itemCount - 1 -> 101
            else -> 100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                return FooterViewHolder(view)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.video_verify_item, parent, false)
                VideoVerifyItemViewHolder(VideoVerifyItemBinding.bind(view))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoVerifyItemViewHolder) {
            // The first draft gets 8dp top padding and the last draft (itemCount - 2) gets 8dp
            // bottom padding. With one draft, itemCount is 2, so position 0 gets both. Other rows
            // are reset to 0 because holders are recycled.
            val padTop = if (position == 0) dpToPx(8f) else 0
            val padBottom = if (position == itemCount - 2) dpToPx(8f) else 0
            holder.itemView.setPadding(0, padTop, 0, padBottom)
            // Indexing is in range because only draft rows reach this branch, never the footer
            // position.
            val entity = mEntityList[position]

            ImageUtils.display(holder.binding.videoCover, entity.poster)
            holder.binding.videoStatus.setTextColor(getColorById(R.color.theme))
            holder.binding.videoStatus.textSize = 12f
            holder.binding.videoStatus.text = "继续上传"
            holder.binding.videoTitle.text = if (entity.title.isEmpty()) "标题为空" else entity.title
            // The upload screen opens only from the permission callback, so nothing starts if the
            // check does not call back.
            holder.itemView.setOnClickListener {
                PermissionHelper.checkPermissionBeforeAction(mContext, object : EmptyCallback {
                    override fun onCallback() {
                        MtaHelper.reportEvent("上传视频", "视频投稿-草稿箱", "继续上传")
                        // mContext must be an Activity or the cast fails. Request code 113 is the
                        // value VideoDraftFragment.onActivityResult checks before refreshing.
                        val intent = UploadVideoActivity.getIntent(mContext, entity, mEntrance, draftBoxName)
                        (mContext as Activity).startActivityForResult(intent, 113)
                    }
                })
            }

            holder.binding.more.setOnClickListener {
                showMoreMenu(it, entity)
            }
        } else if (holder is FooterViewHolder) {
            // The footer is drawn from the base adapter's loading, network-error and end-of-list
            // flags.
            holder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    /**
     * The shared menu layout is reused with the edit entry and its divider hidden, so only delete
     * is offered.
     */
    private fun showMoreMenu(view: View, entity: VideoDraftEntity) {
        val contentView = LayoutInflater.from(view.context).inflate(R.layout.layout_video_verify_more, null)

        val popWindow = BugFixedPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val editTv = contentView.findViewById<TextView>(com.ghyx.game.R.id.edit)
        val line = contentView.findViewById<View>(com.ghyx.game.R.id.line)
        val deleteTv = contentView.findViewById<TextView>(com.ghyx.game.R.id.delete)

        line.visibility = View.GONE
        editTv.visibility = View.GONE
        // The popup closes as soon as the dialog is shown. The draft is deleted only through
        // onConfirm, and the cancel button has no listener.
        deleteTv.setOnClickListener {
            DialogUtils.showAlertDialog(mContext, "删除草稿", "确定要删除视频草稿吗？删除之后不可恢复", "确定删除", "暂时不了", object : DialogUtils.ConfirmListener {
                override fun onConfirm() {
                    mViewModel.deleteDraft(entity.id)
                }
            }, null)

            popWindow.dismiss()
        }

        popWindow.isTouchable = true
        popWindow.isFocusable = true
        popWindow.showAutoOrientation(view)
    }

    /**
     * Returns zero when the list is empty, so no footer row is shown on an empty list.
     */
    override fun getItemCount(): Int {
        return when {
            mEntityList.size > 0 -> mEntityList.size + 1
            else -> 0
        }
    }
}
