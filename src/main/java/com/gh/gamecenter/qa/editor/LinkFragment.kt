/*
 * Lets the user paste a link to an existing article or answer, pulls the ids out of the text, and
 * asks LinkViewModel to load that item. In onCreate the fragment observes three LiveData streams
 * of the view model. The waiting-dialog state shows or hides a dialog. A loaded article or answer
 * is put into a result Intent, keyed by the entity's simple class name, and the host activity then
 * finishes with RESULT_OK. The host activity type decides which link kind is accepted:
 * InsertAnswerWrapperActivity takes answer links and InsertArticleWrapperActivity takes article
 * links.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gh.base.fragment.BaseFragment
import com.gh.base.fragment.WaitingDialogFragment
import com.gh.base.fragment.WaitingDialogFragment.WaitingDialogData
import com.ghyx.game.R
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.questions.edit.manager.HistoryDetailActivity
import com.fenvifen.utils.Util_System_Keyboard

import kotterknife.bindView

class LinkFragment : BaseFragment<Any>() {

    val searchEt by bindView<EditText>(R.id.et_search)

    val searchTv by bindView<TextView>(R.id.tv_search)

    private val backTv by bindView<TextView>(R.id.tv_back)

    val hint by bindView<TextView>(R.id.link_hint)

    private lateinit var mViewModel: LinkViewModel

    private var waitingDialog: WaitingDialogFragment? = null

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_link
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, and the observers below are bound to the fragment itself, not
        // to its view lifecycle.
        mViewModel = ViewModelProviders.of(this).get(LinkViewModel::class.java)

        mViewModel.waitingDialogLiveData.observe(this, Observer {
            showWaitingDialog(it)
        })

        mViewModel.articleLiveData.observe(this, Observer {
            finishWithArticle(it)
        })

        mViewModel.answerLiveData.observe(this, Observer {
            finishWithAnswer(it)
        })
    }

    /**
     * A show event replaces waitingDialog with a fresh instance, so a later hide event dismisses
     * only the most recently shown dialog; a hide event before any show does nothing because of
     * the safe call.
     */
    private fun showWaitingDialog(data: WaitingDialogData?) {
        if (data?.isShow!!) {
            waitingDialog = WaitingDialogFragment.newInstance(data.message, false)
            waitingDialog?.show(childFragmentManager, HistoryDetailActivity::class.java.simpleName)
        } else {
            waitingDialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchTv.text = "确定"
        // The same host-activity check is repeated in the click handler, so hint text and accepted
        // link kind always match.
        if (activity is InsertAnswerWrapperActivity) {
            searchEt.hint = "请输入回答链接"
            hint.text = "获取回答链接的方式：（暂不支持外部链接）\n1.在回答详情页面，点击下方的\"分享\"按钮 \n2.在分享窗口内，再点击【复制链接】即可"
        } else {
            searchEt.hint = "请输入帖子链接"
            hint.text = "获取帖子链接的方式：（暂不支持外部链接）\n1.在帖子详情页面，点击下方的【分享】按钮 \n2.在分享窗口内，再点击【复制链接】即可"
        }


        searchTv.setOnClickListener {
            val url = searchEt.text.toString()
            if ((url.contains("articles") || url.contains("article")) && activity is InsertArticleWrapperActivity) {
                // The community id precedes the "article(s)" path segment, the article id follows it
                var communityId: String? = null
                var articleId: String? = null
                url.split("/").forEachIndexed { index, s ->
                    if (s.contains("articles") || s.contains("article")) {
                        // A match in the first segment has no preceding segment, so no community
                        // id is taken from it.
                        if (index > 0) {
                            communityId = url.split("/")[index - 1]
                        }
                        // A match in the last segment leaves articleId unset, which ends in the
                        // format-error toast.
                        if (url.split("/").size - 1 > index) {
                            articleId = url.split("/")[index + 1].split(".")[0]
                        }
                    }
                }
                // Both ids are required; returning skips the toast below.
                if (communityId != null && articleId != null) {
                    mViewModel.loadArticle(communityId!!, articleId!!)
                    return@setOnClickListener
                }
            } else if (url.contains("answer") && activity is InsertAnswerWrapperActivity) {
                // The answer id is the query value after "=", otherwise the last path segment
                var answerId: String? = null
                val list = url.split("=")
                if (list.size > 1) {
                    answerId = list[1]
                }
                // With no "=" or an empty value after it, the last path segment is used, e.g.
                // "123" from ".../answers/123"; a URL ending in "/" gives an empty segment and
                // falls through to the toast.
                if (answerId.isNullOrEmpty()) {
                    answerId = url.split("/").let {
                        it[it.size - 1]
                    }
                }
                if (!answerId.isNullOrEmpty()) {
                    mViewModel.loadAnswer(answerId!!)
                    return@setOnClickListener
                }
            }
            // Reached when the text fits neither link kind for the current host activity, or when
            // no usable id was found.
            toast("链接格式不对，请检查并重新输入")
        }
    }

    /**
     * Focus is requested before showing the keyboard so typing goes to the link field; any value
     * other than View.VISIBLE hides it.
     */
    fun toggleKeyboard(visibility: Int) {
        if (visibility == View.VISIBLE) {
            searchEt.requestFocus()
            Util_System_Keyboard.showKeyboard(context, searchEt)
        } else {
            Util_System_Keyboard.hideKeyboard(context, searchEt)
        }
    }

    /**
     * The caller must read the result extra under the same simple-class-name key.
     */
    private fun finishWithArticle(articleEntity: ArticleEntity?) {
        val intent = Intent()
        intent.putExtra(ArticleEntity::class.java.simpleName, articleEntity)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun finishWithAnswer(answerEntity: AnswerEntity?) {
        val intent = Intent()
        intent.putExtra(AnswerEntity::class.java.simpleName, answerEntity)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
