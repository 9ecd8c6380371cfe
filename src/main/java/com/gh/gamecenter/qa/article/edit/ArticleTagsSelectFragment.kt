/*
 * Tag-picking step of article editing: it shows tags as tappable chips in a FlexboxLayout, lets
 * the user type new ones and triggers publishing. State is shared through an activity-scoped
 * ArticleEditViewModel. viewModel.selectedTags holds the chosen tags, while addedTags records
 * every chip the fragment has drawn. onCreate must run before onViewCreated because the view model
 * is fetched there. After publishing, the fragment sets the activity result, may open the article
 * detail page, and finishes the activity.
 */
package com.gh.gamecenter.qa.article.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gh.base.fragment.BaseDialogWrapperFragment
import com.gh.base.fragment.BaseFragment
import com.gh.common.AppExecutor
import com.gh.common.util.DisplayUtils
import com.gh.common.util.NotificationHelper
import com.gh.common.util.TextHelper
import com.ghyx.game.R
import com.gh.gamecenter.entity.NotificationUgc
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.google.android.flexbox.FlexboxLayout
import com.fenvifen.utils.Util_System_Keyboard

import kotterknife.bindView

import org.json.JSONObject

class ArticleTagsSelectFragment : BaseFragment<String>() {

    /**
     * Obtained from the activity in onCreate, so it is shared with the activity's other fragments;
     * it stays null if there is no activity.
     */
    private var viewModel: ArticleEditViewModel? = null

    private val mTagFl by bindView<FlexboxLayout>(R.id.questions_edit_tag)
    private val mAddTagBtn by bindView<View>(R.id.questions_edit_tag_add)
    private val mPostBtn by bindView<View>(R.id.questions_edit_tag_positive)
    private val mCancelBtn by bindView<View>(R.id.questions_edit_tag_cancel)

    /**
     * Text of every chip placed in mTagFl, used by addTag to spot duplicates; it is separate from
     * the view model's selection.
     */
    private val addedTags: MutableList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            viewModel = ViewModelProviders.of(this).get(ArticleEditViewModel::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.questions_edit_tag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTags()
        // The emitted string is the publish response, parsed as JSON for its _id only when no
        // existing article id is available.
        viewModel?.publishResultLiveData?.observe(this, Observer {
            // Unchanged article: the existing detail is returned to the caller as an extra keyed
            // by the entity's simple class name, and no detail page is opened.
            if (viewModel?.hasChanged == false) {
                val intent = Intent()
                intent.putExtra(ArticleDetailEntity::class.java.simpleName, viewModel?.articleDetail)
                activity?.setResult(Activity.RESULT_OK, intent)
            } else {
                activity?.setResult(Activity.RESULT_OK)
                // For a new article articleDetail is null, so the id comes from the response's _id
                // field.
                val id = viewModel?.articleDetail?.id ?: JSONObject(it).getString("_id")
                val intent = ArticleDetailActivity.getIntent(requireContext(), viewModel?.community!!, id, mEntrance, "撰写文章")
                startActivity(intent)
            }
            toast("发布成功")
            activity?.finish()

            // The notification hint is posted 1000 ms later on the UI executor, after finish has
            // been called.
            AppExecutor.getUiExecutor().executeWithDelay({
                NotificationHelper.showNotificationHintIfNeeded(NotificationUgc.ARTICLE)
            }, 1000)
        })
        mCancelBtn.setOnClickListener {
            (parentFragment as? BaseDialogWrapperFragment)?.dismiss()
        }
        mPostBtn.setOnClickListener {
            viewModel?.publishArticle()
        }
        mAddTagBtn.setOnClickListener {
            // The limit of 5 is checked only when the add button is pressed, against the current
            // selectedTags size.
            if (viewModel?.selectedTags?.size!! < 5) {
                showAddTagDialog()
            } else {
                toast(R.string.questionsdetail_max_tag_hint)
            }
        }
    }

    private fun loadTags() {
        val communityTags = viewModel?.communityTags ?: arrayListOf()
        // Null articleDetail means a new article: selection comes from tagsLiveData. Otherwise the
        // selection comes from the article's own tags.
        if (viewModel?.articleDetail == null) {
            // Matched tags are removed from hasTags during the loop, so the second loop adds only
            // tags that are not community tags.
            val hasTags = (viewModel?.tagsLiveData?.value ?: arrayListOf()) as MutableList<String>
            // addTag inserts at index 0, so iterating reversed keeps the original order: A,B,C
            // arrive as C,B,A and display as A,B,C. Leftover custom tags X,Y then display as Y,X
            // ahead of them.
            for (tag in communityTags.reversed()) {
                val isSelected = hasTags.indexOf(tag) != -1
                addTag(tag, isSelected)
                if (isSelected) {
                    hasTags.remove(tag)
                }
            }
            for (tag in hasTags) {
                addTag(tag, true)
            }
        } else {
            val selectedTags = viewModel?.articleDetail?.tags ?: arrayListOf()
            // Unselected community tags are inserted forward, so A,C display as C,A. The reversed
            // selected tags S1,S2 then land in front, giving S1,S2,C,A.
            for (tag in communityTags) {
                val isSelected = selectedTags.indexOf(tag) != -1
                if (!isSelected) {
                    addTag(tag, false)
                }
            }
            for (tag in selectedTags.reversed()) {
                addTag(tag, true)
            }
        }
    }

