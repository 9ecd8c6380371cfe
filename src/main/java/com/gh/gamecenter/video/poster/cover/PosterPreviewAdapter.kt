/*
 * Binds video frames to preview thumbnails and tracks which thumbnail is selected. setListData
 * stores a copy of the frames and redraws everything. onBindViewHolder shows each frame's bitmap,
 * or loads its URL with Picasso, then styles corners, border and margins from the position and the
 * selection. A tap writes the frame to the view model's firstFrame, marks its position in
 * selectedMap, and clears and redraws every other selected position. selectedMap is keyed by
 * position and starts with position 0 selected; setListData never resets it.
 */
package com.gh.gamecenter.video.poster.cover

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBinding
import com.ghyx.game.R
import com.squareup.picasso.Picasso
import com.fenvifen.adapter.BaseRecyclerAdapter

class PosterPreviewAdapter(context: Context, val viewModel: VideoPosterViewModel)
    : BaseRecyclerAdapter<VideoFrameViewHolder>(context) {

    /**
     * Holds the copy made in setListData, so later changes to the caller's list only show up after
     * another call.
     */
    private var listData: List<VideoPosterViewModel.VideoFrame> = ArrayList()
    /**
     * A position missing from the map counts as unselected; deselected entries are set to false,
     * not removed.
     */
    val selectedMap = HashMap<Int, Boolean>()

    init {
        // 第一帧图片默认选中效果
        selectedMap[0] = true
    }

    override fun onBindViewHolder(holder: VideoFrameViewHolder, position: Int) {
        val dataItem = listData[position]
        // Looked up by id, so the code does not depend on the binding's field names.
        val root = holder.binding.root
        val posterImage = root.findViewById<ImageView>(R.id.preview)
        val previewContainer = root.findViewById<CardView>(R.id.preview_container)
        val previewBorder = root.findViewById<View>(R.id.preview_border)

        // 每次绑定数据都重新设置图片
        if (dataItem.bitmap != null) {
            // A bitmap takes precedence over a URL; when both are null, a recycled holder keeps
            // its previous image.
            posterImage.setImageBitmap(dataItem.bitmap) //本地图片
        } else if (dataItem.url != null) {
            Picasso.with(mContext).load(Uri.parse(dataItem.url)).into(posterImage) //网络图片
        }

        posterImage.setOnClickListener {
            viewModel.firstFrame.value = dataItem // 赋值当前选中图片
            selectedMap[position] = true

            // 取消除自己以外其他位置的选中效果
            selectedMap.forEach { entry ->
                if (entry.value && entry.key != position) {
                    selectedMap[entry.key] = false
                    // Changing the value of an existing key leaves the map's structure intact, so
                    // the forEach keeps going. Example: with 0 selected, tapping 3 sets 3 true,
                    // sets 0 false and refreshes both.
                    notifyItemChanged(entry.key)
                }
            }
            notifyItemChanged(position)
        }



        val radiusPxValue = when {
            // Selection is checked first, so a selected end item gets 3dp rather than 4dp. Example
            // with 5 items: a selected position 2 gets 3dp, unselected 0 or 4 get 4dp, and the
            // rest get 0.
            selectedMap[position] == true -> dpToPxFromApp(3F) // 被选中时强制设置圆角
            position == 0 || position == itemCount - 1 -> dpToPxFromApp(4F) // 第一个item和最后一个item有圆角
            else -> 0 // 其他情况圆角为0
        }

        previewContainer.radius = radiusPxValue.toFloat()
        previewBorder.visibility = if (selectedMap[position] == true) View.VISIBLE else View.GONE

        // 相差之间的间距
        val params = previewContainer.layoutParams as ConstraintLayout.LayoutParams
        // With a single item, position 0 also equals itemCount - 1, but the 0 branch matches first
        // and gives it the -4dp right margin.
        when (position) {
            0 -> { // 左边距设为0，右边距向外扩张4dp
                params.rightMargin = dpToPxFromApp(-4F)
                params.leftMargin = 0
            }

            itemCount - 1 -> { // 右边距设为0，左边距向外扩张4dp
                params.leftMargin = dpToPxFromApp(-4F)
                params.rightMargin = 0
            }

            else -> {
                params.rightMargin = 0
                params.leftMargin = 0
            }
        }
        // Reassigning layoutParams requests a new layout, so the margins also reset correctly on
        // recycled holders.
        previewContainer.layoutParams = params
    }


    override fun getItemCount() = listData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFrameViewHolder {
        val binding = VideoPosterPreviewItemBinding.bind(mLayoutInflater.inflate(R.layout.video_poster_preview_item, parent, false))
        return VideoFrameViewHolder(binding)
    }

    fun setListData(listData: List<VideoPosterViewModel.VideoFrame>) {
        this.listData = listData.toList()
        notifyDataSetChanged()
    }


}
