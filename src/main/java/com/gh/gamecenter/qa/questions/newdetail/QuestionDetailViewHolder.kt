/*
 * Renders a question's detail header and HTML body into the item layout it shares with articles,
 * and handles taps on the body's images. bindQuestion fills the views and loads the HTML into a
 * WebView-based RichEditor with two JavaScript bridges. It also attaches the follow, nickname,
 * avatar, badge and forum listeners, which read sourcePage and viewModel back from this holder.
 * The page script reports each image to JsImageBridge.imageArr, which adds it to
 * questionImgUrlList, and imageClick later opens the image viewer on that list. updateFollowState
 * writes the follow button label that FollowClickListener reads to choose between follow and
 * unfollow.
 */
package com.gh.gamecenter.qa.questions.newdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ghyx.game.R
import com.gh.common.DeepLinkRouter
import com.gh.common.ThreadUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.ImageUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TimeUtils2
import com.gh.common.util.getAppColor
import com.gh.common.util.getAppDrawable
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.runIfAuditPassed
import com.gh.common.util.setGoneIf
import com.gh.common.util.setRoundedColorBackground
import com.gh.common.view.RichEditor
import com.gh.gamecenter.ImageViewerActivity
import com.gh.common.view.GameIconView
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import android.widget.TextView
import com.gh.gamecenter.qa.editor.EditorJsBridge
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.user.UserManager

