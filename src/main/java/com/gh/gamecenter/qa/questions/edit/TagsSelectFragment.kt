/*
 * Lets the user pick tags for a question, then either posts a new question or patches the tags of
 * an existing one. onCreate picks the mode from the "questionModeratorPatch" argument. Patch mode
 * uses a fragment-scoped QuestionEditViewModel that is given the question detail and observes
 * editResult. Post mode shares the host activity's ViewModel and observes postResult. addTag
 * builds each tag chip in the flexbox: the ViewModel's tags list holds the selection, and allTags
 * records every chip text to catch repeats. onCreate must set viewModel before onViewCreated reads
 * it and its keepOriginal flag.
 */
package com.gh.gamecenter.qa.questions.edit

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gh.base.fragment.BaseDialogWrapperFragment
import com.gh.base.fragment.BaseFragment
import com.gh.common.AppExecutor
import com.gh.common.util.DialogUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.ErrorHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.TextHelper
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.isSameStringListIgnoringOrder
import com.ghyx.game.R
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mvvm.Status
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.reflect.TypeToken
import com.fenvifen.utils.Util_System_Keyboard

import kotterknife.bindView

import com.gh.common.util.NotificationHelper
import com.gh.gamecenter.entity.NotificationUgc
import org.json.JSONObject

class TagsSelectFragment : BaseFragment<String>() {
    companion object {
        fun newInstance(): TagsSelectFragment {
            return TagsSelectFragment()
        }
    }

    /**
     * Fragment-scoped in patch mode and activity-scoped in post mode, so in post mode the
     * selection and pictures come from the activity's instance.
     */
    private var viewModel: QuestionEditViewModel? = null

    /**
     * Text of every chip added to mTagFl, in the order added. addTag checks it so a selected tag
     * that is already shown is not built twice.
     */
    private val allTags = mutableListOf<String>()

    /**
     * Notified by the patch flow: onTagsUpdated after a successful edit, onPermissionDenied after
     * the user confirms the 403059 dialog.
     */
    interface OnModeratorPatchTagsCallback {
        fun onPermissionDenied()
        fun onTagsUpdated()
    }

