/*
 * Fills the article-detail content item from an ArticleDetailEntity. It sets the header (title,
 * author, badge, forum, times and review state) and the follow button, and it renders the HTML
 * body in a read-only RichEditor. bindArticle registers two JavaScript bridges on the editor. The
 * page calls ImageBridge.imageArr to build articleImgUrlList, and imageClick later uses that list
 * to open the image viewer at the tapped picture. Editor layout and page-load events are forwarded
 * to the view model's LiveData. Taps on the author, forum and badge go to listener classes that
 * receive this holder and read sourceTag only when tapped.
 */
package com.gh.gamecenter.qa.article.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.ImageUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TimeUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.getAppDrawable
import com.gh.common.util.runIfAuditPassed
import com.gh.common.util.setGoneIf
import com.gh.common.util.setRoundedColorBackground
import com.gh.common.view.RichEditor
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.qa.editor.EditorJsBridge
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.gh.common.DeepLinkRouter
import com.gh.common.MainThreadRunner

class ArticleDetailViewHolder(val binding: ItemArticleDetailContentBinding, val viewModel: ArticleDetailViewModel) : RecyclerView.ViewHolder(binding.root) {

    /**
     * EditorJsBridge copies this value when bindArticle runs, while the click listeners and the
     * image viewer read it at tap time. Set it before binding so both see the same tag.
     */
    var sourceTag: String = ""

    /**
     * Only imageArr adds to this list, and it skips repeats. imageClick searches it to find the
     * start position in the viewer.
     */
    val articleImgUrlList: ArrayList<String> = ArrayList()

    /**
     * Rebinding the same holder re-registers the bridges and listeners. The HTML is reloaded only
     * when the content has changed.
     */
    @SuppressLint("AddJavascriptInterface")
    fun bindArticle(article: ArticleDetailEntity) {
        // The layout binds the title and the author's name from the article variable.
        binding.setArticle(article)
        // Running the bindings now means the manual titleTv text set below is not replaced by a
        // later deferred binding pass.
        binding.executePendingBindings()

        // The editor is used only for display, so typing is turned off.
        binding.richEditor.setInputEnabled(false)
        binding.richEditor.setPadding(20, 20, 20, 15)
        // The page script calls these objects by the names "imagelistener" and
        // "OnLinkClickListener". The status value lets image taps be checked against the review
        // state.
        binding.richEditor.addJavascriptInterface(ImageBridge(article.status), "imagelistener")
        binding.richEditor.addJavascriptInterface(EditorJsBridge(binding.root.context, article.title, article.status, sourceTag, "帖子详情", null), "OnLinkClickListener")

        binding.richEditor.setLayoutCallback(object : SimpleCallback {
            override fun onCallback() {
                // postValue can be called from any thread, so it does not depend on where the
                // editor raises this callback.
                viewModel.tipLiveData.postValue(true)
            }

        })

        binding.richEditor.setPageFinishedListener(object : RichEditor.PageFinishedListener {
            override fun onPageFinished() {
                viewModel.hintLiveData.postValue(true)
            }
        })

        binding.richEditor.setChromeClientListener(object : RichEditor.WebChromeClientListener {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL is routed as an empty string. The router's result is returned, and
                // true stops the WebView from loading the URL itself.
                return DeepLinkRouter.handleUrl(binding.root.context, url ?: "", "帖子详情")
            }

            override fun onPageFinished(view: WebView?, url: String?) {}

        })

        binding.originalTv.setGoneIf(article.original != "yes")
        // The label is hidden only for "pass". Any status other than "fail" or "pending" leaves
        // the label visible with the layout's own text and colours.
        binding.approvalStatusTv.setGoneIf(article.status == "pass")

        when (article.status) {
            "fail" -> {
                binding.approvalStatusTv.setText("审核不通过")
                binding.approvalStatusTv.setTextColor(getAppColor(R.color.red))
                binding.approvalStatusTv.setBackground(getAppDrawable(R.drawable.bg_approval_status_fail))
            }
            "pending" -> {
                binding.approvalStatusTv.setText("内容审核中")
                binding.approvalStatusTv.setTextColor(getAppColor(R.color.text_06CEA8))
                binding.approvalStatusTv.setBackground(getAppDrawable(R.drawable.bg_approval_status_pending))
            }
        }

        if (article.status != "pass") {
            // This cast requires statusContainer's parent to be a LinearLayout.
            val margin7dp = (binding.statusContainer.layoutParams as LinearLayout.LayoutParams)
            margin7dp.topMargin = 7f.dpToPxFromApp()
            binding.statusContainer.layoutParams = margin7dp

            binding.titleTv.setPadding(20f.dpToPxFromApp(), 16f.dpToPxFromApp(), 20f.dpToPxFromApp(), 5f.dpToPxFromApp())
        }

        // The tracking calls in the listeners use this section name.
        val mSectionName = if (article.type == "game_bbs") "游戏论坛" else "综合论坛"

        binding.followBtn.setOnClickListener(FollowClickListener(binding, mSectionName, this, article))

        binding.userNameTv.setOnClickListener(NicknameClickListener(binding, mSectionName, this, article))

        binding.userIconIv.setOnClickListener(AvatarClickListener(binding, mSectionName, this, article))

        binding.titleTv.text = if (article.simplifyChoicenessStatus == "pass") {
            // The three leading spaces make room for the icon placed on range 0..1. For example,
            // "Tips" becomes "   Tips" and the icon sits ahead of the text.
            val content = "   ${article.title}"
            val titleSpan = SpanTextBuilder(content)
            titleSpan.image(0, 1, R.drawable.ic_essence)
            titleSpan.build()
        } else {
            article.title
        }

