/*
 * Shows a gallery for one game that holds either videos or screenshots, never both: a non-null
 * video list alone decides the item count and every row's type, otherwise the screenshot list
 * does. onCreateViewHolder builds a data-bound video holder or a plain screenshot holder from that
 * type. onBindViewHolder fills the holder, attaches click handling that tracks the event and opens
 * the image viewer or video detail page, then sets edge margins by position. Screenshot holders
 * get a ScreenshotLoadingCallback that resizes the image view once its picture has loaded.
 */
package com.gh.gamecenter.gamedetail.desc

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.gh.base.BaseViewHolder
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setDebouncedClickListener
import com.gh.common.util.trackPageView
import com.gh.common.view.WrapContentDraweeView
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.GalleryVideoItemBinding
import com.gh.gamecenter.entity.GameDetailEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R

class GameGalleryAdapter(val context: Context, private val videos: ArrayList<GameDetailEntity.Video>?, private val screenshots: ArrayList<String>?, val mGame: GameEntity, private val mEntrance: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used only as view-type ids compared in onCreateViewHolder, so they must differ from each
     * other and from the 0 fallback type.
     */
    private val VIDEO = 224
    private val SCREENSHOT = 223
    /**
     * The cast requires the adapter's context to be an Activity; any other Context throws
     * ClassCastException at construction.
     */
    private var inflater: LayoutInflater = (context as Activity).layoutInflater

    override fun getItemCount(): Int {
        // Videos take precedence: a non-null video list, even an empty one, gives the count and
        // the screenshots are ignored; with both lists null the count is 0.
        return videos?.size ?: screenshots?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, matching the list chosen in getItemCount; the 0 type
        // cannot reach onCreateViewHolder while items exist, because it needs both lists null and
        // the count is then 0.
        return when {
            videos != null -> VIDEO
            screenshots != null -> SCREENSHOT
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameGalleryViewHolder -> {
                // Tags the view with 260dp in pixels under the width_placeholder key before the
                // image load starts.
                holder.screenshotIv.setTag(R.dimen.width_placeholder, dpToPxFromApp(260f))
                ImageUtils.loadImage(holder.screenshotIv, screenshots?.get(position))
                // Once the picture loads, the callback resizes the view to the image's aspect
                // ratio.
                holder.screenshotIv.setLoadingCallback(ScreenshotLoadingCallback(holder))
                holder.itemView.setDebouncedClickListener {
                    trackPageView(context, "游戏介绍", "游戏详情")
                    TrackUtils2.trackEvent("游戏详情_新", "点击游戏截图", mGame.name)
                    // adapterPosition is read at click time rather than captured at bind time, so
                    // the viewer opens on the item's current position; a null screenshot list is
                    // passed as an empty one.
                    val intent = ImageViewerActivity.createFromView(context, screenshots ?: ArrayList(), holder.adapterPosition, holder.itemView, mEntrance)
                    context.startActivity(intent)
                }
            }
            is VideoViewHolder -> {
                val item = videos?.get(position)
                ImageUtils.loadImage(holder.binding.screenshotItemIv, videos!![position].poster)
                holder.binding.usernameTv.text = item?.user?.name
                holder.binding.videoTitleTv.text = item?.title
                holder.binding.voteCountTv.text = item?.vote.toString()
                holder.binding.screenshotItemIv.setOnClickListener {
                    TrackUtils2.trackEvent("游戏详情_新",
                            "点击视频", "${mGame.name}+${item?.title}")

                    // A missing item yields an empty video id rather than null.
                    val videoId = item?.videoId ?: ""
                    AppRouter.openVideoDetail(context, videoId,
                            VideoDetailContainerViewModel.Location.GAME_DETAIL.value, false, mGame.id,
                            mEntrance, "游戏详情")


                }
            }
        }

        // The first item gets 20dp on the left and the others 8dp; only the last gets 20dp on the
        // right. With three items the left/right margins are 20/0, 8/0 and 8/20; a single item
        // gets 20/20.
        val lp = holder.itemView.layoutParams as RecyclerView.LayoutParams
        lp.leftMargin = if(position == 0){
             DensityUtils.dpToPx(20f)
        }else{
             DensityUtils.dpToPx(8f)
        }

        lp.rightMargin = if(position == (itemCount - 1)){
             DensityUtils.dpToPx(20f)
        }else{
             DensityUtils.dpToPx(0f)
        }
        holder.itemView.layoutParams = lp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SCREENSHOT -> {
                val view = inflater.inflate(R.layout.gamedetail_screenshot_item, parent, false)
                GameGalleryViewHolder(view)
            }
            VIDEO -> {
                val binding = DataBindingUtil.inflate<GalleryVideoItemBinding>(inflater, R.layout.gallery_video_item, parent, false)
                VideoViewHolder(binding)
            }
            else -> {
                // Reached only for a view type other than the two ids above.
                throw NullPointerException()
            }
        }
    }

    class GameGalleryViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        // No view binder is generated for this holder, so the view is looked up directly.
        val screenshotIv: WrapContentDraweeView = itemView.findViewById(R.id.screenshot_item_iv)
    }

    class VideoViewHolder(val binding: GalleryVideoItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Resizes a screenshot view after its image loads, so its width follows the image's aspect
     * ratio at the laid-out height.
     */
    private class ScreenshotLoadingCallback(private val holder: RecyclerView.ViewHolder) : WrapContentDraweeView.LoadingCallback {

        override fun loaded() {
            (holder as GameGalleryViewHolder).screenshotIv.post {
                val iv = holder.screenshotIv
                val lp = iv.layoutParams
                lp.height = iv.height
                lp.width = (iv.height * iv.aspectRatio).toInt()
                iv.layoutParams = lp
                // Asks the row to lay out again with the new width.
                holder.itemView.requestLayout()
            }
        }
    }
}
