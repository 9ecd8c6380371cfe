/*
 * Shows the pictures picked for a question as a grid of thumbnails, with an add slot after them
 * while fewer than 30 are held. The list is replaced only through setPicPaths. The delete button
 * asks the view model to remove a path and does not change the list here. Tapping the add slot may
 * first show a one-time mobile-data warning. selectPic then checks storage permission and opens
 * the Matisse image picker.
 */
package com.gh.gamecenter.qa.questions.edit.pic

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.ClickUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.GhMatisseFilter
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.NetworkUtils
import com.gh.common.util.PermissionHelper
import com.gh.gamecenter.qa.questions.edit.QuestionEditViewModel
import com.gh.gamecenter.suggest.SuggestPicViewHolder
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.PicassoEngine
import java.io.File

class QuestionsEditPicAdapter(context: Context, private val viewModel: QuestionEditViewModel) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Snapshot of the paths last passed to setPicPaths. Entries starting with http are treated as
     * remote addresses; all others are treated as local file paths.
     */
    private var picPaths = ArrayList<String>()
    /**
     * Set once the mobile-data warning has been shown, so each adapter instance shows it at most
     * once. After that, taps open the picker directly even when off Wi-Fi.
     */
    private var mobileDataWarned = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.suggest_pic_item, parent, false)
        return SuggestPicViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SuggestPicViewHolder) {
            // The last position is the add slot only while fewer than 30 paths are held. With 3
            // paths, itemCount is 4 and position 3 is the add slot. With 30 paths, itemCount is 30
            // and position 29 is a real picture.
            if (position == itemCount - 1 && picPaths.size < 30) {
                holder.delete.visibility = View.GONE
                ImageUtils.loadResource(holder.icon, R.drawable.suggest_add_pic_icon)
            } else {
                val imagePath = picPaths[position]
                // Strings starting with http are given to the view as a URI string. Anything else
                // is taken as a local path and wrapped in a file Uri.
                if (imagePath.startsWith("http")) {
                    holder.icon.setImageURI(imagePath)
                } else {
                    holder.icon.setImageURI(Uri.fromFile(File(imagePath)))
                }
                holder.delete.visibility = View.VISIBLE
            }

            holder.itemView.setOnClickListener {
                // This event is logged for every tap, on thumbnails as well as on the add slot,
                // before the double-click check runs.
                MtaHelper.onEvent("发表问题", "上传图片", viewModel.communityName)
                // The double-click guard is keyed on the menu_question_post id, so all items share
                // one throttle.
                if (!ClickUtils.isFastDoubleClick(com.ghyx.game.R.id.menu_question_post)) {
                    if (position == itemCount - 1 && picPaths.size < 30) {
                        if (mContext is Activity) {
                            MtaHelper.onEvent("发表问题", "插入图片", "插入图片")
                            // When the device is off Wi-Fi and has not been warned yet, the picker
                            // opens only from the dialog's confirm action.
                            if (!NetworkUtils.isWifiConnected(mContext) && !mobileDataWarned) {
                                mobileDataWarned = true
                                MtaHelper.onEvent("发表问题", "上传图片-移动网络提示", viewModel.communityName)
                                DialogUtils.showAlertDialog(mContext, "警告", "当前使用移动网络，上传图片会消耗手机流量", "我知道了", "", object : DialogUtils.ConfirmListener {
                                    override fun onConfirm() {
                                        selectPic(mContext as Activity)
                                    }
                                }, null)
                            } else {
                                selectPic(mContext as Activity)
                            }
                        }
                    }
                }
            }
            holder.delete.setOnClickListener {
                // The path is read using the position captured at bind time. The shown list
                // changes only when setPicPaths is called again.
                viewModel.removePic(picPaths[position])
            }
        }
    }

    private fun selectPic(activity: Activity) {
        // The picker builder chain runs only inside the permission callback.
        PermissionHelper.checkStoragePermissionBeforeAction(activity, object : EmptyCallback {
            override fun onCallback() {
                Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .a(true)
                        .b(true)
                        .addFilter(GhMatisseFilter())
                        .a(10)
                        .b(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(PicassoEngine())
                        .c(1)
            }
        })
    }

    // While below the limit of 30 pictures, one extra slot at the end shows the add button
    override fun getItemCount(): Int {
        return if (picPaths.size >= 30) picPaths.size else picPaths.size + 1
    }

    /**
     * Copies the given list so later changes to the caller's list do not alter the adapter, then
     * redraws every item.
     */
    fun setPicPaths(picPath: List<String>) {
        picPaths = ArrayList(picPath)
        notifyDataSetChanged()
    }
}
