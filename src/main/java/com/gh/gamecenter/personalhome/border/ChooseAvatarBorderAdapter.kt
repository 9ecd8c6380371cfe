/*
 * Shows the avatar borders as rows with an image and a name, and marks at most one of them as
 * selected by matching ids. The selection starts as the logged-in user's current border. Each tap
 * selects, switches or clears it, and every change is reported through clickCallback with a flag
 * that says whether the tapped item is now selected. updateData replaces the whole list and
 * redraws every row. The first time the row matching the user's current border is bound, the
 * callback fires once, so the owner learns the starting selection.
 */
package com.gh.gamecenter.personalhome.border

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.ImageUtils
import com.gh.common.util.goneIf
import com.gh.common.util.visibleIf
import com.gh.gamecenter.databinding.AvatarItemBinding
import com.gh.gamecenter.entity.AvatarBorderEntity
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class ChooseAvatarBorderAdapter(context: Context,
                                val clickCallback: (entity: AvatarBorderEntity, isSelect: Boolean) -> Unit)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Owned by the adapter and refilled only by updateData; getItemCount and onBindViewHolder read
     * from it.
     */
    private var entityList: ArrayList<AvatarBorderEntity> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AvatarItemBinding.bind((mLayoutInflater.inflate(R.layout.avatar_item, parent, false)))

        return PendantBackgroundViewHolder(binding)
    }

    class PendantBackgroundViewHolder(val binding: AvatarItemBinding) : BaseRecyclerViewHolder<String>(binding.root)

    override fun getItemCount(): Int {
        return entityList.size
    }

    /**
     * Clears and then copies the given entries into the adapter's own list, so later changes to
     * the caller's list do not affect the rows. An empty list leaves zero rows.
     */
    fun updateData(updateData: List<AvatarBorderEntity>) {
        entityList.clear()
        entityList.addAll(updateData)
        notifyDataSetChanged()
    }

    private var userIconBorder = UserManager.getInstance().userInfo?.iconBorder

    /**
     * Compared only by id, never by object identity; null means no row shows a check.
     */
    var selectedBorder: AvatarBorderEntity? = userIconBorder
    /**
     * Stays true for good if the user has no border or no row carries that border's id.
     */
    private var initialSelectPending: Boolean = true // 初始自动回调

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PendantBackgroundViewHolder) {
            val item = entityList[position]

            ImageUtils.display(holder.binding.imageSdv, item.url)
            holder.binding.nameTv.text = item.name

            val userInfoIconBorder = UserManager.getInstance().userInfo?.iconBorder
            // The check mark and the frame both follow the id match, so a rebind after
            // notifyDataSetChanged moves them to the new selection.
            holder.binding.checkIv.visibleIf(selectedBorder?.id == item.id)
            holder.binding.checkBorderView.visibleIf(selectedBorder?.id == item.id)

            // Example: the user's border id is 5; binding the row whose item id is 5 calls
            // clickCallback(item, true) once, and the flag then blocks any repeat on later
            // rebinds.
            if (initialSelectPending && userInfoIconBorder?.id == item.id) {
                clickCallback(item, true)
                initialSelectPending = false // 标记初始回调已执行
            }

            // There are three cases: with nothing selected, the tapped item is selected; tapping
            // the selected id reports false and clears it; tapping another id reports true and
            // switches to it.
            holder.itemView.setOnClickListener {
                if (selectedBorder == null) {
                    selectedBorder = item
                    clickCallback(item, true)
                } else {
                    if (selectedBorder?.id == item.id) {
                        clickCallback(item, false)
                        selectedBorder = null
                    } else {
                        clickCallback(item, true)
                        selectedBorder = item
                    }
                }

                holder.binding.checkIv.goneIf(selectedBorder?.id != item.id)
                holder.binding.checkBorderView.goneIf(selectedBorder?.id != item.id)

                // A full redraw is needed so that the previously selected row loses its check; the
                // two lines above only update the tapped row.
                notifyDataSetChanged()
            }
        }
    }

}