        binding.userNameTv.text = article.user.name
        binding.userIconIv.display(article.user.border, article.user.icon, article.user.auth?.icon)

        binding.richEditor.setContentOwner(article.me.isContentOwner)
        // Skipping setHtml when the content is unchanged avoids reloading the page when the same
        // article is bound again.
        if (binding.richEditor.currentContent != article.content) {
            binding.richEditor.setHtml(article.content, true)
        }

        // Equal create and edit times mean the article was never edited, so only the publish time
        // is shown.
        if (article.time.create == article.time.edit) {
            binding.releaseTimeTv.text = String.format("发布于%s", TimeUtils2.formatTime(article.time.create))
        } else {
            binding.releaseTimeTv.text = String.format("发布于%s 最后编辑于%s", TimeUtils2.formatTime(article.time.create), TimeUtils2.formatTime(article.time.edit))
        }

        binding.richEditor.visibility = View.VISIBLE

        val communityEntity = article.community
        binding.gameName.text = communityEntity.name
        // The icon and the subscript fall back to the game's values independently. For example, a
        // community with an icon but an empty subscript shows its own icon with the game's
        // subscript.
        binding.forumIcon.displayGameIcon(if (communityEntity.icon.isNullOrEmpty()) communityEntity.game?.icon else communityEntity.icon,
            if (communityEntity.iconSubscript.isNullOrEmpty()) communityEntity.game?.iconSubscript else communityEntity.iconSubscript)

        binding.forumContainer.setOnClickListener(CommunityClickListener(communityEntity, binding, mSectionName))

        // This must run before updateFollowButton, which returns early for a GONE button.
        // Otherwise a recycled holder that was hidden for its own author would stay hidden.
        binding.followBtn.visibility = View.VISIBLE
        if (article.user.id == UserManager.getInstance().getUserId()) {
            binding.followBtn.visibility = View.GONE
        } else {
            binding.followBtn.isEnabled = true
            updateFollowButton(article.me.isFollower)
        }

        // The activity label needs both a non-empty id and a non-empty name.
        if (article.tagActivityId.isNotEmpty() && article.tagActivityName.isNotEmpty()) {
            binding.activityNameTv.text = article.tagActivityName
            binding.activityNameTv.visibility = View.VISIBLE
        } else {
            binding.activityNameTv.visibility = View.GONE
        }
        val badge = article.user.badge
        binding.badgeIv.setGoneIf(badge == null)
        binding.badgeTv.setGoneIf(badge == null)
        binding.badgeTv.text = badge?.name
        ImageUtils.display(binding.badgeIv, badge?.icon)
        // The click listeners are attached even when there is no badge, but the views are gone in
        // that case.
        binding.badgeIv.setOnClickListener(BadgeClickListener(binding, this, article))
        binding.badgeTv.setOnClickListener(ForwardClickListener(binding))

    }

    /**
     * FollowClickListener decides between follow and unfollow by comparing this text with "关注". So
     * the R.string.concern text and "已关注" here steer that choice.
     */
    fun updateFollowButton(followed: Boolean) {
        if (followed) {
            // Only the followed branch checks visibility, so a button hidden for the viewer's own
            // article is left as it is.
            if (binding.followBtn.visibility == View.GONE) {
                return
            }

            binding.followBtn.text = "已关注"
            binding.followBtn.setBackground(null)
            binding.followBtn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_999999))
        } else {
            binding.followBtn.setRoundedColorBackground(R.color.text_EEF5FB, 14f)
            binding.followBtn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.theme_font))
            binding.followBtn.setText(R.string.concern)
        }
    }

    inner class ImageBridge(private val status: String) {

        @JavascriptInterface
        fun imageArr(url: String) {
            // The query string is dropped before storing. For example, "x/a.jpg?w=100" is stored
            // as "x/a.jpg".
            val urls = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val imageUrl = urls[0]
            // The placeholder check uses the full URL. Placeholder images are never added to the
            // list.
            if (!articleImgUrlList.contains(imageUrl) && !url.contains("web_load_dfimg_icon.png"))
                articleImgUrlList.add(imageUrl)
        }

        @JavascriptInterface
        fun imageClick(url: String) {
            // Tapping the placeholder image replaces all such images except GIFs. A thumbnail tap
            // replaces only the tapped one.
            if (url.contains("web_load_dfimg_icon.png")) {
                MainThreadRunner.runOnMainThread {
                    binding.richEditor.replaceAllDfImageExcludeGif()
                }
            } else if (url.contains(RichEditor.IMAGE_FLAG_THUMBNAIL)) {
                MainThreadRunner.runOnMainThread {
                    binding.richEditor.replaceDfImageByUrl(url)
                }
            } else {
                // The viewer opens only if runIfAuditPassed accepts the status. The context must
                // be an Activity for the cast below.
                runIfAuditPassed(status) {
                    // The index defaults to 0 when nothing matches. If several entries match, the
                    // last one wins. For example, with list [x/a.jpg, x/b.jpg] and a tap on
                    // "x/b.jpg?w=100", the index is 1.
                    var index = 0
                    for (i in 0 until articleImgUrlList.size) {
                        val itemPath = articleImgUrlList[i]
                        if (url.contains(itemPath)) {
                            index = i
                        }
                    }
                    (binding.root.context as Activity).startActivityForResult(
                        ImageViewerActivity.createIntent(binding.root.context, articleImgUrlList, index, "$sourceTag+(帖子详情[${binding.titleTv.text.toString()}])"),
                        921
                    )
                }
            }
        }

    }
}
