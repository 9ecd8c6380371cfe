/*
 * Shows the article editor's tags as chips in a FlexboxLayout and handles the result of
 * publishing. It reads and writes the ArticleEditViewModel that the host activity holds. Each
 * change to selectedTags runs loadTags, which feeds names to addTagView. addTagView inserts each
 * chip at index 0, so chips appear in the reverse of call order, and selected names go into
 * viewModel.tags. Tapping a chip calls toggleTag, and the add button opens a dialog whose confirm
 * adds a selected tag. When publishResult emits, the host gets a result, the screen finishes and
 * ClearNotificationTask is scheduled.
 */
package com.gh.gamecenter.qa.article.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.base.fragment.BaseFragment
import com.gh.common.AppExecutors
import com.gh.common.util.DimensUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout
import kotterknife.bindView
import com.fenvifen.utils.Util_System_Keyboard
import org.json.JSONObject

class ArticleTagFragment : BaseFragment<String>() {
    @JvmField
    var viewModel: ArticleEditViewModel? = null

    private val tagFl by bindView<FlexboxLayout>(R.id.questions_edit_tag)
    private val addTagBtn by bindView<View>(R.id.questions_edit_tag_add)

    /**
     * Only ever appended to and never reset when the view is rebuilt; addTagView uses it to choose
     * between inflating a chip and reusing one.
     */
    private val addedTags = mutableListOf<String>() // 记录所有已添加过的标签（包括选中的和不选中的）

    companion object {
        fun newInstance() = ArticleTagFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.questions_edit_tag
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) {
            viewModel = ViewModelProviders.of(requireActivity()).get(ArticleEditViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so both observers go away with the view and not with the
        // fragment.
        viewModel?.selectedTags?.observe(viewLifecycleOwner, Observer {
            loadTags()
        })

        // The emitted value is read as JSON text, and its "_id" field is used when articleDetail
        // is null.
        viewModel?.publishResult?.observe(viewLifecycleOwner, Observer {
            if (viewModel?.original == false) {
                val intent = Intent()
                viewModel?.articleDetail?.me?.articleDraft = null
                intent.putExtra(ArticleDetailEntity::class.java.simpleName, viewModel?.articleDetail)
                if (viewModel?.articleDetail == null) {
                    // A parse failure is swallowed, so the result is still set, only without
                    // article_id and community_id.
                    try {
                        intent.putExtra("article_id", JSONObject(it).optString("_id"))
                        intent.putExtra("community_id", viewModel?.community?.id)
                    } catch (ignored: Throwable) {
                    }

                }
                activity?.setResult(Activity.RESULT_OK, intent)
            } else {
                activity?.setResult(Activity.RESULT_OK)
                // Prefers the loaded article's id and falls back to "_id" from the publish
                // response.
                val articleId = viewModel?.articleDetail?.id
                        ?: JSONObject(it).getString("_id")
                startActivity(ArticleDetailActivity.getIntent(requireContext(), viewModel?.community!!, articleId, mEntrance, "撰写文章"))
            }

            toast("发布成功")
            activity?.finish()
            // Runs on the UI executor 1000 ms later, after finish() has been called.
            AppExecutors.getUiExecutor().executeWithDelay(ClearNotificationTask, 1000)
        })

        addTagBtn.setOnClickListener {
            // The button only opens the dialog while fewer than five tags are held; at five it
            // shows the limit hint instead.
            if (viewModel?.tags?.size!! < 5) {
                showAddTagDialog()
            } else {
                toast(R.string.questionsdetail_max_tag_hint)
            }
        }
    }

    fun setSubmitting(isSubmitting: Boolean) {
        viewModel?.publish(isSubmitting)
    }

    fun loadTags() {
        val selectedTags = viewModel?.selectedTags?.value ?: mutableListOf()
        if (viewModel?.articleDetail == null) {
            // 按 selectedTags 的顺序加载标签，同时在 tagList 中的设为选中，tagList 中剩余的标签随后以选中状态加载
            val allTags = viewModel?.tagListLiveData?.value ?: mutableListOf()
            // A copy of the LiveData's list, so the remove below leaves tagList.value untouched.
            val toAddTags = allTags.toMutableList()
            // E.g. selectedTags [A,B] and tagList [B,C] give calls B selected, A unselected, then
            // C selected; inserting at 0 leaves the chips C, A, B.
            selectedTags.reversed().forEach {
                val add = toAddTags.contains(it)
                addTagView(it, add)
                if (add) {
                    toAddTags.remove(it)
                }
            }
            toAddTags.forEach {
                addTagView(it, true)
            }

        } else {
            // 先加载未选标签，再加载选中标签
            val tags = viewModel?.articleDetail?.tags ?: mutableListOf()
            // E.g. selectedTags [A,B] and article tags [B,C] give A unselected, then C and B
            // selected; inserting at 0 leaves B, C, A, so the article's tags lead in their own
            // order.
            selectedTags.forEach {
                if (!tags.contains(it)) {
                    addTagView(it, false)
                }
            }
            tags.reversed().forEach {
                addTagView(it, true)
            }
        }
    }

    /**
     * Unselected names always get a new chip, while a selected name that was added before only
     * reselects the existing chip.
     */
    fun addTagView(name: String, selected: Boolean) {
        if (!selected || !addedTags.contains(name)) {
            // Inflated with no parent, so the layout params are set by hand: wrap-content width
            // and 28dp height.
            val view = LayoutInflater.from(context).inflate(R.layout.questionsdedit_tag_item, null)
            val tagView = view as TextView
            tagView.text = name
            val layoutParams = FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DimensUtils.dpToPxFromApp(28f))
            tagView.layoutParams = layoutParams
            tagFl.addView(view, 0)

            tagView.setOnClickListener {
                // toggleTag's return decides the look: true gets the selected style, false the
                // unselected one.
                if (viewModel?.toggleTag(tagView.text.toString())!!) {
                    tagView.setBackgroundResource(R.drawable.bg_article_edit_label_select)
                    tagView.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
                } else {
                    tagView.setBackgroundResource(R.drawable.bg_article_edit_label_unselect)
                    tagView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_666666))
                }
            }

