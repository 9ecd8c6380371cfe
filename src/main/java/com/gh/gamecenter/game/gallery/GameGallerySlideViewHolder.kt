/*
 * Shows a subject's games as three horizontally scrolling rows inside one container. bind stores
 * the subject, exposure source and callback in holder fields, splits the games into three lists
 * and gives each row its own adapter. The inner adapters read those same fields while binding
 * items, so bind must run before any row is laid out. Each bound item reports an exposure event
 * through the callback and keeps that event on its game so a later icon click can pass it on.
 * resumeAutoScroll and pauseAutoScroll forward to the container.
 */
package com.gh.gamecenter.game.gallery

import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameGallerySlideItemBinding
import com.gh.gamecenter.databinding.ItemWithinGameGallerySlideBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class GameGallerySlideViewHolder(private val binding: GameGallerySlideItemBinding): BaseRecyclerViewHolder<Any>(binding.root) {

    private var entrance: SubjectEntity? = null
    private var subject: String = ""
    private var exposureClosure: ((ExposureEvent) -> Unit)? = null
    private var exposureSource: ExposureSource? = null
    /**
     * Holds the three row views, in the same order as the lists from getDividedGameList.
     */
    private var recyclerViews: ArrayList<RecyclerView>? = null

    fun bind(
        subjectEntity: SubjectEntity,
        basicExposureSource: ExposureSource,
        entrance: String,
        exposureClosure: (ExposureEvent) -> Unit,
    ) {
        // A subject without game data leaves the holder exactly as it was.
        if (subjectEntity.data == null) {
            return
        }

        // Scrolling resumes before the equality check, so rebinding the same subject still
        // restarts the container.
        resumeAutoScroll()

        // For the same subject as the last bind, the rows and their adapters are kept as they are.
        if (subjectEntity == this.entrance) return

        this.subject = entrance
        this.exposureClosure = exposureClosure
        this.exposureSource = basicExposureSource
        this.entrance = subjectEntity

        recyclerViews = arrayListOf(
            binding.firstRecyclerView,
            binding.secondRecyclerView,
            binding.thirdRecyclerView
        )

        recyclerViews!!.withIndex().forEach { (index, view) ->
            view.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            // The split is redone for each row, and the index picks that row's list.
            val gameList = getDividedGameList()[index]
            view.adapter = GameGallerySlideAdapter(binding.root.context, gameList)
        }

        binding.container.resumeScrolling()
        // The context must be a ComponentActivity, whose lifecycle is handed to the container.
        binding.container.setLifeCycleOwner((binding.root.context as ComponentActivity).lifecycle)
    }

    // Splits the subject's games into three rows, one per recycler view
    private fun getDividedGameList(): ArrayList<ArrayList<GameEntity>> {
        val result = ArrayList<ArrayList<GameEntity>>()

        val firstDivideSize = 3
        // For example, 10 games give count 3, so the rows get indices 0-2, 3-5 and 6-9 (3, 3 and 4
        // games). Any remainder lands in the third row. Fewer than 3 games give count 0, which
        // leaves the first two rows empty.
        val count = entrance!!.data!!.size / firstDivideSize

        result.add(ArrayList(entrance!!.data!!.subList(0, count)))
        result.add(ArrayList(entrance!!.data!!.subList(count, count * 2)))
        result.add(ArrayList(entrance!!.data!!.subList((count * 2), entrance!!.data!!.size)))

        return result
    }

    inner class GameGallerySlideAdapter(context: Context, private val gameList: ArrayList<GameEntity>): BaseRecyclerAdapter<GameGallerySlideAdapter.GameGallerySlideItemViewHolder>(context) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): GameGallerySlideItemViewHolder {
            val binding = DataBindingUtil.inflate<ItemWithinGameGallerySlideBinding>(mLayoutInflater, R.layout.item_within_game_gallery_slide, parent, false)
            return GameGallerySlideItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GameGallerySlideItemViewHolder, position: Int) {
            // Wraps the position so a row repeats its games endlessly; an empty row has no items,
            // so it is never bound.
            val gameEntity = gameList[position % gameList.size]

            // The holder's basic source comes first, followed by a source built from the subject
            // name.
            val exposureSourceList = listOf(
                exposureSource!!,
                ExposureSource("专题", "${entrance?.name}-图集滚动")
            )

            val exposureEvent = ExposureEvent.createEvent(gameEntity, exposureSourceList)
            // This runs on every bind, so a game that scrolls back into view is reported again.
            exposureClosure?.invoke(exposureEvent)
            holder.bind(gameEntity)

            // The click listener reads this field only when tapped, so setting it after
            // holder.bind still reaches the detail screen.
            gameEntity.exposureEvent = exposureEvent
        }

        override fun getItemCount(): Int {
            // Reports an effectively endless row so horizontal scrolling never reaches an end;
            // an empty row reports no items.
            return if (gameList.isEmpty()) 0 else Int.MAX_VALUE
        }

        inner class GameGallerySlideItemViewHolder(val binding: ItemWithinGameGallerySlideBinding): BaseRecyclerViewHolder<Any>(binding.root) {

            fun bind(gameEntity: GameEntity) {
                binding.gameEntity = gameEntity

                binding.gameIcon.setOnClickListener {
                    // subject holds the entrance string passed to the outer bind.
                    GameDetailActivity.startWithIdEvent(binding.root.context, gameEntity.id, subject, gameEntity.exposureEvent)
                }
            }
        }
    }

    fun resumeAutoScroll() {
        binding.container.resumeScrolling()
    }

    fun pauseAutoScroll() {
        binding.container.pauseScrolling()

    }
}
