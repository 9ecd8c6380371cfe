/*
 * Shows a subject's games in three horizontal rows inside a container whose scrolling is paused
 * and resumed from outside. bind splits the game list into thirds and gives each row its own
 * adapter. Each adapter reports an effectively endless item count and wraps positions back onto
 * its games, so a row never runs out. Every bound item builds an exposure event from the sources
 * given to bind and passes it to the stored closure, so bind must run before any row binds items.
 */
package com.gh.gamecenter.subject.gallery

import android.content.Context
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.ItemWithinGameGallerySlideBinding
import com.gh.gamecenter.databinding.GameGallerySlideItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class SubjectGalleryHolder(private val binding: GameGallerySlideItemBinding) : BaseViewHolder<Any>(binding.root) {

    var subject: SubjectEntity? = null

    private var recyclerViews: ArrayList<RecyclerView>? = null

    var exposureClosure: ((ExposureEvent) -> Unit)? = null
    var exposureSources: List<ExposureSource>? = null

    var entrance: String = ""

    // Splits the subject's games into three rows, one per recycler view
    private fun getDividedGameList():ArrayList<ArrayList<GameEntity>> {
        // Each of the first two rows gets size/3 games and the last row takes the remainder: 10
        // games give rows 0..3, 3..6 and 6..10. With fewer than 3 games the first two rows are
        // empty and the third gets everything.
        val list = arrayListOf<ArrayList<GameEntity>>()
        subject!!.data!!.run {
            val size = this.size / 3
            list.add(ArrayList(this.subList(0, size)))
            list.add(ArrayList(this.subList(size, 2 * size)))
            list.add(ArrayList(this.subList(2 * size, this.size)))
        }
        return list
    }

    fun bind(subjectEntity: SubjectEntity, basicExposureSource: List<ExposureSource>, entrance: String, exposureClosure: (ExposureEvent) -> Unit) {
        // Returns early because the split below dereferences data with !!.
        if (subjectEntity.data == null) return

        // Scrolling resumes on every call, but an equal subject skips the rebuild, so the existing
        // adapters and scroll positions stay in place.
        resume()
        if (subjectEntity == this.subject) return

        this.entrance = entrance

        this.exposureClosure = exposureClosure
        this.exposureSources = basicExposureSource

        subject = subjectEntity
        // The order of the rows matches the index used into the split list below.
        recyclerViews = arrayListOf(binding.firstRecyclerView, binding.secondRecyclerView, binding.thirdRecyclerView)
        recyclerViews!!.forEachIndexed { index, recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            // The split is recomputed for each row, and only the row matching index is used.
            recyclerView.adapter = GalleryAdapter(binding.root.context, getDividedGameList()[index])
            recyclerView.isNestedScrollingEnabled = false
        }

        binding.container.resumeScrolling()

        binding.container.setLifeCycleOwner(
            (binding.root.context as ComponentActivity).lifecycle
        )
    }

    fun pause() {
        binding.container.pauseScrolling()
    }

    fun resume() {
        binding.container.resumeScrolling()
    }

    inner class GalleryAdapter(context: Context,private val gameList: ArrayList<GameEntity>) : BaseRecyclerAdapter<GalleryAdapter.GalleryItemHolder>(context) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemHolder {
            val binding = DataBindingUtil.inflate<ItemWithinGameGallerySlideBinding>(mLayoutInflater, R.layout.item_within_game_gallery_slide, parent, false)
            return GalleryItemHolder(binding)
        }

        override fun onBindViewHolder(holder: GalleryItemHolder, position: Int) {
            // The modulo maps the endless position onto the real list: with 7 games, position 15
            // shows game 1.
            val gameEntity = gameList[position % gameList.size]
            // exposureSources is read with !!, so bind must have set it before any row is laid
            // out.
            val exposureEvent = ExposureEvent.createEventWithSourceConcat(
                gameEntity = gameEntity,
                basicSource = exposureSources!!,
                source = listOf(
                    ExposureSource(
                        k = "专题",
                        v = "${subject?.name}-图集滚动"
                    )
                )
            )
            exposureClosure?.invoke(exposureEvent)
            holder.bind(gameEntity)
            // The event is stored on the entity so the click listener, which reads it only at
            // click time, can hand it to the detail page.
            gameEntity.exposureEvent = exposureEvent
        }

        // Effectively endless so the row can keep scrolling
        override fun getItemCount(): Int {
            // Returning 0 for an empty row also keeps onBindViewHolder from taking a modulo by
            // zero.
            return if (gameList.isEmpty()) 0 else Int.MAX_VALUE
        }

        inner class GalleryItemHolder(val binding: ItemWithinGameGallerySlideBinding) : BaseViewHolder<Any>(binding.root) {
            fun bind(gameEntity: GameEntity) {
                binding.setGameEntity(gameEntity)
                binding.gameIcon.setOnClickListener {
                    // entrance is read from the outer holder when the click happens, so it
                    // reflects the latest bind.
                    GameDetailActivity.startWithIdEvent(binding.root.context, gameEntity.id, entrance, gameEntity.exposureEvent)
                }
            }
        }
    }
}
