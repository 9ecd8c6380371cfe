/*
 * Shows a feedback dialog for one content id, builds a report string from the chosen radio option
 * and any typed text, and hands it to ReportViewModel. The id travels through fragment arguments
 * so it survives recreation: setContentId writes it there, and onCreate reads it back before
 * building the view model with it. Picking any option except radio_3 submits at once, while
 * radio_3 shows the text box and commit button and waits for a click. A true submitResult shows a
 * thank-you toast, posts EBReuse("feedbackRefresh") and closes the dialog; every result closes the
 * wait dialog.
 */
package com.gh.gamecenter.help

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.WebHelper
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.databinding.DialogQaFeedbackBinding
import com.gh.gamecenter.eventbus.EBReuse
import com.fenvifen.dialog.TransparentDialogFragment
import com.ghyx.game.R
import org.greenrobot.eventbus.EventBus

class FeedbackDialog : TransparentDialogFragment() {
    var loadingDialog: Dialog? = null

    private var contentId = ""

    lateinit var mBinding: DialogQaFeedbackBinding

    private lateinit var mViewModel: ReportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored id replaces the current value; a missing key keeps the current value, which
        // starts empty.
        arguments?.getString("contentId")?.let { contentId = it }
        // The factory takes contentId, so the id must be read from the arguments before this line.
        mViewModel =
            ViewModelProviders.of(this, ReportViewModel.ReportViewModelFactory(contentId)).get(ReportViewModel::class.java)

        mViewModel.submitResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                if (success) {
                    ToastUtils.showShortToast("感谢您的反馈")
                    EventBus.getDefault().post(EBReuse("feedbackRefresh"))
                    dismissAllowingStateLoss()
                }
                // This also runs when the result is false, so the wait dialog shown in submit
                // closes after any result.
                loadingDialog?.dismiss()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogQaFeedbackBinding.inflate(inflater, null, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        val metrics = requireContext().resources.displayMetrics
        // The window is the screen width minus dpToPxFromApp(40f); if that call gives 120 on a
        // 1080px screen, the dialog is 960px wide and only as tall as its content.
        val width = metrics.widthPixels - dpToPxFromApp(40f)
        requireDialog().window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        requireDialog().setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text box is capped at 300 characters, and the given message is passed to
        // HighlightTextUtils.lengthFilter as the over-limit prompt.
        mBinding.contentEt.filters = arrayOf(
            HighlightTextUtils.lengthFilter(
                300,
                "最多允许输入300个字"
            )
        )

        // Only radio_3 keeps the text box and commit button visible; any other choice submits
        // immediately, so tapping it is the whole interaction.
        mBinding.radiogroup.setOnCheckedChangeListener { group, checkedId ->
            mBinding.contentEt.setGoneIf(checkedId != R.id.radio_3)
            mBinding.commitBtn.setGoneIf(checkedId != R.id.radio_3)
            if (checkedId != R.id.radio_3) submit()
        }

        mBinding.commitBtn.setOnClickListener {
            submit()
        }

        mBinding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    fun submit() {
        // Without a content id, nothing is sent and no wait dialog appears.
        if (contentId.isEmpty()) return

        val radioButtonId = mBinding.radiogroup.checkedRadioButtonId

        // If no button is checked, checkedRadioButtonId is -1, findViewById returns null, and
        // nothing is submitted.
        mBinding.radiogroup.findViewById<RadioButton>(radioButtonId)?.run {
            // The report takes the form contentId；option text, plus ；trimmed input for radio_3,
            // for example abc；<option text>；too slow.
            val sb = StringBuilder(contentId)
                .append("；")
                .append(this.text)

            if (radioButtonId == R.id.radio_3 && mBinding.contentEt.text!!.isNotEmpty()) sb.append("；").append(
                mBinding.contentEt.text.toString().trim()
            )
            // The dialog is kept in a field so the submitResult observer can dismiss it.
            loadingDialog = WebHelper.showWaitDialog(activity, "提交中...")

            mViewModel.submitReport(sb.toString())
        }
    }

    /**
     * This can be called before the fragment is added: it creates the arguments bundle if needed
     * so onCreate can read the id back.
     */
    fun setContentId(contentId: String) {
        this.contentId = contentId
        (arguments ?: Bundle().also { arguments = it }).putString("contentId", contentId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(
            activity: AppCompatActivity,
            contentId: String,
        ) {
            // Nothing is shown unless the activity is resumed.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                return
            }

            val fragment =
                activity.supportFragmentManager.findFragmentByTag(FeedbackDialog::class.java.simpleName)
            // An existing instance under the class-name tag is reused and given the new id, rather
            // than adding a second dialog.
            if (fragment == null || fragment !is FeedbackDialog) {
                val dialog = FeedbackDialog()
                dialog.setContentId(contentId)
                dialog.show(
                    activity.supportFragmentManager,
                    FeedbackDialog::class.java.simpleName
                )
            } else {
                fragment.setContentId(contentId)
                activity.supportFragmentManager.beginTransaction().show(fragment).commit()
            }
        }
    }
}
