/*
 * Lists upcoming server openings for a game, one time and name per row, and shows at most the
 * first ten entries of the list it is given. For each bound row it waits for the layout pass and
 * then measures the name text at its natural width. It compares that width with the width the view
 * actually got and chooses scrolling, left-aligned text or right-aligned text.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.TimeUtils
import com.gh.gamecenter.databinding.ItemGameDetailLatestServiceBinding
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.ghyx.game.R

class GameLatestServiceAdapter(private val context: Context, private val datas: List<ServerCalendarEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_detail_latest_service, parent, false) as ItemGameDetailLatestServiceBinding
        return GameLatestServiceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Caps the list at ten rows; for example, 25 entries show 10 rows and 4 entries show 4.
        return if (datas.size <= 10) datas.size else 10
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameLatestServiceViewHolder) {
            holder.binding.timeTv.text = TimeUtils.formatServerTime(datas[position].time)

            // The note and the remark are joined with one space.
            holder.binding.serviceNameTv.text = datas[position].note + " " + datas[position].remark

            // The view's real width is known only after layout, so the check runs in a global
            // layout callback.
            holder.binding.serviceNameTv.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the check run once per bind, so callbacks
                    // do not pile up on the shared tree observer.
                    holder.binding.serviceNameTv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Measuring with unspecified specs (0, 0) gives the width the text wants,
                    // which is then compared with the width the view was laid out at.
                    holder.binding.serviceNameTv.measure(0, 0)
                    val width = holder.binding.serviceNameTv.measuredWidth
                    // Text wider than the view scrolls from the left, otherwise it is right-aligned
                    if (width > holder.binding.serviceNameTv.width) {
                        holder.binding.serviceNameTv.isSelected = true
                        holder.binding.serviceNameTv.gravity = Gravity.LEFT
                    } else {
                        holder.binding.serviceNameTv.gravity = Gravity.RIGHT
                    }
                }
            })
        }
    }

    class GameLatestServiceViewHolder(val binding: ItemGameDetailLatestServiceBinding): RecyclerView.ViewHolder(binding.root)
}