    private fun showAddTagDialog() {
        // The fragment view is hidden while the dialog is up and made visible again in the dismiss
        // listener.
        view?.visibility = View.GONE

        val dialog = Dialog(requireContext())

        val contentView = View.inflate(context, R.layout.dialog_modify_nickname, null)


        val titleTv = contentView.findViewById<TextView>(R.id.dialog_nickname_title)
        val inputEt = contentView.findViewById<EditText>(R.id.dialog_nickname_input)

        titleTv.text = "新建标签"
        inputEt.hint = ""
        inputEt.setSelection(inputEt.text.length)
        // Input is capped at 10 characters through TextHelper's filter.
        inputEt.filters = arrayOf(TextHelper.getFilter(10, "标签最多10个字"))

        val cancelBtn = contentView.findViewById<TextView>(R.id.dialog_nickname_cancel)

        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }

        val addBtn = contentView.findViewById<TextView>(R.id.dialog_nickname_confirm)

        addBtn.setOnClickListener {
            // Input is trimmed, so whitespace-only text counts as empty and only shows a toast.
            val tag = inputEt.text.toString().trim()
            if (!TextUtils.isEmpty(tag)) {
                addTag(tag, true)
                dialog.dismiss()
            } else {
                toast(R.string.vote_empty_hint)
            }
        }

        dialog.setOnDismissListener {
            Util_System_Keyboard.hideSoftKeyboard(activity)
            view?.visibility = View.VISIBLE
        }
        // Back press and outside taps cannot dismiss the dialog, so only the two buttons close it.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        dialog.show()

        // The keyboard is requested 300 ms after show, using the base class's handler.
        mHandler.postDelayed({
            Util_System_Keyboard.showSoftKeyboard(context, inputEt)
        }, 300)
    }

    private fun addTag(tag: String, isSelected: Boolean) {
        // A selected tag that already has a chip creates no new chip: the existing one is marked
        // selected in the view model if it is not already, and a toast is shown.
        if (isSelected && addedTags.indexOf(tag) != -1) {
            // exists
            if (viewModel?.selectedTags?.indexOf(tag)!! == -1) {
                // add to article result
                val childCount = mTagFl.childCount
                for (i in 0 until childCount) {
                    val view = mTagFl.getChildAt(i) as TextView
                    // Chips with null text are skipped.
                    val currentTag = view.text?.toString() ?: continue
                    if (currentTag == tag) {
                        viewModel?.selectedTags?.add(tag)
                        view.setBackgroundResource(R.drawable.comment_border_bg)
                        view.setTextColor(ContextCompat.c(requireContext(), R.color.theme_font))
                    }
                }
            }
            toast("标签已存在")
            return
        }

        val textView = LayoutInflater.from(context).inflate(R.layout.questionsdedit_tag_item, null) as TextView
        textView.text = tag
        val layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, DisplayUtils.dip2px(context, 5f), DisplayUtils.dip2px(context, 15f), DisplayUtils.dip2px(context, 5f))
        textView.layoutParams = layoutParams
        // Index 0 puts each new chip in front of those already present.
        mTagFl.addView(textView, 0)
        textView.setOnClickListener {
            // toggleTag's result is taken as the new state: true restyles the chip as selected,
            // false as unselected.
            val add = viewModel?.toggleTag(textView.text.toString())!!
            if (add) {
                textView.setBackgroundResource(R.drawable.comment_border_bg)
                textView.setTextColor(ContextCompat.c(requireContext(), R.color.theme_font))
            } else {
                textView.setBackgroundResource(R.drawable.border_suggest_bg)
                textView.setTextColor(ContextCompat.c(requireContext(), R.color.content))
            }
        }

        // Initial selection writes straight to selectedTags rather than going through toggleTag.
        if (isSelected) {
            viewModel?.selectedTags?.add(tag)
            textView.setBackgroundResource(R.drawable.comment_border_bg)
            textView.setTextColor(ContextCompat.c(requireContext(), R.color.theme_font))
        }

        // Recorded whether selected or not, so later duplicates of this text are caught.
        addedTags.add(tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ArticleTagsSelectFragment {
            return ArticleTagsSelectFragment()
        }
    }

}
