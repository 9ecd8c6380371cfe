/*
 * A dark-themed comment detail screen built on NewCommentFragment. It supplies the dark layout, a
 * CommentAdapter titled by comment type, and dark error and empty images. updateLayout switches
 * the input area between an expanded editing state and a collapsed bar, resizing the text area and
 * the bottom container. Collapsed calls record the keyboard height, and later expanded calls use
 * it for the bottom margin, so a collapsed call must come first for that margin to be right.
 */
package com.gh.gamecenter.qa.comment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ghyx.game.R
import com.gh.common.util.DensityUtils
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.CommentDetailActivity
import com.gh.gamecenter.baselist.BaseListAdapter
import com.fenvifen.utils.Util_System_Keyboard
import kotterknife.bindView
import kotlin.math.abs

class CommentDetailFragment : NewCommentFragment() {

    /**
     * kotterknife resolves these on first access, so they can be read only once the fragment view
     * exists, as in onViewCreated.
     */
    val reuseNetworkErrorIv: ImageView by bindView(R.id.reuseNetworkErrorIv)
    val reuseNoneDataIv: ImageView by bindView(R.id.reuseNoneDataIv)

    override fun updateLayout(expanded: Boolean, offset: Int) {
        mShadowView.setGoneIf(!expanded)
        // The activity shadow and the status bar change only when the host is
        // CommentDetailActivity. A tap on that shadow hides the keyboard. When showInputOnly is
        // set, the shadow stays hidden even while expanded.
        if (requireActivity() is CommentDetailActivity) {
            (requireActivity() as CommentDetailActivity).shadowView.apply {
                visibility = if (expanded && !showInputOnly) View.VISIBLE else View.GONE
            }.setOnClickListener {
                Util_System_Keyboard.hideKeyboard(activity)
            }
            DensityUtils.setStatusBarLight(requireActivity(), !expanded)
        }
        mAnswerContent.orientation = if (expanded) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        if (expanded) {
            mAnswerContent.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_dark_radius_10_top_only)
        } else {
            mAnswerContent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.bg_1F1F23))
            // keyboardHeight is stored only when collapsed, as a positive value. For example, an
            // offset of -120 stores 120.
            this.keyboardHeight = abs(offset)
        }
        // Expanded, the text area spans the full width at 64dp tall. Collapsed, it gets width 0
        // and a height of 28dp. Reassigning layoutParams makes the view lay out again with the
        // edited values.
        val inputBarParams = (mScrollView.layoutParams as LinearLayout.LayoutParams).apply {
            width = if (expanded) LinearLayout.LayoutParams.MATCH_PARENT else 0
            height = DensityUtils.dpToPx(if (expanded) 64f else 28f)
        }
        mScrollView.layoutParams = inputBarParams

        // Expanded, the bottom container is 130dp tall. Collapsed, it wraps its content with no
        // bottom margin.
        val bottomLayoutParams = (commentInputContainer.layoutParams as FrameLayout.LayoutParams).apply {
            height = if (expanded) DensityUtils.dpToPx(130f) else FrameLayout.LayoutParams.WRAP_CONTENT
            bottomMargin = if (expanded) {
                // This keeps the bottom panel above the keyboard. For example, offset 100,
                // keyboardHeight 200 and 12dp = 36px gives a margin of 264.
                offset + keyboardHeight - DensityUtils.dpToPx(12f)
            } else {
                0
            }
        }
        commentInputContainer.layoutParams = bottomLayoutParams
    }

    override fun getAdapter(): BaseListAdapter<*> {
        // The adapter is created once and stored through setCommentAdapter. Later calls return the
        // stored one.
        if (getCommentAdapter() == null) {
            // The when has no else, so it must list every CommentType value. Each type shares its
            // title with its conversation variant.
            val title = when (viewModel.commentType) {
                CommentType.VIDEO, CommentType.VIDEO_CONVERSATION -> "(视频详情-评论列表)"
                CommentType.ANSWER, CommentType.ANSWER_CONVERSATION -> "(答案详情-评论列表)"
                CommentType.COMMUNITY_QUESTION, CommentType.COMMUNITY_QUESTION_CONVERSATION -> "(问题详情-评论列表)"
                CommentType.COMMUNITY_ARTICLE, CommentType.COMMUNITY_ARTICLE_CONVERSATION -> "(文章详情-评论列表)"
            }
            setCommentAdapter(CommentAdapter(requireContext(), viewModel, true, this, this, title))
        }
        return getCommentAdapter()!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment_dark
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swaps in the dark images after super has set up the view.
        reuseNetworkErrorIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.reuse_network_error_dark))
        reuseNoneDataIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.reuse_blank_hint_dark))
    }
}
