/*
 * Lays out the energy center's task page from a flat list of TaskItemData. Each item is treated as
 * one of four kinds, chosen by which field is non-null first: a nested novice task row, a section
 * title, a daily task or a bottom spacer. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills it, while the two diff callbacks compare
 * items kind by kind. A tap on a daily task logs an event and requires login. A nested callback
 * then shows an invite-code dialog, opens the task link or shows a limiting toast, depending on
 * the status.
 */
package com.gh.gamecenter.energy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.EventTracker
import com.gh.common.util.ForumNavigationHelper
import com.gh.common.util.LoginUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppString
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.DailyTaskItemBinding
import com.gh.gamecenter.databinding.ImageBinding
import com.gh.gamecenter.databinding.PlaceholderBinding
import com.gh.gamecenter.databinding.RecyclerBinding
import com.gh.gamecenter.entity.TaskEntity
import com.gh.gamecenter.gamedetail.dialog.InviteCodeDialog
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R

class EnergyTaskListAdapter(context: Context) : BaseListAdapter<TaskItemData>(context) {

    /**
     * Used as the entrance for the login request and for links opened from daily task taps.
     */
    val pageTitle = "光能中心-任务列表"

    override fun getItemCount(): Int {
        // A null list and an empty list both give 0.
        return if (dataList == null || dataList.isEmpty()) 0 else dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        // Order matters: an item with both a title and a daily task gets 901. An item with none of
        // the first three fields falls through to 903, the bottom type.
        return when {
            data.noviceTasks != null -> 900
            data.title != null -> 901
            data.dailyTask != null -> 902
            else -> 903
        }
    }

