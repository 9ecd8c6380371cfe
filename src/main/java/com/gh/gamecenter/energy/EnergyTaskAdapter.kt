/*
 * Shows a horizontal list of task entities. Each row is filled through data binding, and its
 * button label and background are then set from the task status. Tapping the arrow opens a notice
 * dialog with the task name and description. Tapping the row logs an event, requires login and
 * then acts on the status. The invite-code path changes the entity's status in place and then
 * refreshes the row.
 */
package com.gh.gamecenter.energy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.base.BaseViewHolder
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.EventTracker
import com.gh.common.util.ForumNavigationHelper
import com.gh.common.util.LoginUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppString
import com.gh.gamecenter.databinding.TaskItemBinding
import com.gh.gamecenter.entity.TaskEntity
import com.gh.gamecenter.gamedetail.dialog.InviteCodeDialog
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R

/**
 * The entrance value tags event logs, the login request and opened links. The tasks list is
 * indexed by adapter position, and its size is the item count.
 */
class EnergyTaskAdapter(context: Context, val entrance: String, private var tasks: List<TaskEntity>) : BaseRecyclerAdapter<EnergyTaskAdapter.TaskViewHolder>(context) {
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val binding = holder.binding
        val itemView = binding.root
        val itemLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first row gets a 16dp left margin. The 0 branch resets recycled rows that were
        // once at position 0.
        itemLayoutParams.leftMargin = if (position == 0) 16F.dpToPxFromApp() else 0
        itemView.layoutParams = itemLayoutParams

        val taskEntity = tasks[position]
        binding.task = taskEntity
        binding.executePendingBindings()
        // Both branches set the text and the background, so a recycled row never keeps the other
        // state. For example, an energy of 20 gives the label +20光能.
        if (taskEntity.status == "finished") {
            binding.taskBtn.text = "已完成"
            binding.taskBtn.setBackgroundResource(R.drawable.bg_energy_task_btn_finished)
        } else {
            binding.taskBtn.text = "+${taskEntity.energy}光能"
            binding.taskBtn.setBackgroundResource(R.drawable.bg_energy_task_btn_normal)
        }
        binding.arrowView.setOnClickListener(TaskDescClickListener(taskEntity, this, position))
        binding.root.setOnClickListener(TaskClickListener(taskEntity, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = DataBindingUtil.inflate<TaskItemBinding>(mLayoutInflater, R.layout.novice_task_item, parent, false)
        return TaskViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return tasks.size
    }

    class TaskViewHolder(val binding: TaskItemBinding) : BaseViewHolder<Any>(binding.root)

    class TaskDescClickListener(private val entity: TaskEntity, private val adapter: EnergyTaskAdapter, position: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            DialogUtils.showNoticeDialog(adapter.mContext, entity.name, entity.descr, null)
        }

    }

    class TaskClickListener(private val entity: TaskEntity, private val adapter: EnergyTaskAdapter, private val position: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            EventTracker.logJobEvent("click_mission", adapter.entrance, entity.taskId, entity.name, "新手任务")
            LoginUtils.requireLoginAndNavigate(adapter.mContext, adapter.entrance, object : LoginUtils.LoginCallback {
                override fun onLogin() {
                    // Only the normal and limiting statuses act. Any other status, such as
                    // finished, leaves the click with no effect after login.
                    when (entity.status) {
                        "normal" -> if (entity.action == "enter_invite_code") {
                            // The cast requires the adapter's context to be an AppCompatActivity.
                            // The flag is true only when the logged-in user has a non-empty login
                            // mobile; a missing user or mobile gives false.
                            InviteCodeDialog.show(adapter.mContext as AppCompatActivity, UserManager.getInstance().userInfo?.loginMobile?.isNotEmpty() == true, "task_list") {
                                // Marks the entity finished and rebinds the row at the position
                                // captured at bind time, so onBindViewHolder shows the finished
                                // label.
                                entity.status = "finished"
                                adapter.notifyItemChanged(position)
                            }
                        } else {
                            ForumNavigationHelper.instance.recordType("type_task")
                            AppRouter.openLinkEntity(adapter.mContext, entity.link, adapter.entrance, "")
                        }

                        "limiting" -> ToastUtils.showDefaultToast(getAppString(R.string.limiting_tip))
                    }

                }
            })
        }
    }
}
