package com.gh.gamecenter.forum.moderator

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvifen.utils.AppManager
import com.gh.common.avoidcallback.AvoidOnResultManager
import com.gh.common.dialog.QqGroupDialog
import com.gh.common.util.ActionThrottle
import com.gh.common.util.AppRouter
import com.gh.common.util.BbsTracker
import com.gh.common.util.DensityUtils
import com.gh.gamecenter.UserInfoEditActivity
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.databinding.FragmentApplyModeratorBinding
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.entity.ApplyModeratorTaskEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R

class ApplyModeratorFragment : BaseFragment<Any>() {

    var viewModel: ApplyModeratorViewModel? = null

    private var adapter: ModeratorListAdapter2? = null

    private var binding: FragmentApplyModeratorBinding? = null

    /**
     * Row order is fixed: etiquette, ID card, activity, choiceness. updateTaskStatus addresses
     * rows by index 0 to 3, so reordering createTaskList breaks that mapping.
     */
    private var taskList = ArrayList<ApplyModeratorTaskEntity>()

    var bbsId: String = ""
    /**
     * Replaced by each non-null status the view model loads, so the QQ group used by the apply
     * dialog and the group text view comes from the latest load.
     */
    var status: ApplyModeratorStatusEntity = ApplyModeratorStatusEntity()

