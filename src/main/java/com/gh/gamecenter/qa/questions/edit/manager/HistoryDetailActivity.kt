/*
 * Shows one historical version of a question and lets the user step through older and newer
 * versions. The intent carries the question id, which the view model factory receives, and a
 * starting version id, which is loaded first. detailLiveData drives showEntity, and
 * loadingLiveData shows or dismisses a loading dialog. The footer loads prevVersionId and the
 * header loads nextVersionId, both read from the detail currently held. Either tap does nothing
 * when that id is empty, and showEntity greys out the matching text in that case.
 */
package com.gh.gamecenter.qa.questions.edit.manager

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.base.BaseToolbarActivity
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.util.DensityUtils
import com.gh.common.util.TimeUtils
import com.gh.gamecenter.databinding.QuestionsHistoryDetailBinding
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout

class HistoryDetailActivity : BaseToolbarActivity() {

    private lateinit var mBinding: QuestionsHistoryDetailBinding
    internal lateinit var mViewModel: QuestionHistoryDetailViewModel
    var loadingDialog: LoadingDialogFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.questions_history_detail
    }

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads.
         */
        fun createIntent(
            context: Context,
            questionId: String,
            versionId: String
        ): Intent {
            val intent = Intent(context, HistoryDetailActivity::class.java)
            intent.putExtra("questionsId", questionId)
            intent.putExtra("MODERATOR_VERSION_ID", versionId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = QuestionsHistoryDetailBinding.bind(mContentView)
        val questionId = intent.getStringExtra("questionsId") ?: ""
        mViewModel = ViewModelProviders.of(this,
            QuestionHistoryDetailViewModel.QuestionHistoryDetailViewModelFactory(questionId)
        )[QuestionHistoryDetailViewModel::class.java]

        val versionId = intent.getStringExtra("MODERATOR_VERSION_ID") ?: ""
        // The load starts before the observers are attached; LiveData hands its latest value to an
        // observer when it starts observing, so an early result still reaches showEntity.
        mViewModel.loadVersion(versionId)

        mViewModel.detailLiveData.observe(this, Observer { entity: QuestionHistoryDetailEntity? -> showEntity(entity) })
        mViewModel.loadingLiveData.observe(this, Observer { loadingState: LoadingDialogFragment.LoadingState? ->
            if (loadingState?.isShow!!) {
                // Every show request creates a new dialog and stores it in loadingDialog, so a
                // dismiss only closes the most recently created one.
                loadingDialog = LoadingDialogFragment.newInstance(loadingState.message, false)
                loadingDialog?.show(
                    supportFragmentManager,
                    HistoryDetailActivity::class.java.simpleName
                )
            } else {
                loadingDialog?.dismiss()
            }
        })

        mBinding.footerLayout.setOnClickListener {
            // If no detail has loaded yet, the value is null and the tap does nothing.
            val prevVersionId = mViewModel.detailLiveData.value?.prevVersionId
            if (!TextUtils.isEmpty(prevVersionId)) {
                mViewModel.loadVersion(prevVersionId!!)
            }
        }

        mBinding.headerLayout.setOnClickListener {
            val nextVersionId = mViewModel.detailLiveData.value?.nextVersionId
            if (!TextUtils.isEmpty(nextVersionId)) {
                mViewModel.loadVersion(nextVersionId!!)
            }
        }
    }

    /**
     * A null entity is ignored, which leaves the previously shown version on screen.
     */
    fun showEntity(entity: QuestionHistoryDetailEntity?) {
        if (entity == null) {
            return
        }
        mBinding.detailEntity = entity

        // Both "super" and "primary" map to 版主. Any unknown level shows an empty label.
        mBinding.questionHistoryExecutive.text = when (entity.modifier.level) {
            "super" -> "版主"
            "primary" -> "版主"
            "admin" -> "小编"
            "author" -> "作者"
            else -> ""
        }
        mBinding.questionHistoryTime.text = TimeUtils.formatTime(entity.time)

        // With no newer version, timeText takes the hint color to show the header has nowhere to
        // go. Otherwise it takes the title color.
        if (entity.nextVersionId.isEmpty()) {
            mBinding.timeText.setTextColor(resources.getColor(R.color.hint))
        } else {
            mBinding.timeText.setTextColor(resources.getColor(R.color.title))
        }

        if (entity.prevVersionId.isEmpty()) {
            mBinding.questionHistoryPrevTv.setTextColor(resources.getColor(R.color.hint))
        } else {
            mBinding.questionHistoryPrevTv.setTextColor(resources.getColor(R.color.title))
        }

        // Tags from the previously shown version are removed first so they do not pile up when the
        // user steps between versions.
        mBinding.tagLayout.removeAllViews()
        for (i in entity.tags.indices) {
            addTagView(entity.tags[i], i == entity.tags.size - 1)
        }

        // The label depends on the view model's state: the origin version says 已是最早版本, an empty
        // selectedVersionId says 更早版本→, and any other case says 最早版本→.
        mBinding.questionHistoryPrevTv.text = if (mViewModel.isOriginVersion()) {
            "已是最早版本"
        } else if (mViewModel.selectedVersionId.isEmpty()) {
            "更早版本→"
        } else {
            "最早版本→"
        }
        if (mViewModel.isOriginVersion()) {
            setNavigationTitle("问题详情-最早版本")
        } else {
            setNavigationTitle("问题详情-历史版本")
        }
    }

    /**
     * Each tag gets 5dp top and bottom margins and an 8dp right margin, except the last tag, which
     * gets 0. For example, with 3 tags the first two get 8dp and the third gets 0.
     */
    private fun addTagView(content: String, isLast: Boolean) {
        val tagLabelView = LayoutInflater.from(this)
            .inflate(R.layout.questionsdedit_tag_item, null) as TextView

        tagLabelView.text = content
        tagLabelView.setBackgroundResource(R.drawable.button_normal_style)
        tagLabelView.setTextColor(Color.WHITE)
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(0,
            DensityUtils.dpToPx(this, 5f),
            if (!isLast) DensityUtils.dpToPx(
                this,
                8f
            ) else 0,
            DensityUtils.dpToPx(this, 5f))
        tagLabelView.layoutParams = params
        mBinding.tagLayout.addView(tagLabelView)
    }
}
