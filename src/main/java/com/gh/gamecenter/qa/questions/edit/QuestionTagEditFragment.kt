/*
 * Lets the user build a set of question tags as tappable chips and then either publishes a new
 * question or submits a moderator's tag change, reacting to the server result in each case.
 * onCreate reads the "questionModeratorPatch" argument and picks the mode. In edit mode it uses a
 * fragment-scoped QuestionEditViewModel seeded with the question details and observes patchResult.
 * Otherwise it uses the activity-scoped model and observes postResult. Chips live in mTagFl and
 * addedTags, while viewModel.tags holds only the selected ones. viewModel must be set in onCreate
 * before any click handler runs, because those handlers dereference it with !!.
 */
package com.gh.gamecenter.qa.questions.edit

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
import com.gh.base.fragment.BaseFragment
import com.gh.base.fragment.WrapperDialogFragment
import com.gh.common.AppExecutors
import com.gh.common.util.DialogUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.ToastUtils2
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.isSameStringList
import com.gh.common.util.runIfNotDebounced
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout
import kotterknife.bindView
import com.fenvifen.utils.Util_System_Keyboard
import org.json.JSONObject

class QuestionTagEditFragment : BaseFragment<String>() {
    var viewModel: QuestionEditViewModel? = null
    /**
     * Every tag that has a chip in mTagFl, selected or not. viewModel.tags drops a tag when its
     * chip is deselected, so addTag checks this list to spot a tag that already has a chip.
     */
    private val addedTags = mutableListOf<String>()
    private val mTagFl by bindView<FlexboxLayout>(R.id.questions_edit_tag)
    private val mAddTagBtn by bindView<View>(R.id.questions_edit_tag_add)
    private val mPostBtn by bindView<View>(R.id.questions_edit_tag_positive)
    private val mCancelBtn by bindView<TextView>(R.id.questions_edit_tag_cancel)
    private val mTitle by bindView<TextView>(R.id.questions_edit_tag_title)

    /**
     * Set by the host. onSubmitSuccess runs after a successful tag patch, and onPermissionRefresh
     * runs when the user confirms the 403059 permission dialog.
     */
    var callback: TagEditCallback? = null

    companion object {
        fun newInstance(): QuestionTagEditFragment {
            return QuestionTagEditFragment()
        }
    }

    fun submitTagChange() {
        // Debounced on the post button's id for 1000 ms, so a burst of taps within a second sends
        // a single request.
        runIfNotDebounced(mPostBtn.id, 1000) {
            // Requires viewModel to have been set in onCreate; in edit mode the original
            // detailEntity.tags serve as the baseline for deciding whether anything changed.
            if (viewModel?.isEdited!!) {
                if (isSameStringList(viewModel?.detailEntity?.tags, viewModel?.tags)) {
                    //没有改变
                    toast("标签没有变化")
                } else {
                    // The message depends on updateQuestionTag: 0 means the change goes to review,
                    // and any other value means it takes effect at once. The same test decides the
                    // toast text when patchResult reports success.
                    DialogUtils.showAlertDialog(
                        context,
                        "修改标签",
                        if (viewModel?.detailEntity!!.me.moderatorPermissions.updateQuestionTag == 0)
                            "你的操作将提交给小编审核，确定提交吗？"
                        else
                            "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）",
                        "确定",
                        "取消",
                        object : DialogUtils.ConfirmCallback {
                            override fun onConfirm() {
                                // The outcome arrives through the patchResult observer registered
                                // in onCreate.
                                viewModel?.updateQuestion(true)
                            }
                        },
                        null
                    )
                }
            } else {
                // The outcome arrives through postResult. The 403066 dialog calls publishQuestion
                // again, with true, if the user chooses to continue.
                viewModel?.publishQuestion(false)
            }
        }
    }

