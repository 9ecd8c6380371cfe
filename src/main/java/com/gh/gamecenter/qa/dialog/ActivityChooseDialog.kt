/*
 * Shows a dialog that embeds VideoLabelFragment, hands it this dialog's own arguments unchanged,
 * and on confirm reports the fragment's current activityLabel. show builds those arguments, stores
 * the callback and adds the dialog. onStart pins the window to the bottom edge at full width and
 * content height.
 */
package com.gh.gamecenter.qa.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.gh.gamecenter.databinding.DialogChooseActivityBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.video.label.VideoLabelFragment

/**
 * Bottom dialog to pick the activity label (活动标签) of a post: the labels of the location are
 * listed by VideoLabelFragment in the container, the current one preselected; confirm hands the
 * picked label (null for none) to the callback.
 */
class ActivityChooseDialog : DialogFragment() {

    /**
     * Where the post goes; the value is the "location" the label list is loaded for.
     */
    enum class LocationType(val value: String) {
        BBS_ARTICLE("bbs_article"),
        BBS_VIDEO("bbs_video"),
        BBS_QUESTION("bbs_question")
    }

    /**
     * Held only in memory, so a dialog recreated from saved state has a null callback and confirm
     * simply dismisses it.
     */
    private var callback: ((ActivityLabelEntity?) -> Unit)? = null
    private lateinit var mBinding: DialogChooseActivityBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogChooseActivityBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored label fragment is found by tag and reused, so recreation does not stack a
        // second one. commitNow attaches it before the confirm listener is set.
        val fragment = childFragmentManager.findFragmentByTag(VideoLabelFragment::class.java.name) as? VideoLabelFragment
                ?: VideoLabelFragment().apply { arguments = this@ActivityChooseDialog.arguments }
        childFragmentManager.beginTransaction()
                .replace(mBinding.container.id, fragment, VideoLabelFragment::class.java.name)
                .commitNowAllowingStateLoss()
        mBinding.confirmText.setOnClickListener {
            // activityLabel is read at click time, so it reflects the latest pick made in the
            // list.
            callback?.invoke(fragment.activityLabel)
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity, type: LocationType, selectedId: String?, callback: (ActivityLabelEntity?) -> Unit) {
            val dialog = ActivityChooseDialog()
            dialog.arguments = Bundle().apply {
                putString("location", type.value)
                // A null selection becomes an empty id, so the argument is never null.
                putString("tagActivityId", selectedId ?: "")
            }
            dialog.callback = callback
            dialog.show(activity.supportFragmentManager, ActivityChooseDialog::class.java.name)
        }
    }
}
