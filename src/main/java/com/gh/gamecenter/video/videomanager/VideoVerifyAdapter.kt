/*
 * Shows a user's uploaded videos with their review status, plus a trailing footer row that
 * reflects the paging state held by VideoVerifyViewModel. Each bound row formats its status from
 * the entity's status and upload time, opens the video on tap, and opens a popup from its "more"
 * button. The popup offers edit and delete: edit checks permissions and then starts the upload
 * screen for a result, while delete asks for confirmation and then calls the view model's
 * deleteVideo.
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
import com.gh.common.util.DirectUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.ImageUtils
import com.gh.common.util.PermissionHelper
import com.gh.common.util.ToastUtils
import com.gh.common.util.dpToPx
import com.gh.common.util.getColorById
import com.gh.common.util.showAutoOrientation
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.video.VideoVerifyItemViewHolder
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.gh.gamecenter.video.upload.view.UploadVideoActivity
import com.ghyx.game.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * mViewModel feeds the footer state and performs deletes; mEntrance is passed on to the edit
 * screen's intent.
 */
class VideoVerifyAdapter(context: Context, private val mViewModel: VideoVerifyViewModel, private val mEntrance: String) : ListAdapter<VideoEntity>(context) {

    /**
     * Rows match by id alone, so two null items, or two items whose ids are both null, count as
     * the same.
     */
    override fun areItemsTheSame(oldItem: VideoEntity?, newItem: VideoEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    // The last position holds the footer
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 101 else 100
    }

    override fun getItemCount(): Int {
        // The footer row is added only when there is data, so an empty list shows no rows at all,
        // not even the footer.
        return if (mEntityList.size > 0) mEntityList.size + 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type except the footer's 101 gets an item holder.
        if (viewType != 101) {
            val view = mLayoutInflater.inflate(R.layout.video_verify_item, parent, false)
            return VideoVerifyItemViewHolder(VideoVerifyItemBinding.bind(view))
        }
        val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
        return FooterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoVerifyItemViewHolder) {
            // Adds 8dp above the first row and below the last data row; itemCount - 2 is that row
            // because the footer is last. For example, with 3 entities itemCount is 4, so the
            // bottom padding goes on position 2.
            holder.itemView.setPadding(0, if (position == 0) dpToPx(8f) else 0, 0, if (position == itemCount - 2) dpToPx(8f) else 0)
            // Indexing is in range because only the footer position lies past the list, and it
            // never reaches this branch.
            val entity = mEntityList[position]

            ImageUtils.display(holder.binding.videoCover, entity.poster)
            holder.binding.videoTitle.text = entity.title

            if (entity.status == "pending") {
                holder.binding.videoStatus.setTextColor(getColorById(R.color.text_FF700F))
                // A pending entity with audit set shows a fixed text; otherwise it shows the
                // expected review deadline built from the upload time.
                if (entity.audit) {
                    holder.binding.videoStatus.text = "编辑内容审核中"
                } else {
                    holder.binding.videoStatus.text = "审核中，${formatExpectedAuditTime(entity.time.upload)}"
                }
            } else if (entity.status == "pass") {
                // The upload time is in seconds, so it is multiplied by 1000 to get the
                // milliseconds the formatter needs.
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                holder.binding.videoStatus.setTextColor(getColorById(R.color.text_999999))
                holder.binding.videoStatus.text =
                        format.format(entity.time.upload * 1000)
            } else {
                // Any status other than pending or pass is styled by the view holder's shared
                // helper.
                VideoVerifyItemViewHolder.applyStatus(holder.binding.videoStatus, entity.status)
            }

            holder.itemView.setOnClickListener {
                DirectUtils.openVideoWithReferer(mContext, entity.id, VideoDetailContainerViewModel.Location.USER_UPLOADED_VIDEO.value, false, referSource = "视频投稿-已投稿")
            }
            // The popup needs the entity because the entity's status decides which actions the
            // popup shows.
            holder.binding.more.setOnClickListener {
                showMorePopup(holder.binding.more, entity)
            }
        } else if (holder is FooterViewHolder) {
            // The footer reads the adapter's loading, network-error and end-of-list flags to pick
            // what it shows.
            holder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    // Uploads made on a weekend are expected to be reviewed two days later, otherwise the next day
    private fun formatExpectedAuditTime(uploadTime: Long): String {
        val calendar = Calendar.getInstance()
        val time = uploadTime * 1000
        // The calendar uses the default time zone, so both the weekday and the hour depend on the
        // device's zone.
        calendar.time = Date(time)
        // In Calendar, 7 is SATURDAY and 1 is SUNDAY.
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        // These are 48 and 24 hours in milliseconds. For example, an upload on Saturday at 15:30
        // gives Monday 15:30, which formats as "15" with the two-day prefix.
        val day = if (week == 7 || week == 1) 172800000 else 86400000

        val endTime = time + day
        // Only the hour is kept, so the minutes of the deadline are dropped.
        val expectedTime = SimpleDateFormat("HH", Locale.CHINA).format(endTime)
        val prefix = if (week == 7 || week == 1) "后天" else "明天"
        return "预计${prefix}${expectedTime}点前审核完成"
    }

    private fun showMorePopup(source: View, entity: VideoEntity) {
        val popup = LayoutInflater.from(source.context).inflate(R.layout.layout_video_verify_more, null)
        val popupWindow = BugFixedPopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val editBtn = popup.findViewById<TextView>(com.ghyx.game.R.id.edit)
        val line = popup.findViewById<View>(com.ghyx.game.R.id.line)
        val deleteBtn = popup.findViewById<TextView>(com.ghyx.game.R.id.delete)
        popup.findViewById<View>(com.ghyx.game.R.id.content_container)

        // Failed videos hide the edit button and its divider, which leaves only delete. Pending
        // videos keep delete but grey it out, and the click handler below then answers with a
        // toast instead of deleting.
        if (entity.status == "fail") {
            line.visibility = View.GONE
            editBtn.visibility = View.GONE
        } else if (entity.status == "pending") {
            deleteBtn.setBackgroundColor(getColorById(R.color.background))
            deleteBtn.setTextColor(getColorById(R.color.text_cccccc))
        }

        editBtn.setOnClickListener {
            // The edit screen opens only after the permission check calls back, and only when
            // mContext is an Activity, so the result is delivered to that Activity.
            PermissionHelper.checkPermissionBeforeAction(mContext, object : EmptyCallback {
                override fun onCallback() {
                    val intent = UploadVideoActivity.getEditIntent(mContext, entity, mEntrance, "视频投稿-已投稿")
                    if (mContext is Activity) {
                        (mContext as Activity).startActivityForResult(intent, 112)
                    }
                }
            })
            // The popup closes right away, whether or not the permission callback ever runs.
            popupWindow.dismiss()
        }

        deleteBtn.setOnClickListener {
            if (entity.status == "pending") {
                ToastUtils.showToast("视频正在审核中")
            } else {
                // Only the confirm button triggers a delete, and the cancel listener is null. The
                // row is removed from the list once the server call succeeds.
                DialogUtils.showAlertDialog(mContext, "提示", "视频删除后不可恢复，确定删除吗？", "确定删除", "暂不删除", object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        mViewModel.deleteVideo(entity.id)
                    }
                }, null)
            }
            popupWindow.dismiss()
        }
        // Touch and focus are set before the popup is shown so that its buttons receive clicks.
        popupWindow.setTouchable(true)
        popupWindow.isFocusable = true
        popupWindow.showAutoOrientation(source)
    }
}
