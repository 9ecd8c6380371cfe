/*
 * Shows a dialog with a titled, scrollable list of users, sized to 80% of the screen width and
 * closed by tapping outside it. The caller sets the title, action label and users before showing
 * it, and onViewCreated reads them once to build the view. Each user row opens that user's home
 * page and passes the action label along as the path.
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
import com.gh.common.util.BrowserLauncher
import com.gh.gamecenter.databinding.ItemAskFollowMoreBinding
import com.gh.gamecenter.entity.UserEntity
import com.ghyx.game.R

class FollowMoreDialog : BaseDialogFragment() {

    private var title = ""
    private var actionLabel = ""
    private var users: ArrayList<UserEntity> = arrayListOf()

    /**
     * Returns the width of the default display in pixels, as filled in by Display.getSize.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_ask_follow_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(true)
        val container = requireView().findViewById<LinearLayout>(R.id.container)
        val params = container.layoutParams
        // A 1080 px wide screen gives 1080 × 0.8 = 864 px.
        params.width = (getScreenWidth(requireActivity()) * 0.8).toInt()
        requireView().findViewById<LinearLayout>(R.id.container).layoutParams = params
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        // Title, users and label are read only here, so later setter calls do not change a dialog
        // that is already showing.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = FollowUserAdapter(requireContext(), users, actionLabel)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.recyclerview).context)
    }

    fun setActionLabel(actionLabel: String) {
        this.actionLabel = actionLabel
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setUsers(users: ArrayList<UserEntity>) {
        // Stores the caller's list itself, not a copy.
        this.users = users
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds one row per user, and a tap on a row opens that user's home page with path as the
     * action label.
     */
    class FollowUserAdapter(var context: Context, var users: ArrayList<UserEntity>, var path: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return users.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as FollowUserViewHolder).binding.user = users[position]
            holder.binding.root.setOnClickListener {
                // The position is captured at bind time, and users is read again when the row is
                // clicked.
                BrowserLauncher.openUserHomePage(context, users[position].id, "问答-关注", path)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val binding: ItemAskFollowMoreBinding = DataBindingUtil.inflate(
                    (context as Activity).layoutInflater,
                    R.layout.item_ask_follow_more,
                    parent, false)

            return FollowUserViewHolder(binding)
        }

        class FollowUserViewHolder(val binding: ItemAskFollowMoreBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
