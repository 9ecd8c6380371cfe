/*
 * Shows the ViewModel's previews as thumbnails and tracks which one is selected. Tapping a
 * thumbnail posts its preview to the ViewModel's currentPreview, which the fragment observes to
 * refresh the crop view, then redraws the old and new selections. The first and last items get
 * rounded corners and negative margins so the strip reads as one piece.
 */
package com.gh.gamecenter.video.poster.video

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBinding
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.squareup.picasso.Picasso

class VideoPosterReviewAdapter(context: Context, val viewModel: VideoPosterViewModel) : BaseRecyclerAdapter<VideoPosterReviewItemViewHolder>(context) {

    private var dataList: List<VideoPosterViewModel.VideoPreview> = arrayListOf()

    /**
     * Maps adapter position to selected state. When a new item is selected, the old entries are
     * set to false rather than removed.
     */
    private val selectionMap = HashMap<Int, Boolean>()

    init {
        // Position 0 starts selected, matching the ViewModel posting its first preview as current.
        selectionMap[0] = true
    }

    override fun onBindViewHolder(holder: VideoPosterReviewItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoPosterReviewItemViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun setData(listData: List<VideoPosterViewModel.VideoPreview>) {
        // The copy keeps the adapter's list stable while the ViewModel keeps adding frames to the
        // list it posted.
        dataList = listData.toMutableList()
        notifyDataSetChanged()
    }

    fun createItemViewHolder(parent: ViewGroup, i: Int): VideoPosterReviewItemViewHolder {
        val binding = VideoPosterPreviewItemBinding.bind(mLayoutInflater.inflate(R.layout.video_poster_preview_item, parent, false))
        return VideoPosterReviewItemViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    fun bindItem(holder: VideoPosterReviewItemViewHolder, position: Int) {
        val data = dataList[position]
        if (data.frame != null) {
            holder.binding.previewImage.setImageBitmap(data.frame)
        } else if (data.url != null) {
            Picasso.with(mContext).load(Uri.parse(data.url)).into(holder.binding.previewImage)
        }
        holder.binding.previewImage.setOnClickListener {
            viewModel.currentPreview.postValue(data)
            selectionMap[position] = true
            // Every other entry that is still true is set false and rebound, so at most one
            // thumbnail shows the border.
            selectionMap.entries.forEach {
                if (it.value && it.key != position) {
                    selectionMap[it.key] = false
                    notifyItemChanged(it.key)
                }
            }
            notifyItemChanged(position)
        }

        // A selected item uses a 3dp radius; otherwise only the first and last positions are
        // rounded, at 4dp.
        holder.binding.previewContainer.radius = if (selectionMap[position] == true) dpToPx(3f).toFloat()
        else if (position == 0 || position == itemCount - 1) dpToPx(4f).toFloat() else 0f
        holder.binding.previewBorder.visibility = if (selectionMap[position] == true) View.VISIBLE else View.GONE

        val params = holder.binding.previewContainer.layoutParams as ConstraintLayout.LayoutParams
        if (position == 0) {
            // With ten items, position 0 gets a -4dp right margin and position 9 a -4dp left
            // margin, which pulls the ends into their neighbours. Middle items are reset to 0
            // because holders are reused.
            params.rightMargin = dpToPx(-4f)
            params.leftMargin = 0
        } else if (position == itemCount - 1) {
            params.leftMargin = dpToPx(-4f)
            params.rightMargin = 0
        } else {
            params.rightMargin = 0
            params.leftMargin = 0
        }
        holder.binding.previewContainer.layoutParams = params
    }
}
