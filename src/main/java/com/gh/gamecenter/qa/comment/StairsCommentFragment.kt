/*
 * Dark-themed comment list screen built on NewCommentFragment. It swaps in dark placeholder images
 * and creates a StairsCommentAdapter once, labelled by comment type. It also reshapes the input
 * bar whenever it expands or collapses. Inside CommentDetailActivity it additionally drives that
 * activity's shadow overlay and status bar, and a tap on the shadow hides the keyboard.
 */
package com.gh.gamecenter.qa.comment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.gh.common.util.DisplayUtils
import com.gh.common.util.goneIf
import com.gh.gamecenter.CommentDetailActivity
import com.gh.gamecenter.baselist.ListAdapter
import com.ghyx.game.R
import com.fenvifen.utils.Util_System_Keyboard
import kotterknife.bindView

class StairsCommentFragment : NewCommentFragment() {

    val reuseNetworkErrorIv: ImageView by bindView(com.ghyx.game.R.id.reuseNetworkErrorIv)
    val reuseNoneDataIv: ImageView by bindView(com.ghyx.game.R.id.reuseNoneDataIv)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the bound views exist and these dark drawables
        // replace whatever the shared layout set.
        reuseNetworkErrorIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.reuse_network_error_dark))
        reuseNoneDataIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.reuse_blank_hint_dark))
    }

    override fun createListAdapter(): ListAdapter<*> {
        // The adapter is built only on the first call, and later calls return the same instance.
        if (mAdapter == null) {
            // The when has no else branch, so every CommentType value must map to a source label
            // here.
            val source = when (mViewModel.commentType) {
                CommentType.ANSWER, CommentType.ANSWER_CONVERSATION -> "(答案详情-评论列表)"
                CommentType.COMMUNITY_ARTICLE, CommentType.COMMUNITY_ARTICLE_CONVERSATION -> "(文章详情-评论列表)"
                CommentType.VIDEO, CommentType.VIDEO_CONVERSATION -> "(视频详情-评论列表)"
            }
            mAdapter = StairsCommentAdapter(requireContext(), mViewModel, true, this, this, source)
        }
        return mAdapter!!
    }

    override fun setExpanded(isExpanded: Boolean, offset: Int) {
        etComment.goneIf(!isExpanded)
        val isCommentDetailActivity = requireActivity() is CommentDetailActivity
        if (isCommentDetailActivity) {
            val activity = requireActivity() as CommentDetailActivity
            val shadowView = activity.shadowView
            // The shadow is shown only while the input is expanded and the toolbar title is
            // hidden.
            val shadowNewVisible = isExpanded && !isShowToolbarTitle
            shadowView.visibility = if (shadowNewVisible) View.VISIBLE else View.GONE
            DisplayUtils.updateStatusBar(requireActivity(), !isExpanded)
            shadowView.setOnClickListener {
                Util_System_Keyboard.hideKeyboard(this@StairsCommentFragment.activity)
            }
        }
        llComment.orientation = if (isExpanded) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        if (isExpanded) {
            llComment.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_dark_radius_10_top_only)
        } else {
            llComment.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.bg_1F1F23))
            // The offset can arrive negative, so its absolute value is what gets stored as the
            // keyboard height.
            updateKeyboardHeight(Math.abs(offset))
        }
        val lp = textInput.layoutParams as LinearLayout.LayoutParams
        // Expanded, the input spans the full width at 64dp tall; collapsed, it has width 0 and is
        // 28dp tall.
        lp.width = if (isExpanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
        lp.height = DisplayUtils.dip2px(if (isExpanded) 64F else 28F)
        textInput.layoutParams = lp

        // 键盘停靠页面高度
        val clp = commentContainer.layoutParams as FrameLayout.LayoutParams
        clp.height = if (isExpanded) DisplayUtils.dip2px(130f) else ViewGroup.LayoutParams.WRAP_CONTENT
        // When expanded, the container is lifted by the keyboard offset plus the header height,
        // less 12dp; e.g. offset 800px, header 100px and 12dp = 36px at 3x density gives 864px.
        clp.bottomMargin = if (isExpanded) offset + mHeaderHeight - DisplayUtils.dip2px(12f) else 0
        commentContainer.layoutParams = clp
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_comment_dark
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