class QuestionDetailViewHolder(var binding: ItemArticleDetailContentBinding, var viewModel: QuestionDetailViewModel) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click listeners and image taps read this when they fire, but EditorJsBridge copies it
     * when bindQuestion runs, so it should be set before binding.
     */
    var sourcePage = ""

    /**
     * Filled from the page's script with query strings removed and duplicates skipped.
     * bindQuestion never clears it, so URLs carry over across rebinds.
     */
    val questionImgUrlList = ArrayList<String>() // js返回图片图片地址集合

    @SuppressLint("AddJavascriptInterface")
    fun bindQuestion(question: QuestionsDetailEntity) {
        // The shared layout binds its title and name to an article: flush that pending binding
        // first, or it later overwrites the question's title and author with empty text.
        binding.executePendingBindings()
        binding.apply {
            // The question-only views of the shared content layout are not mapped by its binding.
            val approvalStatusTv = root.findViewById<TextView>(R.id.approvalStatusTv)
            val statusContainer = root.findViewById<View>(R.id.statusContainer)
            val gameName = root.findViewById<TextView>(R.id.game_name)
            val forumIconView = root.findViewById<GameIconView>(R.id.forum_icon_view)
            val forumContainer = root.findViewById<View>(R.id.forum_container)
            val activityNameTv = root.findViewById<TextView>(R.id.activityNameTv)
            richEditor.apply {
                // 初始化 Webview
                setInputEnabled(false)
                setPadding(20, 20, 20, 15)
                // These objects are exposed to the page's script under the names imagelistener and
                // OnLinkClickListener. The image bridge keeps the question's status so it can gate
                // opening the viewer.
                addJavascriptInterface(JsImageBridge(question.status), "imagelistener")
                addJavascriptInterface(EditorJsBridge(root.context, question.title
                        ?: "", question.status ?: "", sourcePage, "问题详情"), "OnLinkClickListener")

                setLayoutCallback(EmptyCallback {
                    viewModel.hiddenLiveData.postValue(true)
                })
                setPageFinishedListener {
                    viewModel.deletedLiveData.postValue(true)
                }
                setChromeClientListener(object : RichEditor.WebChromeClientListener {
                    // Every navigation from the body goes through DeepLinkRouter, whose result
                    // tells the WebView whether the load was handled. A null URL is passed as an
                    // empty string.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        return DeepLinkRouter.handleUrl(root.context, url ?: "", "问题详情")
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {}
                })
            }
            // Only pass hides the label. fail and pending each set text, colour and background,
            // while any other status leaves the label visible with its previous look.
            approvalStatusTv.setGoneIf(question.status == "pass")
            when (question.status) {
                "fail" -> {
                    approvalStatusTv.text = "审核不通过"
                    approvalStatusTv.setTextColor(getAppColor(R.color.red))
                    approvalStatusTv.background = getAppDrawable(R.drawable.bg_approval_status_fail)
                }
                "pending" -> {
                    approvalStatusTv.text = "内容审核中"
                    approvalStatusTv.setTextColor(getAppColor(R.color.text_06CEA8))
                    approvalStatusTv.background = getAppDrawable(R.drawable.bg_approval_status_pending)
                }
            }

            // 调整间距
            if (question.status != "pass") {
                // For any status other than pass the label is shown, so the status row gets a 7dp
                // top margin and the title gets 20/16/20/5 dp padding.
                statusContainer.layoutParams = (statusContainer.layoutParams as LinearLayout.LayoutParams).apply {
                    topMargin = 7f.dpToPxFromApp()
                }
                titleTv.setPadding(20f.dpToPxFromApp(), 16f.dpToPxFromApp(), 20f.dpToPxFromApp(), 5f.dpToPxFromApp())
            }

            // A type of game_bbs maps to 游戏论坛, and any other type, including null, maps to 综合论坛.
            // The result is passed to the listeners as forumName for their tracking events.
            val forumEntrance = if (question.type == "game_bbs") {
                "游戏论坛"
            } else {
                "综合论坛"
            }
            followBtn.setOnClickListener(FollowClickListener(binding, forumEntrance, this@QuestionDetailViewHolder, question))
            userNameTv.setOnClickListener(NicknameClickListener(binding, forumEntrance, this@QuestionDetailViewHolder, question))
            userIconIv.setOnClickListener(AvatarClickListener(binding, forumEntrance, this@QuestionDetailViewHolder, question))

            // 标题
            titleTv.text = if (question.finish) {
                // Two spaces are prefixed so the label drawable can sit over range 0–1. finish
                // picks the solved icon, and otherwise the plain ask icon is used.
                SpanTextBuilder("  " + question.title).image(0, 1, R.drawable.ic_ask_solved_label).build()
            } else {
                SpanTextBuilder("  " + question.title).image(0, 1, R.drawable.ic_ask_label).build()
            }

            // 用户信息
            userNameTv.text = question.user.name
            userIconIv.display(question.user.border, question.user.icon, question.user.auth?.icon)

            // 正文内容
            richEditor.setContentOwner(question.me.isContentOwner)
            // The new description is compared with what the editor currently holds, so rebinding
            // an unchanged question does not call setHtml again.
            if (richEditor.getCurrentContent() != question.description) {
                // 当原内容与新内容不一致才执行
                richEditor.setHtml(question.description, true)
            }

            // 玩家徽章
            badgeIv.setGoneIf(question.user.badge == null)
            badgeTv.setGoneIf(question.user.badge == null)
            badgeTv.text = question.user.badge?.name
            ImageUtils.loadImage(badgeIv, question.user.badge?.icon)
            badgeIv.setOnClickListener(BadgeClickListener(binding, this@QuestionDetailViewHolder, question))
            badgeTv.setOnClickListener(ProxyClickListener(binding))

            // 发布时间
            if (question.time.create == question.time.edit)
                releaseTimeTv.text = String.format("发布于%s", TimeUtils2.formatTime(question.time.create))
            else
                releaseTimeTv.text = String.format("发布于%s 最后编辑于%s", TimeUtils2.formatTime(question.time.create),
                        TimeUtils2.formatTime(question.time.edit))

            // forum 所属论坛
            richEditor.visibility = View.VISIBLE
            question.community.apply {
                gameName.text = name
                forumIconView.displayGameIcon(if (icon.isNullOrEmpty()) game?.icon else icon, if (iconSubscript.isNullOrEmpty()) game?.iconSubscript else iconSubscript)
                forumContainer.setOnClickListener(ForumClickListener(this, binding, forumEntrance))
            }

            // follow
            followBtn.visibility = View.VISIBLE
            // followBtn was just made visible so that a recycled holder that hid it shows it
            // again. It is hidden only when the author's id equals UserManager's userId.
            if (question.user.id == UserManager.getInstance().userId) {
                followBtn.visibility = View.GONE
            } else {
                followBtn.isEnabled = true
                updateFollowState(question.me.isFollower)
            }

            // 活动区域
            if (question.tagActivityId.isNotEmpty() && question.tagActivityName.isNotEmpty()) {
                activityNameTv.text = question.tagActivityName
                activityNameTv.visibility = View.VISIBLE
            } else {
                activityNameTv.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the follow button's label and style, and FollowClickListener compares that label with
     * 关注. The followed branch returns early while the button is GONE, so the author's own hidden
     * button is left as it is.
     */
    fun updateFollowState(isFollow: Boolean) {
        binding.apply {
            if (isFollow) {
                if (followBtn.visibility == View.GONE) return  // 确保没有自己关注自己
                followBtn.text = "已关注"
                followBtn.background = null
                followBtn.setTextColor(ContextCompat.getColor(root.context, R.color.text_999999))
            } else {
                followBtn.setRoundedColorBackground(R.color.text_EEF5FB, 14f)
                followBtn.setTextColor(ContextCompat.getColor(root.context, R.color.theme_font))
                followBtn.setText(R.string.concern)
            }
        }
    }

    /**
     * The page's script calls these methods on a WebView background thread rather than the main
     * thread, so editor updates are posted through ThreadUtils.runOnUiThread.
     */
    @Suppress("unused")
    inner class JsImageBridge(
            private val status: String) {
        @JavascriptInterface
        fun imageArr(url: String) {
            // 去掉地址中的查询参数
            val imageUrl = Regex("\\?").split(url, 0).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            // Splitting at ? keeps the part before the query, so a/b.jpg?w=10 is stored as
            // a/b.jpg. Placeholder images and URLs already in the list are skipped.
            if (!questionImgUrlList.contains(imageUrl) && !url.contains("web_load_dfimg_icon.png")) {
                questionImgUrlList.add(imageUrl)
            }
        }

        @JavascriptInterface
        fun imageClick(url: String) {
            // A tap on the placeholder image replaces all placeholders except GIFs. A tap on a
            // thumbnail URL replaces only that image, and any other tap opens the viewer.
            if (url.contains("web_load_dfimg_icon.png")) {
                ThreadUtils.runOnUiThread {
                    binding.richEditor.replaceAllDfImageExcludeGif()
                }
            } else if (url.contains(RichEditor.IMAGE_FLAG_THUMBNAIL)) {
                ThreadUtils.runOnUiThread {
                    binding.richEditor.replaceDfImageByUrl(url)
                }
            } else {
                runIfAuditPassed(status) {
                    // Because the loop does not stop early, the last entry contained in the tapped
                    // URL wins. With the list [a.jpg, b.jpg] and the URL b.jpg?w=1 the index is 1,
                    // and with no match it stays 0.
                    var selectedIndex = 0
                    for (i in questionImgUrlList.indices) {
                        if (url.contains(questionImgUrlList[i])) selectedIndex = i
                    }
                    // The label joins sourcePage with the current title text, and the cast below
                    // requires the holder's context to be an Activity.
                    val intent = ImageViewerActivity.createIntent(binding.root.context, questionImgUrlList, selectedIndex,
                            "$sourcePage+(问题详情[${binding.titleTv.text}])")
                    (binding.root.context as Activity).startActivityForResult(
                            intent,
                            921)
                }
            }
        }
    }
}
