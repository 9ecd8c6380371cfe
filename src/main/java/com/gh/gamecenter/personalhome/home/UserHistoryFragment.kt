/*
 * Displays one user's history list in one of two scenes, game comments or Q&A content, and keeps
 * each row in step with the detail page it opens. onCreate copies the arguments from newInstance
 * into userId, scene and count. The view model is built from userId and scene, and count supplies
 * the numbers in the filter header. Tapping a row starts a detail activity with a request code
 * chosen by scene and item type, plus the row's position. onActivityResult uses that code to pick
 * the returned entity and copies its fields onto the row before redrawing it.
 */
package com.gh.gamecenter.personalhome.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DisplayUtils
import com.gh.common.util.HtmlUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.showAutoOrientation
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.visibleIf
import com.gh.common.view.BugFixedPopupWindow
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

class UserHistoryFragment : ListFragment<PersonalHistoryEntity, UserHistoryViewModel>() {

    /**
     * Empty until onCreate copies the "user_id" argument; passed to the view model factory.
     */
    private var userId = ""

    /**
     * Per-category totals shown in the filter header; an empty Count is used when the argument is
     * missing.
     */
    private var count = PersonalEntity.Count()

    /**
     * Chooses comment or Q&A mode, which decides the filter's visibility, the header text and how
     * row clicks are routed; stays COMMENT until arguments are read.
     */
    private var scene: UserHistoryViewModel.SCENE = UserHistoryViewModel.SCENE.COMMENT

