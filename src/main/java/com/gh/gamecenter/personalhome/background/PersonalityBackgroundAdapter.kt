/*
 * Shows background images in a RecyclerView list that only grows through addEntities. Each row
 * shows the image and its name. A check border and a check icon appear when the row's id matches
 * the background in the current user's info. Tapping a row passes its entity to the view model's
 * downLoadImage.
 */
package com.gh.gamecenter.personalhome.background

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.ImageUtils
import com.gh.common.util.visibleIf
import com.gh.gamecenter.databinding.AvatarBackgroundItemBinding
import com.gh.gamecenter.entity.BackgroundImageEntity
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class PersonalityBackgroundAdapter(context: Context, val mViewModel: PersonalityBackgroundViewModel) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    private val mEntityList = ArrayList<BackgroundImageEntity>()

    /**
     * Duplicates are kept: adding the same list twice shows each image twice. Every row is
     * redrawn, not just the new ones.
     */
    fun addEntities(datas: ArrayList<BackgroundImageEntity>) {
        mEntityList.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarBackgroundItemBinding.bind(mLayoutInflater.inflate(R.layout.avatar_background_item, parent, false))
        return PendantBackgroundViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PendantBackgroundViewHolder) {
            val backgroundImage = mEntityList[position]
            ImageUtils.display(holder.binding.image, backgroundImage.url)

            holder.binding.nameTv.text = backgroundImage.name
            // The match is checked only at bind time, so after the user's background changes the
            // marks move only once rows are bound again, for example after notifyDataSetChanged.
            holder.binding.checkBorderView.visibleIf(UserManager.getInstance().getUserInfo()?.background?.id == backgroundImage.id)
            holder.binding.checkIv.visibleIf(UserManager.getInstance().getUserInfo()?.background?.id == backgroundImage.id)
            holder.itemView.setOnClickListener { mViewModel.downLoadImage(mContext, backgroundImage) }
        }
    }

    class PendantBackgroundViewHolder(val binding: AvatarBackgroundItemBinding) : BaseRecyclerViewHolder<String>(binding.root)
}
