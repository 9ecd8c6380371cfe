/*
 * Shows a dialog listing users in a RecyclerView, where tapping a row opens that user's home page.
 * The caller sets title, path and users on the instance before calling show. onViewCreated then
 * reads them once to fill the title and build AskFollowMoreAdapter. The dialog's container is
 * sized to 80% of the screen width and closes on an outside touch.
 */
package com.gh.gamecenter.qa.follow

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.databinding.ItemAskFollowMoreBinding
import com.gh.gamecenter.entity.UserEntity
import com.ghyx.game.R

class AskFollowMoreDialog : BaseDialogFragment() {

    /**
     * These fields are read only in onViewCreated, so a change made after the view exists is not
     * shown.
     */
    var title = ""
    var path = ""
    var users = ArrayList<UserEntity>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_ask_follow_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        val container = view.findViewById<LinearLayout>(com.ghyx.game.R.id.container)
        val layoutParams = container.layoutParams
        // For example, a 1080 px wide display gives a container width of 864 px.
        layoutParams.width = (getScreenWidth(requireActivity()) * .8).toInt()
        container.layoutParams = layoutParams
        val titleText = view.findViewById<TextView>(com.ghyx.game.R.id.tv_title)
        titleText.text = title
        val recyclerView = view.findViewById<RecyclerView>(com.ghyx.game.R.id.recyclerview)
        recyclerView.adapter = AskFollowMoreAdapter(requireContext(), users, path)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        // Reads the display size into the Point and returns only its x value.
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x
    }

    /**
     * The list is used as given, without a copy. The context must be an Activity, because
     * onCreateViewHolder casts it to take its layoutInflater.
     */
    class AskFollowMoreAdapter(
            var context: Context,
            var list: ArrayList<UserEntity>,
            var path: String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(DataBindingUtil.inflate(
                    (context as Activity).layoutInflater, R.layout.item_ask_follow_more,
                    parent, false
            ))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).binding.user = list[position]
            holder.binding.root.setOnClickListener {
                // The user is read from list at tap time with the position captured when the row
                // was bound.
                DirectUtils.openUserHome(context, list[position].id, "问答-关注", path)
            }
        }

        class ItemViewHolder(var binding: ItemAskFollowMoreBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