    companion object {
        /**
         * Puts the three values into the fragment's arguments Bundle so they come back after
         * re-creation; scene goes in as a Serializable and count as a Parcelable, matching the
         * getters used in onCreate.
         */
        fun newInstance(
            userId: String,
            scene: UserHistoryViewModel.SCENE,
            count: PersonalEntity.Count
        ): UserHistoryFragment {
            return UserHistoryFragment().apply {
                val bundle = bundleOf(
                    "user_id" to userId,
                    "scene" to scene,
                    "count" to count
                )
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are copied into fields before super.onCreate, so userId and scene are already
        // set when the base class's setup runs; with no arguments the field defaults stay.
        arguments?.let {
            val id = it.getString("user_id", "") ?: ""

            // Relies on the "scene" entry that newInstance always writes.
            val scene = it.getSerializable("scene") as UserHistoryViewModel.SCENE

            val count = it.getParcelable<PersonalEntity.Count>("count") ?: PersonalEntity.Count()

            userId = id

            this.scene = scene

            this.count = count
        }

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This reads viewModel.type, so createViewModel must have run first.
        updateFilterHint()

        requireView().findViewById<RelativeLayout>(com.ghyx.game.R.id.filter).background = ContextCompat.getDrawable(
            requireContext(),
            R.color.white
        )

        requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.filterContainer).apply {
            // The type filter is offered only in the Q&A scene; in the comment scene its container
            // is hidden.
            visibleIf(scene == UserHistoryViewModel.SCENE.QUESTION_ANSWER)

            setOnClickListener {
                showFilterPopup()

                MtaHelper.reportEvent("个人主页详情", "个人主页详情", "问答筛选")
            }
        }
    }

    /**
     * The factory receives userId and scene, so these fields must already hold the argument values
     * when this is called.
     */
    override fun createViewModel(): UserHistoryViewModel {
        return ViewModelProviders.of(
            this,
            UserHistoryViewModel.Factory(
                HaloApp.getInstance()
                    .application,
                userId,
                scene
            )
        )
            .get(UserHistoryViewModel::class.java)
    }

    private var adapter: UserHistoryAdapter? = null

    /**
     * Built once and cached. The click lambda reads scene first, then the item's type, to choose
     * the detail page; each page gets its own request code so onActivityResult knows which result
     * entity to expect.
     */
    override fun getAdapter(): UserHistoryAdapter {
        if (adapter == null) {
            adapter = UserHistoryAdapter(
                requireContext(),
                viewModel,
                mEntrance
            ) { entity, position ->
                if (scene == UserHistoryViewModel.SCENE.COMMENT) {
                    val intent = RatingReplyActivity.getIntent(
                        requireContext(),
                        entity.comment.game.id,
                        entity.comment.id,
                        mEntrance,
                        "个人主页-评论"
                    )

                    // Request code 100 marks a comment result; the position travels with the
                    // request so the matching row can be updated later.
                    SyncDataBetweenPageHelper.startFragmentForResult(
                        this,
                        intent,
                        100,
                        position
                    )

                } else if (entity.type == "community_article" || entity.type == "community_article_vote") {
                    // Article and vote-article items both open the article page under code 101.
                    val intent = ArticleDetailActivity.newIntent(
                        requireContext(),
                        entity.community,
                        entity.id,
                        mEntrance,
                        "个人主页-问答"
                    )
                    SyncDataBetweenPageHelper.startFragmentForResult(
                        this,
                        intent,
                        101,
                        position
                    )
                } else {
                    // Any remaining type without "question" in it opens the answer page (code
                    // 102); types containing "question" open the question page (code 103).
                    if (!entity.type.contains("question")) {
                        val intent = SimpleAnswerDetailActivity.createIntent(
                            requireContext(),
                            entity.id,
                            mEntrance,
                            "个人主页-问答"
                        )
                        SyncDataBetweenPageHelper.startFragmentForResult(
                            this,
                            intent,
                            102,
                            position
                        )
                    } else {
                        if (entity.type.contains("question")) {
                            val intent = QuestionsDetailActivity.createQuestionIntent(
                                requireContext(),
                                entity.id,
                                mEntrance,
                                "个人主页-问答"
                            )
                            SyncDataBetweenPageHelper.startFragmentForResult(
                                this,
                                intent,
                                103,
                                position
                            )
                        }
                    }
                }
            }
        }

        return adapter!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(
            requireContext(),
            8f,
            false
        )
    }

    /**
     * Builds the header text from count. The comment scene always shows the game comment total;
     * the Q&A scene shows the total for the current viewModel.type. For example, with type
     * QUESTION and count.question = 5 the hint reads "提问（5）".
     */
    private fun updateFilterHint() {
        val text = if (scene == UserHistoryViewModel.SCENE.COMMENT) {
            "全部评论（${count.gameComment}）"
        } else {
            // The when is an expression, so it must cover every TYPE value; adding a TYPE requires
            // a branch here.
            when (viewModel.type) {
                UserHistoryViewModel.TYPE.ALL -> {
                    "全部内容（${count.qaCount}）"
                }
                UserHistoryViewModel.TYPE.QUESTION -> {
                    "提问（${count.question}）"
                }
                UserHistoryViewModel.TYPE.ANSWER -> {
                    "回答（${count.answer}）"
                }
                UserHistoryViewModel.TYPE.COMMUNITY_ARTICLE -> {
                    "帖子（${count.communityArticle}）"
                }
            }

        }
        requireView().findViewById<TextView>(com.ghyx.game.R.id.filterHint).text = text
    }

    /**
     * Builds the menu fresh on each open, with one row per display text from getTypeList; the row
     * for the current type is highlighted.
     */
    private fun showFilterPopup() {
        val filterList = UserHistoryViewModel.TYPE.getTypeList()
        val inflater = LayoutInflater.from(requireContext())
        val popupView = inflater.inflate(
            R.layout.layout_user_history_filter,
            null
        )
        val popupWindow = BugFixedPopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val container = popupView.findViewById<LinearLayout>(R.id.container)
        filterList.forEach { text ->
            val view = inflater.inflate(
                R.layout.item_user_history_filter,
                container,
                false
            )
            container.addView(view)
            val hintTextView = view.findViewById<TextView>(com.ghyx.game.R.id.hint_text)
            hintTextView.text = text
            // Matching is by display text, so getDisplayText and fromDisplayText must agree with
            // the strings getTypeList returns.
            if (viewModel.type.getDisplayText() == text) {
                hintTextView.setTextColor(Color.parseColor("#1383EB"))
            }
            view.setOnClickListener {
                MtaHelper.reportEvent("个人主页详情", "个人主页详情", "问答-$text")
                // Writes the chosen text to forumFilter, a different view from the filterHint that
                // updateFilterHint fills.
                requireView().findViewById<TextView>(com.ghyx.game.R.id.forumFilter).text = text

                // Setting the type on the view model is the only step here that changes which data
                // is requested; the popup is dismissed after it.
                viewModel.type = UserHistoryViewModel.TYPE.fromDisplayText(text)
                popupWindow.dismiss()
            }
        }
        // Restores the arrow on every dismissal, not only after a choice is made.
        popupWindow.setOnDismissListener {
            requireView().findViewById<ImageView>(com.ghyx.game.R.id.filterArrow).rotation = 0f
        }
        popupWindow.setTouchable(true)
        popupWindow.setFocusable(true)
        // Turned half a turn while the menu is shown; the dismiss listener sets it back to 0.
        requireView().findViewById<ImageView>(com.ghyx.game.R.id.filterArrow).rotation = 180f
        // Anchored to the filter container, with a 16 dp offset converted to pixels.
        popupWindow.showAutoOrientation(
            requireView().findViewById<LinearLayout>(com.ghyx.game.R.id.filterContainer),
            DisplayUtils.dip2px(16f)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_history
    }

    /**
     * Each time list data is shown, the header counts are refreshed and the filter bar is made
     * visible.
     */
    override fun showList() {
        super.showList()

        updateFilterHint()

        requireView().findViewById<RelativeLayout>(com.ghyx.game.R.id.filter).visibility = View.VISIBLE
    }

    /**
     * Keeps the RecyclerView visible after the base empty state. With type ALL the filter bar is
     * hidden; with any narrower type it stays visible and its hint is refreshed, so another type
     * can still be chosen.
     */
    override fun showEmpty() {
        super.showEmpty()

        mListRv.visibility = View.VISIBLE

        when (viewModel.type) {
            UserHistoryViewModel.TYPE.ALL -> {
                requireView().findViewById<RelativeLayout>(com.ghyx.game.R.id.filter).visibility = View.GONE
            }
            else -> {
                requireView().findViewById<RelativeLayout>(com.ghyx.game.R.id.filter).visibility = View.VISIBLE

                updateFilterHint()
            }
        }
    }

    /**
     * Keeps the list view visible after the base no-connection state as well.
     */
    override fun showNoConnection() {
        super.showNoConnection()

        mListRv.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results that carry data and report RESULT_OK are applied.
        if (data == null) return

        if (resultCode != Activity.RESULT_OK) return

        val positionKey = "DATA_POSITION_TAG"
        // The row position comes from the DATA_POSITION_TAG extra of the returned intent, or -1 if
        // it is absent.
        val position = data.getIntExtra(positionKey, -1)

        // Leaves early when the adapter's list is empty; a null adapter passes this check, and the
        // safe calls below then yield a null entity.
        if (adapter?.getDataList() != null && adapter?.getDataList()!!.isEmpty()) return

        val entity = adapter?.getDataList()?.get(position)

        // Each request code reads the entity its detail page returned, stored under that class's
        // simple name. A missing extra resets the mirrored fields to 0, "" or false instead of
        // keeping the old values.
        when (requestCode) {
            100 -> {
                val ratingComment =
                    data.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)
                entity?.let {
                    entity.count.vote = ratingComment?.vote ?: 0

                    entity.count.reply = ratingComment?.reply ?: 0

                    entity.comment.content = ratingComment?.content ?: ""

                    entity.comment.star = ratingComment?.star ?: 0

                    entity.me.isVoted = ratingComment?.me?.isVoted ?: false
                }
            }
            101 -> {
                val articleDetailEntity =
                    data.getParcelableExtra<ArticleDetailEntity>(ArticleDetailEntity::class.java.simpleName)

                entity?.let {
                    entity.count.vote = articleDetailEntity?.count?.vote ?: 0

                    entity.count.comment = articleDetailEntity?.count?.comment ?: 0

                    entity.title = articleDetailEntity?.title ?: ""

                    // The row's brief is stored as plain text, with the HTML stripped from the
                    // returned content.
                    entity.brief = HtmlUtils.stripHtmlCode(articleDetailEntity?.content ?: "")

                    entity.me.isCommunityArticleVote =
                        articleDetailEntity?.me?.isCommunityArticleVote ?: false
                }
            }
            102 -> {
                val answerDetailEntity =
                    data.getParcelableExtra<AnswerDetailEntity>(AnswerDetailEntity::class.java.simpleName)

                entity?.let {
                    entity.count.vote = answerDetailEntity?.vote ?: 0

                    entity.count.comment = answerDetailEntity?.commentCount ?: 0

                    entity.brief = HtmlUtils.stripHtmlCode(answerDetailEntity?.content ?: "")

                    entity.question.title = answerDetailEntity?.question?.title ?: ""
                }
            }
            103 -> {
                val questionsDetailEntity =
                    data.getParcelableExtra<QuestionsDetailEntity>(QuestionsDetailEntity::class.java.simpleName)

                entity?.let {
                    entity.title = questionsDetailEntity?.title ?: ""
                    entity.count.answer = questionsDetailEntity?.answersCount ?: 0
                }
            }
        }

        // Redraws only the updated row, for every request code, including codes not handled above.
        adapter?.notifyItemChanged(position)
    }
}
