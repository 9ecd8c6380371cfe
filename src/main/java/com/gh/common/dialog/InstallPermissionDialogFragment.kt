/*
 * Guides the user to allow installing unknown apps on Android 8.0 and later, then runs an action
 * supplied by the caller. The companion show runs the action at once when any of three things
 * holds: the platform is older, the popup switch in Config is off, or the app can already request
 * installs. Otherwise show either reattaches the existing dialog found by tag or shows a new one,
 * storing the action in callback. The dialog picks one of two close-button styles at random,
 * reports each tap to MtaHelper, and opens the settings screen through PermissionHelper. When an
 * activity result arrives with request code 100 and RESULT_OK, callback runs and the dialog
 * closes.
 */
package com.gh.common.dialog

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.gh.common.constant.Config
import com.gh.common.util.MtaHelper
import com.gh.common.util.PermissionHelper
import com.gh.common.util.visibleIf
import com.ghyx.game.R
import kotlin.random.Random

class InstallPermissionDialogFragment: BaseTrackableDialogFragment() {

    companion object {
        fun show(activity: AppCompatActivity, function: (() -> Unit)?) {

            // canRequestPackageInstalls exists only from API 26 (O), and there is no per-app
            // install permission before that, so the action goes ahead without a dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                function?.invoke()
                return
            }

            if (!Config.isPermissionPopupSwitchOn()) {
                function?.invoke()
                return
            }

            if (activity.packageManager.canRequestPackageInstalls()) {
                // 有安装权限
                function?.invoke()
                return
            }

            // The tag is the class's simple name, the same one show uses below. A repeat call
            // while the manager still holds the dialog therefore replaces the callback and
            // attaches the dialog rather than adding a second one.
            val dialog = activity.supportFragmentManager.findFragmentByTag(
                InstallPermissionDialogFragment::class.java.simpleName) as? InstallPermissionDialogFragment
            if (dialog != null) {
                dialog.setCallback(function)
                activity.supportFragmentManager.beginTransaction().apply {
                    attach(dialog)
                }.commit()
            } else {
                InstallPermissionDialogFragment().apply {
                    setCallback(function)
                }.run {
                    show(activity.supportFragmentManager, InstallPermissionDialogFragment::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Stored only in this field, so it is null after the fragment is recreated until show sets it
     * again.
     */
    private var callback: (() -> Unit)? = null

    fun setCallback(c: (() -> Unit)?) {
        callback = c
    }

    lateinit var mView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.dialog_install_permission, null, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeTv = mView.findViewById<TextView>(R.id.closeTv)
        val closeIv = mView.findViewById<ImageView>(R.id.closeIv)
        val activateTv = mView.findViewById<TextView>(R.id.activateTv)
        val switchLottie = mView.findViewById<LottieAnimationView>(R.id.switchLottie)

        switchLottie.setAnimation("lottie/install_permission_switch.json")
        switchLottie.playAnimation()

        // Gives 0 or 1. With 0 the text close button shows, with 1 the icon shows, and the same
        // value picks the analytics label for the activate tap.
        val whichStyle = Random.nextInt(2)

        closeTv.visibleIf(whichStyle == 0)
        closeIv.visibleIf(whichStyle != 0)

        closeTv.setOnClickListener {
            MtaHelper.reportEvent(getEventId(), getEventKey(), "文案样式_点击以后再说")
            dismiss()
        }

        closeIv.setOnClickListener {
            MtaHelper.reportEvent(getEventId(), getEventKey(), "图标样式_点击关闭")
            dismiss()
        }

        activateTv.setOnClickListener {
            MtaHelper.reportEvent(getEventId(), getEventKey(), if (whichStyle == 0) "文案样式_点击立即开启" else "图标样式_点击立即开启")
            PermissionHelper.openInstallPermissionSettings(requireActivity())
        }
    }


    /**
     * Only request code 100 with RESULT_OK triggers the callback; any other result leaves the
     * dialog open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    callback?.invoke()
                    dismiss()
                }
            }
        }
    }

    override fun getEventId() = "安装引导弹窗"

    override fun getEventKey() = "引导弹窗"

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
