/*
 * Shows a list of functional groups, each as a name above a nested four-column grid of its addons.
 * updateEntities replaces the list, turns off the remind flag on addons whose id is in the stored
 * read-id set, and redraws every row. onBindViewHolder then fills each row, keeping one inner
 * PersonalFunctionAdapter per row view.
 */
package com.gh.gamecenter.personal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.SpUtils
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.gamecenter.entity.FunctionalGroupEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class FunctionalGroupAdapter(
    private val context: Context
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    val entityList = ArrayList<FunctionalGroupEntity>()

    fun updateEntities(datas: ArrayList<FunctionalGroupEntity>) {
        // Clearing first makes each call replace the list rather than append to it, so repeated
        // updates don't duplicate groups.
        entityList.clear()
        entityList.addAll(datas)
        // Functions the user has already opened no longer show the remind badge
        val readIds = SpUtils.getStringSet2("addons_funcs_have_read") as HashSet<String>
        entityList.forEach {
            it.addons.forEach { addon ->
                if (addon.remind && readIds.contains(addon.id)) {
                    // This changes the entity objects passed in by the caller, since entityList
                    // holds the same instances.
                    addon.remind = false
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return entityList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_new_personal_fun_group, parent, false)
        ) {
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = entityList[position]
        val groupName = holder.itemView.findViewById<TextView>(R.id.tv_group_name)
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.funcRv)
        groupName.text = entity.name
        // Recycled rows already have an inner adapter, so it is given the new group instead of
        // being rebuilt.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = PersonalFunctionAdapter(recyclerView.context, entity.name, entity.addons)
        } else {
            (recyclerView.adapter as PersonalFunctionAdapter).updateEntity(entity)
        }

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.isNestedScrollingEnabled = false
        // Spacing decorations stack, so one is added only the first time this inner RecyclerView
        // is bound.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                GridSpacingItemColorDecoration(recyclerView.context, 0, 32, R.color.white)
            )
        }
    }
}