    /**
     * Used only through safe calls, so while it is null the patch results still dismiss the dialog
     * but notify nobody.
     */
    private var moderatorCallback: OnModeratorPatchTagsCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an explicit true selects patch mode; missing arguments or a false value fall
        // through to post mode.
        if (arguments?.getBoolean("questionModeratorPatch") == true) {
            viewModel = ViewModelProviders.of(this).get(QuestionEditViewModel::class.java)
            viewModel?.keepOriginal = true
            // The detail is read from the Parcelable stored under the entity class's simple name;
            // the nullable cast lets a missing entry leave it null.
            viewModel?.questionDetail = arguments?.getParcelable(QuestionsDetailEntity::class.java.simpleName) as QuestionsDetailEntity?
            viewModel?.loadCommunityTags {

                // In patch mode onViewCreated skips syncTagViews, so the chips are built only
                // here, after the community tags have loaded.
                syncTagViews()
            }
            viewModel?.editResult?.observe(this, Observer {
                if (it?.status == Status.SUCCESS) {
                    // As the confirmation text at the post button says, 0 means the edit goes to
                    // review and any other value means it takes effect at once. Only in the second
                    // case is the local detail given the new tags.
                    if (viewModel!!.questionDetail!!.me.moderatorPermissions.updateQuestionTag == 0) {
                        toast("提交成功")
                    } else {
                        toast("操作成功")
                        // Replacing the detail's tags makes a later "no change" check at the post
                        // button compare against the tags just saved.
                        viewModel?.questionDetail?.tags = viewModel?.tags!!
                    }
                    moderatorCallback?.onTagsUpdated()
                    // Dismissing works only when the parent is a BaseDialogWrapperFragment; with
                    // any other parent the cast yields null and nothing closes.
                    val fragment = parentFragment as? BaseDialogWrapperFragment
                    fragment?.dismiss()
                    AppExecutor.uiExecutor.executeWithDelay(Runnable { }, 1000L)
                } else if (it?.status == Status.ERROR) {
                    val exception = it.exception
                    // Only HTTP 403 responses have their body parsed. A missing or non-JSON body
                    // makes error null and falls to the generic failure toast.
                    if (exception != null && exception.code() == 403) {
                        val error = try {
                            JSONObject(exception.response()?.errorBody()?.string())
                        } catch (e: Exception) {
                            null
                        }
                        // A body code of 403059 shows the permission dialog and returns early, so
                        // the generic toast is skipped. Any other 403 code, or any other status,
                        // reaches the toast below.
                        if (error?.optInt("code") == 403059) {
                            DialogUtils.showAlertWithRedPacket(
                                context, "提交失败", "权限错误，请刷新后重试", "确定",
                                null, DialogUtils.ConfirmListener {
                                    moderatorCallback?.onPermissionDenied()
                                    val fragment = parentFragment as? BaseDialogWrapperFragment
                                    fragment?.dismiss()
                                }, null)
                            return@Observer
                        }
                    }
                    toast(com.ghyx.game.R.string.post_failure_hint)
                }
            })
        } else {
            viewModel = activity?.let {
                ViewModelProviders.of(it).get(QuestionEditViewModel::class.java)
            }

            viewModel?.postResult?.observe(this, Observer {
                if (it?.status == Status.SUCCESS) {
                    // A present questionDetail means an existing question was edited, and it is
                    // returned to the caller in the result intent. Otherwise the response data is
                    // parsed as JSON and its "_id" opens the new question's page; getString throws
                    // if "_id" is absent.
                    if (viewModel?.questionDetail != null) {
                        val data = Intent()
                        data.putExtra(QuestionsDetailEntity::class.java.simpleName, viewModel?.questionDetail as Parcelable?)
                        activity?.setResult(Activity.RESULT_OK, data)
                    } else {
                        val postData = JSONObject(it.data)
                        startActivity(QuestionsDetailActivity.getIntent(context, postData.getString("_id"), "", "问题编辑"))
                        activity?.setResult(Activity.RESULT_OK)
                    }
                    toast("发布成功")
                    activity?.finish()

                    AppExecutor.uiExecutor.executeWithDelay(Runnable { }, 1000L)
                } else if (it?.status == Status.ERROR) {
                    val exception = it.exception
                    val responseBody = exception?.response()?.errorBody()
                    val errorString = responseBody?.string()
                    // The error body is read once into errorString and reused by ErrorHelper
                    // below, because an OkHttp ResponseBody can only be consumed once. A parse
                    // failure is logged and treated like a missing body.
                    val errorEntity = if (errorString == null) null else try {
                        GsonUtils.getGson().fromJson<ErrorEntity>(errorString, object : TypeToken<ErrorEntity>() {

                        }.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    val questionDetailEntity = errorEntity?.data

                    // 403067 (duplicate) offers only "go see". 403066 (similar) also allows a
                    // resubmit through uploadPicsAndPost(true), where the post button passes
                    // false. A null entity or any other code is passed to ErrorHelper as the raw
                    // string.
                    when (errorEntity?.code) {
                        403067 -> {
                            MtaHelper.reportEvent("提交重复问题弹窗",
                                UserManager.getInstance().community.name,
                                "问题重复-出现弹窗提示")
                            // The subtitle is built with string templates, so a null entity shows
                            // "null 关注 · null 回答".
                            DialogUtils.showCommunityDialog(context, "已有重复问题，无法提问",
                                questionDetailEntity?.questionTitle,
                                "${questionDetailEntity?.followCount} 关注 · ${questionDetailEntity?.answerCount} 回答",
                                null, "去看看", null, DialogUtils.ConfirmListener {
                                MtaHelper.reportEvent("提交重复问题弹窗",
                                    UserManager.getInstance().community.name,
                                    "问题重复-去看看")
                                context?.startActivity(QuestionsDetailActivity.getIntent(
                                    context, questionDetailEntity?.questionId, pageType, "重复问题"))
                            })
                        }
                        403066 -> {
                            MtaHelper.reportEvent("提交相似问题弹窗",
                                UserManager.getInstance().community.name,
                                "问题相似-出现弹窗提示")
                            DialogUtils.showCommunityDialog(context, "已有相似问题，去看看？",
                                questionDetailEntity?.questionTitle,
                                "${questionDetailEntity?.followCount} 关注 · ${questionDetailEntity?.answerCount} 回答", "继续提交", "去看看", DialogUtils.CancelListener {
                                viewModel?.uploadPicsAndPost(true)
                                MtaHelper.reportEvent("提交相似问题弹窗",
                                    UserManager.getInstance().community.name,
                                    "问题相似-继续提交")
                            }, DialogUtils.ConfirmListener {
                                MtaHelper.reportEvent("提交相似问题弹窗",
                                    UserManager.getInstance().community.name,
                                    "问题相似-去看看")
                                context?.startActivity(QuestionsDetailActivity.getIntent(
                                    context, questionDetailEntity?.questionId, pageType, "相似问题"))
                            })
                        }
                        else -> {
                            ErrorHelper.handleError(requireContext(), errorString, true)
                        }
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.questions_edit_tag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 修改已有问题标签时只调整取消按钮与标题文字
        if (viewModel != null && viewModel?.keepOriginal!!) {
            mCancelBtn.text = "取消"
            mTitle.text = "修改标签"
        } else {
            syncTagViews()
        }


        mAddTagBtn.setOnClickListener {
            // The five-tag limit counts selected tags, not chips, and is checked only before the
            // dialog opens.
            if (viewModel!!.tags.size < 5) {
                showAddTagDialog()
            } else {
                toast(com.ghyx.game.R.string.questionsdetail_max_tag_hint)
            }
        }

        mCancelBtn.setOnClickListener {
            val fragment = parentFragment as? BaseDialogWrapperFragment
            fragment?.dismiss()

            if (viewModel?.postResult?.value != null) {
                viewModel?.postResult?.a(null)
            }
        }

        mPostBtn.setOnClickListener {
            // Clicks on the post button within 1000 ms of each other, keyed by its view id, run
            // the action only once.
            debounceActionWithId(mPostBtn.id, 1000L) {
                if (viewModel?.keepOriginal!!) {
                    val originalTags = viewModel?.questionDetail?.tags
                    // Order is ignored: an original [A, B] and a selection [B, A] count as
                    // unchanged, and the method stops without a dialog.
                    if (originalTags.isSameStringListIgnoringOrder(viewModel?.tags)) {
                        toast("标签没有变化")
                        return@debounceActionWithId
                    }
                    DialogUtils.showAlertWithRedPacket(context, "修改标签",
                        if (viewModel!!.questionDetail!!.me.moderatorPermissions.updateQuestionTag == 0)
                            "你的操作将提交给小编审核，确定提交吗？"
                        else
                            "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）",
                        "确定", "取消", DialogUtils.ConfirmListener {
                        // The patch is sent only after the user confirms the alert; cancelling
                        // leaves the selection as it is.
                        viewModel?.uploadPicsAndPatch(true)
                    }, null)
                } else {
                    viewModel?.uploadPicsAndPost(false)
                }
            }
        }
    }

    /**
     * kotterknife binds these views lazily, so they can be used only once the fragment's view
     * exists, as in onViewCreated and later.
     */
    private val mTagFl: FlexboxLayout by bindView(R.id.questions_edit_tag)

    private val mAddTagBtn: View by bindView(R.id.questions_edit_tag_add)

    private val mPostBtn: View by bindView(R.id.questions_edit_tag_positive)

    private val mCancelBtn: TextView by bindView(R.id.questions_edit_tag_cancel)

    private val mTitle: TextView by bindView(R.id.questions_edit_tag_title)

    /**
     * Builds the chips from picList, then marks the selected ones. With a detail holding tags [A,
     * B] and picList [B, C], C is added unselected and then A and B selected. Because addTag
     * inserts at index 0, the final order is B, A, C.
     */
    private fun syncTagViews() {
        val picList = viewModel?.picList ?: mutableListOf()
        // 有问题详情时以问题原有标签为已选标签，否则以当前已选标签为准
        if (viewModel != null && viewModel!!.questionDetail != null) {
            val originalTags = viewModel?.questionDetail?.tags ?: mutableListOf()
            picList.forEach {
                if (!originalTags.contains(it)) {
                    addTag(it, false)
                }
            }
            originalTags.toList().forEach {
                addTag(it, true)
            }
        } else {
            // Without a detail, picList entries are selected when they appear in the tags
            // LiveData. Each match is removed from that list, so the loop after it adds only tags
            // missing from picList. For example, tags [A, X] and picList [A, C] give A selected, C
            // unselected and X selected.
            val tagsAssignedAt = (viewModel?.tagsLiveData?.value ?: mutableListOf()) as MutableList<String>
            picList.toList().forEach {
                val addedAsTag = tagsAssignedAt.contains(it)
                addTag(it, addedAsTag)
                if (addedAsTag) {
                    tagsAssignedAt.remove(it)
                }
            }
            tagsAssignedAt.forEach {
                addTag(it, true)
            }
        }
    }

    /**
     * Add custom tag
     */
    private fun showAddTagDialog() {
        // The fragment's view is hidden while the dialog is open. The dismiss listener restores it
        // and hides the keyboard, so both cancel and confirm bring it back. The keyboard is
        // requested 300 ms after show().
        view?.visibility = View.GONE
        val dialog = Dialog(requireContext())
        val layout = View.inflate(context, com.ghyx.game.R.layout.dialog_modify_nickname, null)
        val title = layout.findViewById<TextView>(R.id.dialog_nickname_title)
        val input = layout.findViewById<EditText>(R.id.dialog_nickname_input)
        title.text = "新建标签"
        input.hint = ""
        input.setSelection(input.text.length)
        // Input is capped at 10 characters, and the given message is shown when that cap is hit.
        input.filters = arrayOf(TextHelper.lengthFilter(10, "标签最多10个字"))
        layout.findViewById<TextView>(R.id.dialog_nickname_cancel)
            .setOnClickListener { dialog.dismiss() }
        val confirm = layout.findViewById<TextView>(R.id.dialog_nickname_confirm)
        confirm.setOnClickListener {
            val content = input.text.toString()
            // Input that is only whitespace is rejected with a toast. Otherwise the trimmed text
            // becomes a selected chip, and addTag handles repeats.
            if (!TextUtils.isEmpty(content.trim())) {
                addTag(input.text.toString().trim(), true)
                dialog.dismiss()
            } else {
                toast(com.ghyx.game.R.string.vote_empty_hint)
            }
        }
        dialog.setOnDismissListener {
            Util_System_Keyboard.hideKeyboard(activity)
            view?.visibility = View.VISIBLE
        }
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        dialog.show()
        baseHandler.postDelayed(Runnable { Util_System_Keyboard.showSoftInput2(context, input) }, 300L)
    }

    /**
     * filled means the chip starts selected and is added to the ViewModel's tags. Only filled
     * requests are checked against allTags. On a repeat, the existing chip with that text is
     * selected if it was not already, and "标签已存在" is shown in either case.
     */
    private fun addTag(content: String, filled: Boolean) {
        if (filled && allTags.contains(content)) {
            if (!viewModel?.tags!!.contains(content)) {
                for (i in 0 until mTagFl.childCount) {
                    val v = mTagFl.getChildAt(i)
                    val textView = v as TextView
                    if (textView.text?.toString() == content) {
                        viewModel?.tags?.add(content)
                        textView.setBackgroundResource(com.ghyx.game.R.drawable.comment_border_bg)
                        textView.setTextColor(ContextCompat.c(requireContext(), com.ghyx.game.R.color.theme_font))
                    }
                }
            }
            toast("标签已存在")
            return
        }
        val layout = LayoutInflater.from(context).inflate(com.ghyx.game.R.layout.questionsdedit_tag_item,
            null) as TextView
        layout.text = content
        val lp = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(0, DisplayUtils.dip2px(context, 5f), DisplayUtils.dip2px(context, 15f), DisplayUtils.dip2px(context, 5f))
        layout.layoutParams = lp
        // Inserting at index 0 puts the newest chip first in the flexbox.
        mTagFl.addView(layout, 0)
        layout.setOnClickListener {
            // toggleTag's return value decides the styling: selected chips get the bordered theme
            // style, unselected ones the suggestion style.
            val isSelected = viewModel?.toggleTag(layout.text.toString())
            if (isSelected!!) {
                layout.setBackgroundResource(com.ghyx.game.R.drawable.comment_border_bg)
                layout.setTextColor(ContextCompat.c(requireContext(), com.ghyx.game.R.color.theme_font))
            } else {
                layout.setBackgroundResource(com.ghyx.game.R.drawable.border_suggest_bg)
                layout.setTextColor(ContextCompat.c(requireContext(), com.ghyx.game.R.color.content))
            }
        }
        // No count check happens here; a filled tag is added even when five are already selected.
        if (filled) {
            viewModel?.tags?.add(content)
            layout.setBackgroundResource(com.ghyx.game.R.drawable.comment_border_bg)
            layout.setTextColor(ContextCompat.c(requireContext(), com.ghyx.game.R.color.theme_font))
        }
        allTags.add(content)
    }
}

/**
 * Click listener that dismisses the dialog it was built with, the same action as the cancel lambda
 * in showAddTagDialog.
 */
class TagsSelectFragmentShowAddTagDialogClosure(private val dialog: Dialog): View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}

/**
 * Runnable that asks NotificationHelper to show its notification hint for the QUESTION type when
 * needed.
 */
object TagsSelectFragmentOnCreateClosure2x1 : Runnable {

    override fun run() {
        NotificationHelper.showNotificationHintIfNeeded(NotificationUgc.QUESTION)
    }
}

/**
 * Same action as TagsSelectFragmentOnCreateClosure2x1.
 */
object TagsSelectFragmentOnCreateClosure4x1 : Runnable {

    override fun run() {
        NotificationHelper.showNotificationHintIfNeeded(NotificationUgc.QUESTION)
    }
}

/**
 * Subclassing TypeToken keeps the generic ErrorEntity? type at runtime, so Gson can read it
 * through getType().
 */
class TagsSelectFragmentOnCreateSpecialInlinedToObjectClosure4x1 : TypeToken<ErrorEntity?>()