            if (selected) {
                // Also flags tagChanged so observers of the view model see that the selection
                // moved.
                viewModel?.tags?.add(name)
                viewModel?.tagChanged?.value = true
                tagView.setBackgroundResource(R.drawable.bg_article_edit_label_select)
                tagView.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
            }
            addedTags.add(name)
        } else {
            // 标签已添加过时，若尚未选中则把对应的标签设为选中
            if (!viewModel?.tags?.contains(name)!!) {
                // Every chip whose text equals the name is marked, and the name is added to tags
                // once per match.
                for (index in 0 until tagFl.childCount) {
                    val view = tagFl.getChildAt(index) as TextView
                    if (view.text?.toString() == name) {
                        viewModel?.tags?.add(name)
                        viewModel?.tagChanged?.value = true
                        view.setBackgroundResource(R.drawable.bg_article_edit_label_select)
                        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
                    }
                }
            }
            // Shown for every repeated selected name, whether or not a chip was reselected.
            toast("标签已存在")
        }
    }

    fun showAddTagDialog() {
        // The fragment view stays hidden while the dialog is open and is shown again by the
        // dismiss listener; the cast requires the host to be ArticleEditActivity.
        view?.visibility = View.GONE
        (requireActivity() as ArticleEditActivity).onAddTagDialogShow()
        val dialog = Dialog(requireContext())
        @SuppressLint("InflateParams") val contentView = View.inflate(context, R.layout.dialog_add_new_label, null)
        val content = contentView.findViewById<EditText>(R.id.content)
        content.setSelection(content.text.length)
        // Input is capped at 10 characters, with the given hint shown when the cap is hit.
        content.filters = arrayOf(HighlightTextUtils.createLengthFilter(10, "标签最多10个字"))
        contentView.findViewById<TextView>(R.id.cancel).setOnClickListener(DismissDialogListener(dialog))
        contentView.findViewById<TextView>(R.id.confirm).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val text = content.text.toString()
                    // Whitespace-only input is rejected; otherwise the trimmed text is added as a
                    // selected tag and the dialog closes.
                    if (!TextUtils.isEmpty(text.trim())) {
                        addTagView(content.text.toString().trim(), true)
                        dialog.dismiss()
                    } else {
                       toast(R.string.vote_empty_hint)
                    }
                }
            })
        }
        dialog.setOnDismissListener {
            view?.visibility = View.VISIBLE
            requireActivity().currentFocus?.clearFocus()
        }
        // The back key won't close it, so only the cancel and confirm buttons dismiss it.
        dialog.setCancelable(false)
        // Must come before setContentView, because the window features are fixed once content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        dialog.show()

        // Posted 300 ms later on the base handler, so the keyboard request runs after show() has
        // returned.
        mBaseHandler.postDelayed({Util_System_Keyboard.showKeyboard(context, content)}, 300)
    }
}
