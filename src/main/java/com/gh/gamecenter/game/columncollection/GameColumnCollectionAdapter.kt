/*
 * Supplies a horizontal list of clickable images, one per entry in a subject's data list. Each
 * bound image forwards its position and entity to the click closure passed in. The subject can be
 * replaced later through setSubjectEntity, and the caller then calls notifyDataSetChanged, as
 * GameColumnCollectionViewHolder does.
 */
package com.gh.gamecenter.game.columncollection

import android.content.Context
import android.view.ViewGroup
import com.gh.common.util.ImageUtils
import com.gh.gamecenter.adapter.viewholder.GameColumnCollectionItemViewHolder
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class GameColumnCollectionAdapter(context: Context,
                                  private var mSubjectEntity: SubjectEntity,
                                  private val mClickClosure: (Int, GameEntity) -> Unit) : BaseRecyclerAdapter<GameColumnCollectionItemViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameColumnCollectionItemViewHolder {
        val view = mLayoutInflater.inflate(R.layout.game_column_collection_item, parent, false)
        return GameColumnCollectionItemViewHolder(GameColumnCollectionItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: GameColumnCollectionItemViewHolder, position: Int) {
        // Positions map straight to indices in data, and !! throws if data is null.
        val entity = mSubjectEntity.data!![position]
        ImageUtils.display(holder.binding.draweeView, entity.image)
        // The listener captures this bind's position and entity, so a rebind replaces it with the
        // current item.
        holder.binding.draweeView.setOnClickListener {
            mClickClosure(position, entity)
        }
    }

    override fun getItemCount(): Int {
        // The count is taken from data on every call, so it follows whichever subject is set now,
        // and a null data list throws.
        return mSubjectEntity.data!!.size
    }

    fun setSubjectEntity(subjectEntity: SubjectEntity) {
        // The subject is replaced only when it differs by equals, and the change does not notify
        // the list by itself.
        if (subjectEntity != mSubjectEntity) {
            mSubjectEntity = subjectEntity
        }
    }
}
