/*
 * Binds the user's videos into grid cells and appends one loading footer after them. Tapping a
 * video returns it to the hosting activity as its result and closes it. A video whose status is
 * "pending" first shows an alert, at most once per calendar day, with the date kept in SPUtils.
 * The footer gets the shared view model plus the adapter's loading, network-error and end-of-list
 * flags.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.SPUtils
import com.gh.common.util.formatNumber
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.VideoStatusItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.video.VideoStatusItemViewHolder
import com.gh.gamecenter.video.VideoVerifyItemViewHolder
import com.ghyx.game.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoAdapter(context: Context, private val mViewModel: NormalListViewModel<MyVideoEntity>) : ListAdapter<MyVideoEntity>(context) {

    override fun getItemCount(): Int {
        // An empty or null list shows nothing, not even the footer; otherwise one extra slot is
        // added, e.g. 5 videos give 6 items.
        return if (mEntityList == null || mEntityList.isEmpty()) 0 else mEntityList.size + 1

    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always the last position, which is what VideoActivity's span lookup relies
        // on.
        return if (position == itemCount - 1) {
            FOOTER
        } else NORMAL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            NORMAL -> {
                val view = mLayoutInflater.inflate(R.layout.video_status_item, parent, false)
                val binding = VideoStatusItemBinding.bind(view)
                holder = VideoStatusItemViewHolder(binding)
            }
            FOOTER -> {
                val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                holder = FooterViewHolder(footerView)
            }
            else -> {
                val normalView = mLayoutInflater.inflate(R.layout.video_status_item, parent, false)
                val normalBinding = VideoStatusItemBinding.bind(normalView)
                holder = VideoStatusItemViewHolder(normalBinding)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoStatusItemViewHolder) {
            // Only normal positions reach here, and they are all below mEntityList.size, so the
            // footer slot never indexes the list.
            val entity = mEntityList[position]
            holder.binding.apply {
                VideoVerifyItemViewHolder.applyStatus(statusText, entity.status ?: "")
                ImageUtils.display(videoItem.videoCover, entity.poster)
                videoItem.videoLikeCount.text = formatNumber(entity.vote)
                holder.itemView.setOnClickListener {
                    // Last date the pending alert was shown, as a local "yyyy-MM-dd" string; it is
                    // compared as text with today's date.
                    val lastTimeStr = SPUtils.getString("pending_hint_time", "")
                    val currentTimeStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    // E.g. the first tap on a pending video today shows the alert and stores
                    // today; any later tap on a pending video that day returns it at once.
                    if (entity.status == "pending" && currentTimeStr != lastTimeStr) {
                        //弹框提示
                        //待审核的视频，同一天点击视频不弹窗
                        DialogUtils.showAlertDialog(mContext, "提示", "当前视频正在审核中，审核通过才会显示", "知道了",
                                "", object : DialogUtils.ConfirmListener {
                            override fun onConfirm() {
                                // The video is returned only when the alert is confirmed.
                                returnResult(entity)
                            }
                        }, null)
                        // The date is saved as soon as the alert is shown, however the dialog is
                        // later closed.
                        SPUtils.setString("pending_hint_time", currentTimeStr)
                    } else {
                        returnResult(entity)
                    }

                }
            }
        } else if (holder is FooterViewHolder) {
            // Footer state comes from the adapter's paging flags together with the shared view
            // model.
            holder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    companion object {
        private const val NORMAL = 100
        private const val FOOTER = 101
    }

    /**
     * Uses MyVideoEntity's simple class name as the extra key, so the caller must read it with the
     * same key; if the context is not an Activity, nothing happens.
     */
    private fun returnResult(entity: MyVideoEntity) {
        val context = mContext

        if (context is Activity) {
            val intent = Intent()
            intent.putExtra(MyVideoEntity::class.java.simpleName, entity)
            context.setResult(Activity.RESULT_OK, intent)
            context.finish()
        }
    }
}
