/*
 * Shows a vertical list of function groups, each row holding a title and a nested four-column grid
 * of that group's addons. updateGroups replaces the backing list, turns off the remind flag on
 * addons already marked as read, and refreshes every row. onBindViewHolder then reuses each row's
 * inner PersonalFunctionAdapter rather than building a new one.
 */
package com.gh.gamecenter.personal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.PreferenceUtils
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.gamecenter.entity.FunctionalGroupEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class PersonalFunctionGroupAdapter(private val context: Context) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Backing list for the rows, replaced wholesale by updateGroups.
     */
    val functionalGroups = ArrayList<FunctionalGroupEntity>()

    fun updateGroups(datas: ArrayList<FunctionalGroupEntity>) {
        functionalGroups.clear()
        functionalGroups.addAll(datas)

        // Holds the ids of addons already opened; an addon with remind set whose id is in this set
        // gets remind turned off, so it shows no reminder even when the incoming data asks for
        // one.
        val read = PreferenceUtils.getStringSet("addons_funcs_have_read") as HashSet<String>

        functionalGroups.forEach {
            it.addons.forEach { addonEntity ->
                if (addonEntity.remind && read.contains(addonEntity.id)) {
                    addonEntity.remind = false
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return functionalGroups.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_personal_fun_group, parent, false)
        ) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = functionalGroups[position]

        val name = holder.itemView.findViewById<TextView>(R.id.tv_group_name)
        val rv = holder.itemView.findViewById<RecyclerView>(R.id.funcRv)

        name.text = entity.name

        // Rows are recycled, so the inner adapter is created only on the first bind of this
        // RecyclerView and is later handed the new group through updateEntity.
        if (rv.adapter == null) {
            rv.adapter = PersonalFunctionAdapter(rv.context, entity.name, entity.addons)
        } else {
            val adapter = rv.adapter as PersonalFunctionAdapter
            adapter.updateEntity(entity)
        }

        rv.layoutManager = GridLayoutManager(rv.context, 4)

        rv.isNestedScrollingEnabled = false

        // Each bind would otherwise add another decoration, so one is added only while the nested
        // list has none.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                GridSpacingItemColorDecoration(
                    rv.context,
                    0,
                    32,
                    R.color.white
                )
            )
        }
    }
}