    override fun updateLoadStatus(status: LoadStatus) {
        // INIT clears the failure and list-end flags and marks loading without calling super.
        // Every other status goes to the base class.
        if (status == LoadStatus.INIT) {
            loadFailed = false
            listOver = false
            loading = true
        } else {
            super.updateLoadStatus(status)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NoviceTasksViewHolder -> {
                val data = dataList[position].noviceTasks!!
                val recycler = holder.binding.recyclerView
                // A new layout manager and a new child adapter are built on each bind, so the
                // nested row always shows the current novice task list.
                recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
                recycler.adapter = EnergyTaskAdapter(recycler.context, "光能中心", data)
            }
            is TaskTitleViewHolder -> {
                val title = dataList[position].title!!

                // Only the exact title 日常任务 picks the daily picture; any other title picks the
                // fixed one.
                holder.binding.topPic.setImageResource(when (title) {
                    "日常任务" -> R.drawable.pic_daily_task_title
                    else -> R.drawable.pic_fix_task_title
                })
            }
            is DailyTaskViewHolder -> {
                val binding = holder.binding
                // A missing daily task returns early, which leaves whatever the recycled view last
                // showed.
                val taskData = dataList[position].dailyTask ?: return
                binding.task = taskData
                binding.executePendingBindings()
                // Both branches set the text and the background, so recycled rows never keep the
                // previous state. For example, an energy of 20 gives +20光能.
                if (taskData.status == "finished") {
                    binding.taskBtn.text = "已完成"
                    binding.taskBtn.setBackgroundResource(R.drawable.bg_energy_task_btn_finished)
                } else {
                    binding.taskBtn.text = "+${taskData.energy}光能"
                    binding.taskBtn.setBackgroundResource(R.drawable.bg_energy_task_btn_normal)
                }
                binding.statusIcon.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        DialogUtils.showNoticeDialog(mContext, taskData.name, taskData.descr, null)
                    }
                })
                // The listener captures the position at bind time and uses it for the later row
                // refresh.
                binding.root.setOnClickListener(TaskItemClickListener(this, taskData, position))
            }
            is BottomViewHolder -> {
                val binding = holder.binding
                // Items that reach type 903 must have bottom set, since it is read with !!. A
                // value of true adds a 40dp bottom margin and false leaves 0, while both sides get
                // 16dp either way.
                val isMainTask = dataList[position].bottom!!

                val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(16F.dpToPxFromApp(), 0, 16F.dpToPxFromApp(), if (isMainTask) 40F.dpToPxFromApp() else 0)
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 900, 901 and 903 map to their layouts and 101 to the footer. Any other value, including
        // 902, inflates the daily task row.
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            900 -> {
                val binding = DataBindingUtil.inflate<RecyclerBinding>(mLayoutInflater, R.layout.novice_tasks_item, parent, false)
                NoviceTasksViewHolder(binding)
            }
            901 -> {
                val binding = DataBindingUtil.inflate<ImageBinding>(mLayoutInflater, R.layout.task_title_item, parent, false)
                TaskTitleViewHolder(binding)
            }
            903 -> {
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(mLayoutInflater, R.layout.task_bottom_item, parent, false)
                BottomViewHolder(binding)
            }
            else -> {
                val binding = DataBindingUtil.inflate<DailyTaskItemBinding>(mLayoutInflater, R.layout.daily_task_item, parent, false)
                DailyTaskViewHolder(binding)
            }
        }
    }

    override fun areItemsTheSame(oldItem: TaskItemData, newItem: TaskItemData): Boolean {
        return when {
            // Novice rows match when their lists have equal sizes, say 3 and 3, even if the tasks
            // differ. areContentsTheSame then compares the ids.
            oldItem.noviceTasks != null && newItem.noviceTasks != null -> {
                oldItem.noviceTasks?.size == newItem.noviceTasks?.size
            }
            // Titles always match each other, and so do bottom items. The content checks also
            // return true for both kinds.
            oldItem.title != null && newItem.title != null -> {
                true
            }
            // Daily tasks match only when both the id and the status agree, so a status change
            // counts as a different item.
            oldItem.dailyTask != null && newItem.dailyTask != null -> {
                oldItem.dailyTask?.id == newItem.dailyTask?.id
                        && oldItem.dailyTask?.status == newItem.dailyTask?.status
            }
            oldItem.bottom != null && newItem.bottom != null -> {
                true
            }
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItem: TaskItemData, newItem: TaskItemData): Boolean {
        return when {
            oldItem.noviceTasks != null && newItem.noviceTasks != null -> {
                // Task ids are joined in order, so ids 1 and 2 give 12. The same ids reversed give
                // 21, so the list counts as changed.
                var id1 = ""
                var id2 = ""
                oldItem.noviceTasks?.forEach {
                    id1 += it.taskId
                }
                newItem.noviceTasks?.forEach {
                    id2 += it.taskId
                }
                id1 == id2
            }
            oldItem.title != null && newItem.title != null -> {
                true
            }
            oldItem.dailyTask != null && newItem.dailyTask != null -> {
                oldItem.dailyTask?.id == newItem.dailyTask?.id
                        && oldItem.dailyTask?.status == newItem.dailyTask?.status
            }
            oldItem.bottom != null && newItem.bottom != null -> {
                true
            }
            else -> super.areContentsTheSame(oldItem, newItem)
        }
    }

    inner class NoviceTasksViewHolder(val binding: RecyclerBinding) : BaseViewHolder<Any>(binding.root)

    inner class TaskTitleViewHolder(val binding: ImageBinding) : BaseViewHolder<Any>(binding.root)

    inner class DailyTaskViewHolder(val binding: DailyTaskItemBinding) : BaseViewHolder<Any>(binding.root)

    inner class BottomViewHolder(val binding: PlaceholderBinding) : BaseViewHolder<Any>(binding.root)

    class TaskItemClickListener(private val adapter: EnergyTaskListAdapter, private val task: TaskEntity, private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            // Click Track
            EventTracker.logJobEvent("click_mission", "光能中心", task.taskId, task.name, if (task.isFixed) "常驻任务" else "日常任务")

            // The status decision waits in TaskLoginCallback, which runs only once login is
            // satisfied.
            LoginUtils.requireLoginAndNavigate(adapter.mContext, adapter.pageTitle, TaskLoginCallback(this))
        }

        class TaskLoginCallback(private val parent: TaskItemClickListener) : LoginUtils.LoginCallback {
            override fun onLogin() {
                // Only the normal and limiting statuses do anything. A finished or other status
                // leaves the tap with no effect.
                when (parent.task.status) {
                    "normal" -> {
                        if (parent.task.action == "enter_invite_code") {
                            // The cast requires the adapter's context to be an AppCompatActivity.
                            // The flag is true only when the current user has a non-empty login
                            // mobile.
                            InviteCodeDialog.show(parent.adapter.mContext as AppCompatActivity, !UserManager.getInstance().userInfo?.loginMobile.isNullOrEmpty(), "task_list") {
                                // Marks the task entity finished in place and rebinds its row, so
                                // the button switches to the finished label.
                                parent.task.status = "finished"
                                parent.adapter.notifyItemChanged(parent.position)
                            }
                        } else {
                            ForumNavigationHelper.instance.recordType("type_task")
                            AppRouter.openLinkEntity(parent.adapter.mContext, parent.task.link, parent.adapter.pageTitle, "")
                        }
                    }
                    "limiting" -> {
                        ToastUtils.showDefaultToast(getAppString(R.string.limiting_tip))
                    }
                }
            }
        }

    }
}
