package com.gh.gamecenter.forum.detail

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.gh.common.dialog.EventDialog
import com.gh.common.util.BbsTracker
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.checkLoginStatus
import com.gh.common.util.checkStoragePermissionForFragment
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.ForumDetailBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import com.gh.gamecenter.user.UserManager
import java.util.concurrent.atomic.AtomicReference

class ForumDetailFragment : Fragment() {

    /**
     * Opens video publishing for this forum after login and storage permission checks. The publish
     * menu dialog is dismissed only once the activity has been launched.
     */
    class VideoPostClickListener internal constructor(private val mFragment: ForumDetailFragment, private val mEvent: String, private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Returns quietly when the fragment is detached, because login checks need a context.
            val context = mFragment.context ?: return
            checkLoginStatus(context, "论坛详情", doAction = {
                checkStoragePermissionForFragment(mFragment) {
                    TrackUtils2.trackEvent("论坛详情", "发布", "发视频")
                    BbsTracker.logEntranceBbs(mEvent, mFragment.bbsId, mFragment.mForumCategory)
                    val forumDetail = mFragment.mForumDetail
                    // If forum detail has not loaded, empty id and name are passed instead of
                    // null, and icons stay null.
                    val community = CommunityEntity(forumDetail?.id
                            ?: "", forumDetail?.name
                            ?: "", icon = forumDetail?.game?.icon, iconSubscript = forumDetail?.game?.iconSubscript)
                    // Request code 202 marks video results. Question (201) and article (200) use
                    // different codes, so results can be told apart.
                    mFragment.startActivityForResult(VideoPublishActivity.getCommunityIntent(mFragment.requireContext(), community, type = forumDetail?.type
                            ?: "", mentionEnable = true, entrance = mFragment.mEntrance, location = "论坛详情"), 202)
                    mDialog.dismiss()
                }
            })
        }
    }

    /**
     * Same flow as the video listener, but opens question editing with request code 201.
     */
    class QuestionPostClickListener internal constructor(private val mFragment: ForumDetailFragment, private val mEvent: String, private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = mFragment.context ?: return
            checkLoginStatus(context, "论坛详情", doAction = {
                checkStoragePermissionForFragment(mFragment) {
                    TrackUtils2.trackEvent("论坛详情", "发布", "提问")
                    BbsTracker.logEntryBbs(mEvent, mFragment.bbsId, mFragment.mForumCategory)
                    val forumDetail = mFragment.mForumDetail
                    val community = CommunityEntity(forumDetail?.id
                            ?: "", forumDetail?.name
                            ?: "", icon = forumDetail?.game?.icon, iconSubscript = forumDetail?.game?.iconSubscript)
                    mFragment.startActivityForResult(QuestionEditActivity.createCommunityIntent(mFragment.requireContext(), community, type = forumDetail?.type
                            ?: ""), 201)
                    mDialog.dismiss()
                }
            })
        }
    }

    /**
     * Same flow as the video listener, but opens article editing with request code 200.
     */
    class ArticlePostClickListener internal constructor(private val mFragment: ForumDetailFragment, private val mEvent: String, private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            val context = mFragment.context ?: return
            checkLoginStatus(context, "论坛详情", doAction = {
                checkStoragePermissionForFragment(mFragment) {
                    TrackUtils2.trackEvent("论坛详情", "发布", "发帖子")
                    BbsTracker.logEntranceType(mEvent, mFragment.bbsId, mFragment.mForumCategory)
                    val forumDetail = mFragment.mForumDetail
                    val community = CommunityEntity(forumDetail?.id
                            ?: "", forumDetail?.name
                            ?: "", icon = forumDetail?.game?.icon, iconSubscript = forumDetail?.game?.iconSubscript)
                    mFragment.startActivityForResult(ArticleEditActivity.createCommunityIntent(mFragment.requireContext(), community, type = forumDetail?.type
                            ?: ""), 200)
                    mDialog.dismiss()
                }
            })
        }
    }

    class PublishMenuCloseListener internal constructor(private val mDialog: EventDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            TrackUtils2.trackEvent("论坛详情", UserManager.getInstance().community.name, "发布-关闭")
            BbsTracker.logOpen()
            mDialog.dismiss()
        }
    }

    /**
     * Passes the chosen text to the callback before closing the popup.
     */
    class PopupTextClickListener(private val callback: (String) -> Unit, private val text: String,
                                 private val window: PopupWindow
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            callback(text)
            window.dismiss()
        }
    }

    class ModeratorGuideShowRunnable(private val binding: ForumDetailBinding, private val fragment: ForumDetailFragment,
                                     private val showCounter: AtomicReference<Int?>
    ) : Runnable {

        override fun run() {
            // Layout, animation and preference failures are all swallowed, so showing the guide
            // can never crash the screen. A failure before the counter update leaves the count
            // unchanged.
            try {
                val location = IntArray(2)
                binding.tvSubtitle.getLocationOnScreen(location)
                // 将引导提示与 tvSubtitle 水平对齐（左移 16dp）
                val params = binding.moderatorGuideContainer.layoutParams as ViewGroup.MarginLayoutParams
                // Places the guide 16dp to the left of the subtitle's on-screen x position. For
                // example, subtitle at x=300px on a 3x density screen gives 300 - 48 = 252px. It
                // assumes the container's parent starts at the screen's left edge.
                params.leftMargin = location[0] - 16f.dpToPxFromApp()
                binding.moderatorGuideContainer.layoutParams = params
                // make moderator guide layout visible with fade in animation
                binding.moderatorGuideContainer.alpha = 0f
                binding.moderatorGuideContainer.visibility = View.VISIBLE
                binding.moderatorGuideContainer.animate().alpha(1f).setDuration(200L).start()

                // 点击关闭按钮
                binding.moderatorGuideClose.setOnClickListener {
                    // The close button and the 3-second timer can both fire. The GONE check skips
                    // the second fade-out once the first has finished. Inside the 200ms animation
                    // window, both can still run.
                    if (binding.moderatorGuideContainer.visibility != View.GONE) {
                        binding.moderatorGuideContainer.animate().alpha(0f).setDuration(200L).withEndAction {
                            binding.moderatorGuideContainer.visibility = View.GONE
                        }.start()
                    }
                }
                // 3秒后自动消失
                fragment.postDelayedRunnable({
                    try {
                        if (binding.moderatorGuideContainer.visibility != View.GONE) {
                            binding.moderatorGuideContainer.animate().alpha(0f).setDuration(200L).withEndAction {
                                binding.moderatorGuideContainer.visibility = View.GONE
                            }.start()
                        }
                    } catch (ignore: Throwable) {
                    }
                }, 3000L)

                // A missing counter counts as 0, so the first display stores 1. The in-memory
                // counter and the preference "forum_detail_moderator_guide" are both updated, so
                // later checks in this session and in later sessions see the same count.
                val showCount = (showCounter.get() ?: 0) + 1
                showCounter.set(showCount)
                PreferenceUtils.putInt2("forum_detail_moderator_guide", showCount)
            } catch (ignore: Throwable) {
            }
        }
    }
}