    /**
     * Hides this fragment's view while the dialog is open and shows it again on dismiss. The cast
     * means the host must be a QuestionEditActivity. Input is capped at 10 characters by the
     * length filter, which carries its own hint text.
     */
    fun showAddTagDialog() {
        view?.visibility = View.GONE
        (requireActivity() as QuestionEditActivity).onShowAddTagDialog()
        val dialog = Dialog(requireContext())
        val v = View.inflate(context, R.layout.dialog_add_new_label, null)
        val input = v.findViewById<EditText>(R.id.content)
        input.setSelection(input.text.length)
        input.filters = arrayOf(HighlightTextUtils.createLengthFilter(10, "标签最多10个字"))
        v.findViewById<TextView>(R.id.cancel).setOnClickListener(DismissDialogListener(dialog))
        v.findViewById<TextView>(R.id.confirm).setOnClickListener {
            val tag = input.text.toString()
            // Blank or whitespace-only input only shows a hint and leaves the dialog open.
            // Otherwise the trimmed text is added as a selected chip.
            if (TextUtils.isEmpty(tag.trim())) {
                toast(R.string.vote_empty_hint)
                return@setOnClickListener
            }
            addTag(tag.trim(), true)
            dialog.dismiss()
        }

        // Restores the hidden view and drops focus from whichever view in the activity still holds
        // it.
        dialog.setOnDismissListener {
            view?.visibility = View.VISIBLE
            val view = requireActivity().currentFocus
            if (view != null) {
                view.clearFocus()
            }
        }

        // Back and outside taps can't close the dialog, so only the cancel and confirm buttons end
        // it.
        dialog.setCancelable(false)
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(v)
        dialog.show()
        // The keyboard is requested 300 ms after show() rather than immediately.
        mBaseHandler.postDelayed({
            Util_System_Keyboard.showSoftInput(
                context, input
            )
        }, 300)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isEdited = arguments?.getBoolean("questionModeratorPatch")
        // A missing argument gives null, which falls to the new-question branch.
        if (isEdited != null && isEdited == true) {
            // Scoped to this fragment, so edit mode keeps its own tags and results apart from the
            // activity's model. The question details come from the arguments under the entity's
            // simple class name.
            viewModel = ViewModelProviders.of(this)[QuestionEditViewModel::class.java]
            viewModel?.isEdited = isEdited
            viewModel?.detailEntity = arguments?.getParcelable(QuestionsDetailEntity::class.java.simpleName)
            //监听结果
            viewModel?.patchResult?.observe(this, Observer {
                if (it?.status == ResourceStatus.SUCCESS) {
                    // With permission 0 the change only goes to review, so local tags stay as they
                    // were. Otherwise the new tags are copied into detailEntity. That makes them
                    // the baseline for the next submitTagChange comparison.
                    if (viewModel?.detailEntity!!.me.moderatorPermissions.updateQuestionTag == 0) {
                        toast("提交成功")
                    } else {
                        toast("操作成功")
                        viewModel?.detailEntity?.tags = viewModel?.tags!!
                    }
                    callback?.onSubmitSuccess()
                    (parentFragment as? WrapperDialogFragment)?.dismissAllowingStateLoss()
                    AppExecutors.getInstance().executeDelayed(QuestionsSyncTask, 1000)
                } else if (it?.status == ResourceStatus.ERROR) {
                    val error = it.exception
                    // Only a 403 response has its body examined. For example, a body of
                    // {"code":403059} opens the permission dialog, while any other code, or a body
                    // that can't be parsed, falls to the generic failure toast.
                    if (error != null && error.code() == 403) {
                        // A body that is missing or not JSON reads as no code.
                        val string = error.response()?.errorBody()?.string()
                        val code = try { JSONObject(string).getInt("code") } catch (e: Exception) { 0 }

                        if (code == 403059) {
                            DialogUtils.showAlertDialog(
                                context,
                                "提交失败",
                                "权限错误，请刷新后重试",
                                "确定",
                                null,
                                object : DialogUtils.ConfirmCallback {
                                    override fun onConfirm() {
                                        callback?.onPermissionRefresh()
                                        (parentFragment as? WrapperDialogFragment)?.dismissAllowingStateLoss()
                                    }
                                },
                                null
                            )
                        } else {
                            toast(R.string.post_failure_hint)
                        }
                    } else {
                        toast(R.string.post_failure_hint)
                    }
                }
            })
        } else {
            // Scoped to the activity, so it is shared with the activity and any other fragment
            // that asks for the same model there.
            viewModel = activity?.let { ViewModelProviders.of(it)[QuestionEditViewModel::class.java] }
            viewModel?.postResult?.observe(this, Observer {
                if (it?.status == ResourceStatus.SUCCESS) {
                    // A non-null detailEntity means an existing question is being edited, so it is
                    // returned to the caller as is. Otherwise the response data is parsed for the
                    // new "_id", its detail page is opened, and the id is returned.
                    if (viewModel?.detailEntity != null) {
                        val intent = Intent()

                        intent.putExtra(QuestionsDetailEntity::class.java.simpleName, viewModel?.detailEntity)

                        activity?.setResult(Activity.RESULT_OK, intent)
                    } else {
                        //进入问题详情
                        val json = JSONObject(it.data ?: "")
                        startActivity(
                            NewQuestionDetailActivity.createQuestionDetailIntent(requireContext(), json.getString("_id") ?: "", mEntrance, "发布问题")
                        )
                        val intent = Intent()
                        intent.putExtra("question_id", json.optString("_id"))
                        activity?.setResult(Activity.RESULT_OK, intent)
                    }

                    toast("发布成功")
                    activity?.finish()
                    // The activity finishes first, and QuestionsReloadTask is scheduled 1000 ms
                    // later through AppExecutors.
                    AppExecutors.getInstance().executeDelayed(QuestionsReloadTask, 1000)
                } else if (it?.status == ResourceStatus.ERROR) {
                    val error = it.exception
                    // The body is read into a string once here and reused below, both for parsing
                    // and for the fallback toast.
                    val errorBody = error?.response()?.errorBody()?.string()
                    // A body that Gson can't parse becomes null, which sends the flow to the
                    // generic error toast with the raw body.
                    val errorEntity = errorBody?.let {
                        try {
                            GsonUtils.getGson().fromJson<ErrorEntity>(it, ErrorEntityTypeToken().type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@let null
                        }
                    }
                    val errorData = errorEntity?.data
                    // 403066 reports a similar question. The user can continue, which republishes
                    // with true, or open that question. Each choice and the dialog's appearance
                    // are logged under the current community's name.
                    if (errorEntity?.code != null && errorEntity.code == 403066) {
                        TrackUtils2.logEvent("提交相似问题弹窗", arrayOf(UserManager.getInstance().community.name, "问题相似-出现弹窗提示"))

                        val title = errorData?.questionTitle
                        // For example, a follow count of 3 and answerCount 2 give "3 关注 · 2 回答".
                        // If errorData is null, both numbers print as "null".
                        val content = "${errorData?.getFollowCount()} 关注 · ${errorData?.answerCount} 回答"
                        val positiveButtonText = "继续提交"
                        val negativeButtonText = "去看看"
                        DialogUtils.showQuestionDialog(
                            context,
                            "已有相似问题，去看看？",
                            title,
                            content,
                            positiveButtonText,
                            negativeButtonText,
                            object : DialogUtils.CancelListener {
                                override fun onCancel() {
                                    viewModel?.publishQuestion(true)
                                    TrackUtils2.logEvent("提交相似问题弹窗", arrayOf(UserManager.getInstance().community.name, "问题相似-继续提交"))
                                }
                            },
                            object : DialogUtils.ConfirmCallback {
                                override fun onConfirm() {
                                    TrackUtils2.logEvent("提交相似问题弹窗", arrayOf(UserManager.getInstance().community.name, "问题相似-去看看"))
                                    val intent = NewQuestionDetailActivity.createQuestionDetailIntent(
                                        requireContext(), errorData?.questionId ?: "",
                                        mEntrance, "相似问题",
                                    )
                                    context?.startActivity(intent)
                                }
                            },
                        )
                    } else if (errorEntity?.code != null && errorEntity.code == 403067) {
                        TrackUtils2.logEvent("提交重复问题弹窗", arrayOf(UserManager.getInstance().community.name, "问题重复-出现弹窗提示"))

                        val title = errorData?.questionTitle
                        val content = "${errorData?.getFollowCount()} 关注 · ${errorData?.answerCount} 回答"
                        DialogUtils.showQuestionDialog(
                            context,
                            "已有重复问题，无法提问",
                            title,
                            content,
                            null,
                            "去看看",
                            null,
                            object : DialogUtils.ConfirmCallback {
                                override fun onConfirm() {
                                    TrackUtils2.logEvent("提交重复问题弹窗", arrayOf(UserManager.getInstance().community.name, "问题重复-去看看"))
                                    val intent = NewQuestionDetailActivity.createQuestionDetailIntent(
                                        requireContext(), errorData?.questionId ?: "",
                                        mEntrance, "重复问题",
                                    )
                                    context?.startActivity(intent)
                                }
                            },
                        )
                    } else {
                        // Any other error, including a missing or unparseable body, goes to
                        // ToastUtils2 with the raw body.
                        ToastUtils2.showErrorToast(requireContext(), errorBody, true)
                    }
                }
            })
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edit mode only relabels the cancel button and the title; the layout's defaults stay
        // otherwise.
        if (viewModel != null && viewModel?.isEdited!!) {
            mCancelBtn.text = "取消"
            mTitle.text = "修改标签"
        }

        mAddTagBtn.setOnClickListener {
            // The limit counts selected tags in viewModel.tags, not chips. With 5 selected the
            // hint shows, but deselecting one brings the size to 4 and the dialog opens again.
            if (viewModel?.tags?.size!! < 5) {
                showAddTagDialog()
            } else {
                toast(R.string.questionsdetail_max_tag_hint)
            }
        }


    }

    /**
     * Adds a chip for tag, or reuses an existing one. When isSelected is true and a chip with this
     * text already exists, that chip is reselected if it was deselected, a toast reports the tag
     * exists, and no new chip is made.
     */
    fun addTag(tag: String, isSelected: Boolean) {
        // 标签已添加过：未选中时重新选中，然后提示已存在
        if (isSelected && addedTags.contains(tag)) {
            if (!viewModel?.tags?.contains(tag)!!) {
                // The chip is matched by its displayed text, since addedTags stores only strings
                // and not views.
                for (i in 0 until mTagFl.childCount) {
                    val text = (mTagFl.getChildAt(i) as TextView).text
                    if (text != null && text.toString() == tag) {
                        viewModel?.tags?.add(tag)
                        viewModel?.tagsChanged?.postValue(true)
                        (mTagFl.getChildAt(i) as TextView).setBackgroundResource(R.drawable.bg_article_edit_label_select)
                        (mTagFl.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
                    }
                }
            }
            toast("标签已存在")
            return
        }
        val view = LayoutInflater.from(context).inflate(R.layout.questionsdedit_tag_item, null)
        //将标签显示在UI的TextView
        val tagView = view as TextView
        tagView.text = tag
        // The width wraps the tag; the height is fixed at 28dp.
        tagView.layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, dpToPxFromApp(28f))
        // Index 0 places the newest chip first in the flexbox.
        mTagFl.addView(view, 0)
        //标签的点击监听
        (view as TextView).setOnClickListener {
            // toggleTag returns true when the tag ends up selected. The chip's style follows that
            // result, so the view mirrors viewModel.tags.
            val isAdd = viewModel?.toggleTag(tagView.text.toString())!!
            if (isAdd) {
                tagView.setBackgroundResource(R.drawable.bg_article_edit_label_select)
                tagView.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
            } else {
                tagView.setBackgroundResource(R.drawable.bg_article_edit_label_unselect)
                tagView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_666666))
            }

        }
        // 新添加的标签直接选中
        if (isSelected) {
            // Keeps viewModel.tags and tagsChanged in step with the selected styling, in the same
            // way as the reselect path above.
            viewModel?.tags?.add(tag)
            viewModel?.tagsChanged?.postValue(true)
            tagView.setBackgroundResource(R.drawable.bg_article_edit_label_select)
            tagView.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
        }


        // Recorded whether selected or not, so a later addTag can find this chip.
        addedTags.add(tag)
    }

    /**
     * Supplies the layout that holds the views bound above: the chip flexbox, the add, post and
     * cancel buttons, and the title.
     */
    override fun getLayoutId(): Int {
        return R.layout.questions_edit_tag
    }

    /**
     * Implemented by the host to react to the end of edit mode: a successful patch, or a
     * permission error the user has confirmed.
     */
    interface TagEditCallback {
        fun onSubmitSuccess()
        fun onPermissionRefresh()
    }


}
