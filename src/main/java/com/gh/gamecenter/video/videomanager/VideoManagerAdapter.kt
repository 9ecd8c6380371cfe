/*
 * Shows a user's uploaded videos in a RecyclerView with one footer row at the end, giving each
 * video its cover, title and a status line, plus edit and delete actions in a popup. getItemCount
 * adds the footer slot, getItemViewType marks it as 101, and onCreateViewHolder and
 * onBindViewHolder then build and fill either the footer or a StatusViewHolder. The popup from
 * showPopupMenu passes the chosen option text back to a callback set at bind time. For edit, that
 * callback checks storage permission and then opens the upload screen; for delete, it asks for
 * confirmation and then calls the view model.
 */
package com.gh.gamecenter.video.videomanager

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.PermissionUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.showPopupAtAnchor
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.gh.gamecenter.video.upload.view.UploadVideoActivity
import com.gh.gamecenter.videostatus.StatusViewHolder
import com.ghyx.game.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class VideoManagerAdapter(context: Context, val viewModel: VideoVerifyViewModel, val entrance: String) : BaseListAdapter<VideoEntity>(context) {
    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so no footer shows; 3 videos give 4 rows, and index 3 is the
        // footer.
        return if (dataList.size > 0) dataList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last position gets type 101 and every other position gets 100; onCreateViewHolder
        // treats any type other than 101 as a video row.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StatusViewHolder) {
            // The first row gets 8dp of top padding and row itemCount-2, the last video before the
            // footer, gets 8dp at the bottom. Other rows are set back to 0 because a recycled view
            // keeps the padding it had before.
            val topPadding = if (position == 0) dpToPxFromApp(8f) else 0
            val bottomPadding = if (position == itemCount - 2) dpToPxFromApp(8f) else 0
            holder.itemView.setPadding(0, topPadding, 0, bottomPadding)

            // The index is always inside dataList here because the last position is bound as a
            // FooterViewHolder.
            val entity = dataList[position]
            ImageUtils.loadImage(holder.binding.videoCover, entity.poster)
            holder.binding.videoTitle.text = entity.title
            when (entity.status) {
                "pending" -> {
                    holder.binding.videoStatus.setTextColor(getAppColor(R.color.text_FF700F))
                    // When audit is true, the text shows no review-time estimate; otherwise
                    // formatAuditTime builds one from the upload time.
                    if (entity.audit) {
                        holder.binding.videoStatus.text = "编辑内容审核中"
                    } else {
                        holder.binding.videoStatus.text = "审核中，${formatAuditTime(entity.time.upload)}"
                    }
                }
                "pass" -> {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    holder.binding.videoStatus.setTextColor(getAppColor(R.color.text_999999))
                    // time.upload is in seconds, so it is multiplied by 1000 to give the
                    // milliseconds that format expects.
                    holder.binding.videoStatus.text = dateFormat.format(entity.time.upload * 1000)
                }
                else -> StatusViewHolder.applyStatus(holder.binding.videoStatus, entity.status)
            }

            holder.itemView.setOnClickListener {
                AppRouter.openVideoDetailByLocation(mContext, entity.id, VideoDetailContainerViewModel.Location.USER_UPLOADED_VIDEO.value,
                        isSubjectBlock = false, entrance = "视频投稿-已投稿")
            }
            holder.binding.more.setOnClickListener {
                showPopupMenu(holder.binding.more, entity) {
                    if (it == "编辑") {
                        PermissionUtils.ensureStoragePermission(mContext, object : SimpleCallback {
                            override fun onCallback() {
                                val intent = UploadVideoActivity.newIntent(mContext, entity, entrance, "视频投稿-已投稿")

                                (mContext as? Activity)?.startActivityForResult(intent, 112)
                                TrackUtils.trackEvent("点击编辑按钮", "视频投稿-已投稿", "", "")
                            }
                        })
                    } else {
                        // The popup only greys out delete for pending videos and does not disable
                        // it, so the click is blocked here.
                        if (entity.status == "pending") {
                            ToastUtils.showShortToast("视频正在审核中")
                            return@showPopupMenu
                        }
                        DialogUtils.showConfirmDialog(mContext, "提示", "视频删除后不可恢复，确定删除吗？", "确定删除", "暂不删除", object : DialogUtils.ConfirmCallback {
                            override fun onConfirm() {
                                viewModel.deleteVideo(entity.id)
                                TrackUtils.trackEvent("点击删除按钮", "视频投稿-已投稿", "", entity.id)
                            }
                        }, null)
                    }
                }
            }
        } else if (holder is FooterViewHolder) {
            // The footer takes its display from the adapter's loading, loadFailed and listOver
            // flags.
            holder.initFooterViewHolder(viewModel, loading, loadFailed, listOver)
        }
    }

    // Uploads made on a weekend are expected to be reviewed two days later, otherwise the next day
    private fun formatAuditTime(upload: Long): String {
        // The weekday is read in the device's default time zone.
        val calendar = Calendar.getInstance()
        val time = upload * 1000
        calendar.time = Date(time)
        val displayTime = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            // The Int product is 172,800,000 for two days, which fits before toLong. Example: an
            // upload at Saturday 15:20 plus two days formats as hour "15".
            Calendar.SATURDAY, Calendar.SUNDAY -> time + (1000 * 60 * 60 * 24 * 2).toLong()
            else -> time + (1000 * 60 * 60 * 24).toLong()
        }
        val hourFormat = SimpleDateFormat("HH", Locale.CHINA)
        val hour = hourFormat.format(displayTime)
        // The weekday is checked again so that the wording matches the offset chosen above; the
        // Saturday example yields 预计后天15点前审核完成.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SATURDAY, Calendar.SUNDAY -> "预计后天${hour}点前审核完成"
            else -> "预计明天${hour}点前审核完成"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> StatusViewHolder(VideoVerifyItemBinding.bind(mLayoutInflater.inflate(R.layout.video_verify_item, parent, false)))
        }
    }

    override fun areItemsTheSame(old: VideoEntity?, new: VideoEntity?): Boolean {
        // Rows count as the same item when their ids match, so an edited video with the same id is
        // not treated as a new row.
        return old?.id == new?.id
    }

    fun showPopupMenu(icon: View, data: VideoEntity, onOption: (String) -> Unit) {
        // A video with status fail is offered only delete; any other status gets edit and delete.
        val optionList = if (data.status == "fail") arrayListOf("删除") else arrayListOf("编辑", "删除")
        val inflater = LayoutInflater.from(icon.context)
        val container = inflater.inflate(R.layout.layout_popup_container, null)
        val popupWindow = BugFixedPopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val containerLinearLayout = container.findViewById<LinearLayout>(R.id.container)
        for (text in optionList) {
            val child = inflater.inflate(R.layout.layout_popup_option_item, containerLinearLayout, false)
            containerLinearLayout.addView(child)
            val hitText = child.findViewById<TextView>(R.id.hint_text)
            hitText.text = text
            // The pending delete option is only styled grey; it still calls onOption, which shows
            // a toast instead.
            if (data.status == "pending" && text == "删除") {
                hitText.setBackgroundColor(getAppColor(R.color.background))
                hitText.setTextColor(getAppColor(R.color.text_cccccc))
            }
            child.setOnClickListener {
                // The callback runs before the popup is dismissed.
                onOption.invoke(text)
                popupWindow.dismiss()
            }
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.showPopupAtAnchor(icon)
    }
}
