/*
 * Binds one article's detail data into the RecyclerView item for the article body, which holds a
 * read-only RichEditor showing the HTML, author info, follow button, tags, and like, dislike and
 * star state. bindView configures the editor's JavaScript bridges and layout callback before it
 * loads the HTML, then wires click handlers, each built from the binding, this holder and the
 * bound article. The update methods redraw individual widgets and can be called again after
 * bindView without a full rebind. Page script calls JsInterface: imageArr fills articleImgUrlList,
 * and imageClick later searches that list to pick the starting image for the viewer.
 */
package com.gh.gamecenter.qa.article.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.runOnExecutor
import com.gh.common.util.DirectUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.ImageUtils
import com.gh.common.util.LogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.NewsUtils
import com.gh.common.util.dpToPx
import com.gh.common.util.getColorById
import com.gh.common.util.goneIf
import com.gh.common.util.setDebouncedClickListener
import com.gh.common.util.setRoundedColorBackground
import com.gh.common.view.RichEditor
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity
import com.gh.gamecenter.qa.editor.OnLinkClickListener
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout

class ArticleDetailContentViewHolder(
        var binding: ItemArticleDetailContentBinding,
        var viewModel: ArticleDetailViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Image URLs reported by page script through imageArr, in the order reported, which is the
     * order the image viewer pages through; nothing in this class clears it, and imageArr skips
     * duplicates.
     */
    val articleImgUrlList = arrayListOf<String>()

    /**
     * Passed as the source tag to the link listener, the column page and the image viewer; it is
     * not reassigned in this class.
     */
    private var source = ""

    @SuppressLint("AddJavascriptInterface")
    fun bindView(article: ArticleDetailEntity) {
        // 设置 RichEditor 样式与配置
        binding.richEditor.run {
            setInputEnabled(false)
            setPadding(20, 20, 20, 15)
            // These are the global names page script uses to reach the bridges, so renaming either
            // breaks the image and link callbacks.
            addJavascriptInterface(JsInterface(), "imagelistener")
            addJavascriptInterface(OnLinkClickListener(binding.root.context, source, "帖子详情"), "OnLinkClickListener")
            // postValue may be called from a non-main thread and delivers the value on the main
            // thread.
            setLayoutCallback(object : EmptyCallback {
                override fun onCallback() {
                    viewModel.favoriteLiveData.postValue(true)
                }
            })
        }
        // Each handler captures the article as it was at bind time, not any later copy held by the
        // view model.
        binding.likeContainer.setDebouncedClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda2(binding, this, article))
        binding.actionView.setOnClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda3(binding, this, article))
        binding.starContainer.setDebouncedClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda4(binding, this, article))
        binding.dislikeContainer.setDebouncedClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda5(binding, this, article))
        binding.followBtn.setOnClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda6(binding, this, article))
        binding.authorInfoView.setOnClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda7(binding, this, article))
        binding.authorAvatar.setOnClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda8(binding, this, article))
        // Sets the same star state that updateStar sets, so a first bind and a later toggle look
        // identical.
        if (article.me.isCommunityArticleFavorite) {
            binding.starIv.setImageResource(R.drawable.ic_article_detail_stared)
            binding.starTv.text = "已收藏"
        } else {
            binding.starIv.setImageResource(R.drawable.ic_article_detail_star)
            binding.starTv.text = "收藏"
        }
        binding.article = article
        binding.authorAvatar.display(article.user.border, article.user.icon, article.user.auth?.icon)
        // 设置是否是楼主
        binding.richEditor.setContentOwner(article.me.isContentOwner)
        // RichEditor 设置 html 在设置配置之后
        if (binding.richEditor.currentContent != article.content) {
            binding.richEditor.setHtml(article.content, true)
        }
        // Equal create and edit times mean the article was never edited, so the publish time is
        // shown; otherwise the edit time is shown.
        if (article.time.create == article.time.edit) {
            binding.releaseTimeTv.text = "发布于 %s".format(NewsUtils.formatTime(article.time.create))
        } else {
            binding.releaseTimeTv.text = "编辑于 %s".format(NewsUtils.formatTime(article.time.edit))
        }
        binding.richEditor.visibility = View.VISIBLE
        binding.tagsContainer.run {
            // A recycled holder keeps its old tag views, so they are cleared before the community
            // tag and then each article tag are added.
            removeAllViews()
            addTag(article.community.name, true)
            for (tag in article.tags) {
                addTag(tag, false)
            }
        }
        // Visibility is reset because a previous bind may have hidden the button for an
        // already-followed author.
        binding.followBtn.visibility = View.VISIBLE
        // 作者是自己时不可关注
        if (article.user.id == UserManager.getInstance().userId) {
            binding.followBtn.isEnabled = false
            binding.followBtn.setText(R.string.myself)
            binding.followBtn.setTextColor(ContextCompat.getColor(binding.root.context, R.color.button_gray))
            binding.followBtn.setBackgroundResource(R.drawable.button_border_gray)
        } else {
            binding.followBtn.isEnabled = true
            // An author who is already followed gets no button; otherwise the default unfollowed
            // style is applied.
            if (article.me.isFollower) {
                binding.followBtn.visibility = View.GONE
            } else {
                updateFollowBtn(false)
            }
        }
        // Both badge views hide together when the user has no badge, and the text and image are
        // then set from null values.
        binding.badgeIv.goneIf(article.user.badge == null)
        binding.badgeTv.goneIf(article.user.badge == null)
        binding.badgeTv.text = article.user.badge?.name
        ImageUtils.display(binding.badgeIv, article.user.badge?.icon)
        binding.badgeIv.setOnClickListener(ArticleDetailContentViewHolderBindViewInlinedRunLambda9(binding, this, article))
        binding.badgeTv.setOnClickListener(ArticleDetailContentViewHolderBindViewClosure1x9x2(binding))
        updateLike(article.me.isCommunityArticleVote, article.count.vote)
        updateDislike(article.me.isCommunityArticleOppose)
    }

    /**
     * When true, shows "已关注" with no background, then runs a delayed action after 2000 ms; it
     * returns early if the button is already hidden. When false, it restores the unfollowed style.
     * Neither branch changes isEnabled.
     */
    fun updateFollowBtn(isFollowAnim: Boolean) {
        binding.run {
            if (isFollowAnim) {
                if (followBtn.visibility == View.GONE) return
                followBtn.text = "已关注"
                followBtn.background = null
                followBtn.setTextColor(ContextCompat.getColor(root.context, R.color.text_999999))
                followBtn.postDelayed(ArticleDetailContentViewHolderUpdateFollowBtnClosure1x1(this), 2000)
            } else {
                followBtn.setRoundedColorBackground(R.color.text_EEF5FB, 14f)
                followBtn.setTextColor(ContextCompat.getColor(root.context, R.color.theme_font))
                followBtn.setText(R.string.concern)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateLike(isLike: Boolean, count: Int) {
        // A count of 0 shows the label "赞同" instead of a number; a count of 3 shows "3".
        binding.likeTv.text = if (count == 0) "赞同" else count.toString()
        if (isLike) {
            binding.likeIv.setImageResource(R.drawable.ic_article_detail_liked)
        } else {
            binding.likeIv.setImageResource(R.drawable.ic_article_detail_like)
        }
    }

    fun updateDislike(isDislike: Boolean) {
        if (isDislike) {
            binding.dislikeIv.setImageResource(R.drawable.ic_article_detail_disliked)
        } else {
            binding.dislikeIv.setImageResource(R.drawable.ic_article_detail_dislike)
        }
    }

    fun updateStar(isStar: Boolean) {
        if (isStar) {
            binding.starTv.text = "已收藏"
            binding.starIv.setImageResource(R.drawable.ic_article_detail_stared)
        } else {
            binding.starTv.text = "收藏"
            binding.starIv.setImageResource(R.drawable.ic_article_detail_star)
        }
    }

    private fun addTag(tagName: String, isEssenceTag: Boolean) {
        // The view is inflated with no parent, so the FlexboxLayout params below supply its size
        // and its 5dp top and bottom and 8dp end margins.
        val tagTv = LayoutInflater.from(binding.root.context).inflate(R.layout.questionsdedit_tag_item, null) as TextView
        val params = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 5F.dpToPx(), 8F.dpToPx(), 5F.dpToPx())
        tagTv.text = tagName
        tagTv.setTextColor(getColorById(if (isEssenceTag) R.color.text_666666 else R.color.theme_font))
        // The community tag opens the forum page, using the view model's current communityId at
        // click time rather than the bound article's.
        if (isEssenceTag) {
            tagTv.setPadding(11F.dpToPx(), 5F.dpToPx(), 14F.dpToPx(), 5F.dpToPx())
            tagTv.setRoundedColorBackground(R.color.text_F5F5F5, 5f)
            tagTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_article_detail_forum_tag), null, null, null)
            tagTv.compoundDrawablePadding = 5F.dpToPx()
            tagTv.setOnClickListener {
                MtaHelper.reportEvent("帖子详情", "内容区域", tagName)
                DirectUtils.openForumDetail(tagTv.context, viewModel.articleDetailEntity?.communityId, "帖子详情")
                LogUtils.bbsAccessLog(viewModel.articleDetailEntity?.communityId, "文章内所属论坛")
            }
        } else {
            tagTv.setPadding(14F.dpToPx(), 5F.dpToPx(), 14F.dpToPx(), 5F.dpToPx())
            tagTv.setRoundedColorBackground(R.color.text_EEF5FB, 5f)
            tagTv.setOnClickListener {
                // 问题标签点击事件
                MtaHelper.reportEvent("帖子详情", "内容区域", tagName)
                // Both this line and the next dereference articleDetailEntity with !!, so a click
                // requires the view model to hold an article.
                MtaHelper.reportEvent("问题标签", viewModel.articleDetailEntity?.community?.name, viewModel.articleDetailEntity!!.title + "-" + tagName)
                binding.root.context.startActivity(AskColumnDetailActivity.newIntent(binding.root.context,
                        tagName, CommunityEntity(viewModel.articleDetailEntity!!.communityId), source, "帖子详情"))
            }
        }
        tagTv.layoutParams = params
        binding.tagsContainer.addView(tagTv)
    }

    /**
     * Methods marked JavascriptInterface run on a WebView background thread, not the main thread.
     */
    inner class JsInterface {

        @JavascriptInterface
        fun imageClick(url: String) {
            // Clicking a placeholder image replaces every placeholder except GIFs, clicking a
            // thumbnail replaces only that image, and any other click opens the viewer. Editor
            // work goes through runOnExecutor.
            if (url.contains("web_load_dfimg_icon.png")) {
                runOnExecutor { binding.richEditor.replaceAllDfImageExcludeGif() }
            } else if (url.contains(RichEditor.IMAGE_FLAG_THUMBNAIL)) {
                runOnExecutor { binding.richEditor.replaceDfImageByUrl(url) }
            } else {
                // The last list entry contained in the clicked URL wins, and 0 is the fallback.
                // For example, with [a.jpg, b.jpg] and a click on ".../b.jpg?w=100", current
                // becomes 1.
                var current = 0
                for (listIndex in 0 until articleImgUrlList.size) {
                    if (url.contains(articleImgUrlList[listIndex])) {
                        current = listIndex
                    }
                }
                (binding.root.context as Activity).startActivityForResult(
                        ImageViewerActivity.newIntent(
                                binding.root.context,
                                articleImgUrlList,
                                current,
                                source + "+(帖子详情[${binding.titleTv.text}])"),
                        921)
            }
        }

        /**
         * Stores each image once, without its query string, and skips placeholder images so they
         * cannot be opened in the viewer.
         */
        @JavascriptInterface
        fun imageArr(url: String) {
            // 去掉 url 中 ? 之后的参数
            val realUrl = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            // The duplicate check compares stripped URLs, so "a.jpg?w=1" and "a.jpg?w=2" count as
            // one image.
            if (!articleImgUrlList.contains(realUrl) && !url.contains("web_load_dfimg_icon.png")) {
                articleImgUrlList.add(realUrl)
            }
        }
    }
}