    /**
     * Each row's starting finishedTask is read from status, so this must run after status has been
     * set from the arguments.
     */
    private fun createTaskList(): ArrayList<ApplyModeratorTaskEntity> {
        return arrayListOf(

            ApplyModeratorTaskEntity().apply {
                taskName = "通过礼仪考试"
                taskIcon = R.drawable.ic_moderator_task_etiquette
                // finishedTask here is the entity's own field, read at click time, so a row ticked
                // later by updateTaskStatus logs as finished and no longer navigates.
                taskAction = View.OnClickListener {
                    val isFinished = if (finishedTask) "已完成" else "未完成"
                    BbsTracker.logTask(taskName, isFinished)
                    if (!finishedTask) {
                        AppRouter.openEtiquetteExam(requireContext())
                    }
                }
                finishedTask = this@ApplyModeratorFragment.status.condition.etiquette
            },
            ApplyModeratorTaskEntity().apply {
                taskName = "完成实名认证"
                taskIcon = R.drawable.ic_moderator_task_id_card
                taskAction = View.OnClickListener {
                    val isFinished = if (finishedTask) "已完成" else "未完成"
                    BbsTracker.logTask(taskName, isFinished)
                    if (!finishedTask) {
                        (AppManager.getInstance().topActivity as AppCompatActivity).apply {
                            AvoidOnResultManager.getInstance(this).startForResult(UserInfoEditActivity.getIntent(context, "id_card")) { i, intent ->
                            }
                        }
                    }
                }
                finishedTask = this@ApplyModeratorFragment.status.condition.idCard
            },
            ApplyModeratorTaskEntity().apply {
                taskName = "论坛活跃度"
                taskIcon = R.drawable.ic_moderator_task_activity
                taskDescription = "活跃度=发帖数量+回帖数量+回复数量≥20"
                taskAction = View.OnClickListener {
                    val isFinished = if (finishedTask) "已完成" else "未完成"
                    BbsTracker.logTask(taskName, isFinished)
                    if (!finishedTask) {
                        // The activity and choiceness tasks both just open this forum's detail
                        // page, where the user can post and reply to meet them.
                        startActivity(ForumDetailActivity.createIntent(requireContext(), bbsId, "版主申请"))
                    }
                }
                finishedTask = this@ApplyModeratorFragment.status.condition.activity
            },
            ApplyModeratorTaskEntity().apply {
                taskName = "论坛精品帖≥2"
                taskIcon = R.drawable.ic_moderator_task_choiceness
                taskAction = View.OnClickListener {
                    val isFinished = if (finishedTask) "已完成" else "未完成"
                    BbsTracker.logTask(taskName, isFinished)
                    if (!finishedTask) {
                        startActivity(ForumDetailActivity.createIntent(requireContext(), bbsId, "版主申请"))
                    }
                }
                finishedTask = this@ApplyModeratorFragment.status.condition.choiceness
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bbsId = arguments?.getString("bbs_id") ?: ""
        // With no "status" argument a default entity is used, so every task starts unfinished
        // until the first load arrives.
        status = arguments?.getParcelable("status") ?: ApplyModeratorStatusEntity()

        val factory = ApplyModeratorViewModel.Factory(bbsId)
        taskList = createTaskList()
        viewModel = ViewModelProviders.of(this, factory).get(ApplyModeratorViewModel::class.java)
        adapter = ModeratorListAdapter2(requireContext())
        // Runs only if binding has already been set by getInflatedLayout; otherwise these view
        // setups are skipped.
        binding?.apply {
            statusBar.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getStatusBarHeight(requireActivity().resources))
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
            taskRv.layoutManager = LinearLayoutManager(requireContext())
            taskRv.adapter = adapter
            groupTv.setOnClickListener {
                BbsTracker.logUserAction("click_QQ_number", UserManager.getInstance().userId)
                AppRouter.openQqGroup(requireContext(), status.qqGroupKey)
            }
            groupTv.text = status.qqGroup
        }
        adapter?.setTaskList(taskList)
        viewModel?.statusLiveData?.observe(this) {
            if (it != null) {
                // The loaded status replaces the one handed in, which is a default when apply was
                // tapped on the list before its status arrived: the QQ group shown is the loaded one.
                status = it
                binding?.groupTv?.text = it.qqGroup
                updateTaskStatus(it)
            }
        }
        // A status already under review from the arguments disables the apply button before any
        // load.
        if (status.status == "todo") {
            showReviewingState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up tasks finished on the screens the task rows open,
        // once the user comes back.
        viewModel?.loadStatus()
    }

    /**
     * Clears the click listener rather than only dimming, so the button cannot submit again while
     * under review.
     */
    fun showReviewingState() {
        binding?.apply {
            applyTv.apply {
                text = "审核中"
                alpha = 0.4f
                setOnClickListener(null)
            }
            addGroupContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Only ever sets finishedTask to true, never back to false, so a row once ticked stays ticked
     * for this fragment's life.
     */
    fun updateTaskStatus(it: ApplyModeratorStatusEntity) {
        // createTaskList always builds four rows, so the fixed indices below are in range whenever
        // the list is non-empty.
        if (taskList.size > 0) {
            if (it.condition.etiquette) {
                taskList[0].finishedTask = true
                adapter?.notifyItemChanged(0)
            }

            if (it.condition.idCard) {
                taskList[1].finishedTask = true
                adapter?.notifyItemChanged(1)
            }

            if (it.condition.activity) {
                taskList[2].finishedTask = true
                adapter?.notifyItemChanged(2)
            }

            if (it.condition.choiceness) {
                taskList[3].finishedTask = true
                adapter?.notifyItemChanged(3)
            }

            // For example, with etiquette, ID card and activity done but choiceness not, all() is
            // false: the button stays at 0.4 alpha with no listener.
            val isFinishedAllTask = taskList.all { it.finishedTask }
            binding?.apply {
                applyTv.alpha = if (isFinishedAllTask) 1f else 0.4f
            }

            val clickListener = View.OnClickListener {
                // The throttle keyed on the button id drops a repeated tap, so one burst of taps
                // sends one submission.
                if (!ActionThrottle.isRepeatedActionType(R.id.applyTv)) {
                    BbsTracker.logUserAction("click_apply", UserManager.getInstance().userId)
                    // The callback passed to submitApply shows the QQ group dialog; when that
                    // dialog finishes, the status is reloaded and the reviewing state is shown.
                    viewModel?.submitApply {
                        QqGroupDialog.show(requireActivity() as AppCompatActivity, status.qqGroup, status.qqGroupKey) {
                            viewModel?.loadStatus()
                            showReviewingState()
                        }
                    }
                }
            }

            binding?.apply {
                applyTv.setOnClickListener(if (isFinishedAllTask) clickListener else null)
            }
        }

        if (it.status == "todo") {
            showReviewingState()
        }
    }

    /**
     * Keeps the binding for later view access; the fragment's views are reached only through this
     * field.
     */
    override fun getInflatedLayout() = FragmentApplyModeratorBinding.inflate(layoutInflater, null, false)
        .also { binding = it }
        .root

    override fun useButterKnife() = false

    override fun getLayoutId() = R.layout.fragment_apply_moderator
}
