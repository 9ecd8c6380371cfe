/*
 * Gate shown before a game download that asks the user to complete real-name verification, and
 * calls the confirm listener once the download may go on. showIfNeeded confirms at once for a
 * logged-in, verified user. Otherwise showAuthDialog takes the config from the game, or from a
 * stored JSON list matched by category. It shows this dialog unless there is no config or the
 * optional level was muted for that game. The config's level sets the button labels and whether
 * the user may continue unverified. Verification runs either through a login check or through the
 * ID-card edit screen, which is started for result.
 */
package com.gh.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gh.common.avoidcallback.AvoidOnResultManager
import com.gh.common.avoidcallback.Callback
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.SPUtils
import com.gh.gamecenter.UserInfoEditActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.AuthDialogEntity
import com.gh.gamecenter.entity.AuthDialogLevel
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.UserManager
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken
import com.fenvifen.utils.AppManager

class CertificationDialog(context: Context,
                          private val authDialogEntity: AuthDialogEntity,
                          val gameId: String,
                          val listener: DialogUtils.ConfirmListener) : Dialog(context, R.style.GhAlertDialog) {
    /**
     * Assigned in onCreate, so these views must not be touched before the dialog is created.
     */
    private lateinit var view: View
    private lateinit var detailedDesTv: TextView
    private lateinit var noRemindAgainCb: CheckBox
    private lateinit var actionLeftTv: TextView
    private lateinit var actionRightTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogWindow = this.window
        // A transparent window background leaves only the layout's own shape visible.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view = LayoutInflater.from(context).inflate(R.layout.dialog_sertification, null)
        setContentView(view)

        detailedDesTv = view.findViewById<TextView>(R.id.detailedDesTv)
        noRemindAgainCb = view.findViewById<CheckBox>(R.id.noRemindAgainCb)
        actionLeftTv = view.findViewById<TextView>(R.id.actionLeftTv)
        actionRightTv = view.findViewById<TextView>(R.id.actionRightTv)

        // Assigning the flags replaces all of them with the underline flag alone, which clears
        // anti-aliasing; the next line sets it again.
        detailedDesTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        detailedDesTv.paint.isAntiAlias = true
        detailedDesTv.setOnClickListener {
            context.startActivity(WebActivity.getWebIntent(context, this@CertificationDialog.authDialogEntity.link.link))
        }

        // A level matching none of the three branches leaves the buttons with their layout text
        // and no click handlers.
        when (authDialogEntity.level) {
            // At this level the left button only dismisses, so the listener fires only after a
            // successful verification.
            AuthDialogLevel.MUST_PASS.value -> {
                actionLeftTv.text = "暂不下载"
                actionRightTv.text = "去实名认证"
                noRemindAgainCb.visibility = View.GONE

                actionLeftTv.setOnClickListener {
                    dismiss()
                }

                actionRightTv.setOnClickListener {
                    if (UserManager.getInstance().isLogin()) {
                        launchIdCardEdit()
                    } else {
                        checkLoginThenAuth()
                    }
                }
            }
            AuthDialogLevel.ALWAYS_HINT.value -> {
                actionLeftTv.text = "去实名认证"
                actionRightTv.text = "继续下载"
                noRemindAgainCb.visibility = View.GONE

                actionLeftTv.setOnClickListener {
                    if (UserManager.getInstance().isLogin()) {
                        launchIdCardEdit()
                    } else {
                        checkLoginThenAuth()
                    }
                }

                actionRightTv.setOnClickListener {
                    listener.onConfirm()
                    dismiss()
                }
            }
            AuthDialogLevel.OPTIONAL_HINT.value -> {
                actionLeftTv.text = "去实名认证"
                actionRightTv.text = "继续下载"
                // The checkbox is shown only here, since showAuthDialog honours the stored flag
                // only for OPTIONAL_HINT.
                noRemindAgainCb.visibility = View.VISIBLE

                actionLeftTv.setOnClickListener {
                    // Saves the flag under the game id before acting. Later calls for this game
                    // then confirm without showing the dialog, as long as its level stays
                    // OPTIONAL_HINT.
                    if (noRemindAgainCb.isChecked) SPUtils.setBoolean(gameId, true)
                    if (UserManager.getInstance().isLogin()) {
                        launchIdCardEdit()
                    } else {
                        checkLoginThenAuth()
                    }
                }

                actionRightTv.setOnClickListener {
                    if (noRemindAgainCb.isChecked) SPUtils.setBoolean(gameId, true)
                    listener.onConfirm()
                    dismiss()
                }
            }
        }
    }

    private fun checkLoginThenAuth() {
        // The current foreground activity, not the dialog's context, is used, and it must be an
        // AppCompatActivity for the cast to succeed.
        val activity = (AppManager.getInstance().currentActivity() as AppCompatActivity)
        CheckLoginUtils.checkLogin(activity, null, true, "实名认证弹窗", object : CheckLoginUtils.OnLoginListener {
            override fun onLogin() {
                // After login, this confirms only if the account is already verified; otherwise
                // the dialog stays open for another choice.
                if (UserManager.getInstance().isIdCardVerified()) {
                    listener.onConfirm()
                    dismiss()
                }
            }
        })
    }

    private fun launchIdCardEdit() {
        val activity = (AppManager.getInstance().currentActivity() as AppCompatActivity)
        // The result comes back through the activity's shared result fragment, which calls the
        // callback below.
        AvoidOnResultManager
                .getInstance(activity)
                .startForResult(UserInfoEditActivity.getIntent(context, "id_card"), object : Callback {
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        // Needs both RESULT_OK and a true auth_success extra; a missing extra
                        // reads as false and leaves the dialog open.
                        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra("auth_success", false) == true) {
                            listener.onConfirm()
                            dismiss()
                        }
                    }
                })
    }

    companion object {

        @JvmStatic
        fun showIfNeeded(context: Context, game: GameEntity, listener: DialogUtils.ConfirmListener) {
            // Only a logged-in, verified user skips the dialog path entirely; everyone else goes
            // through showAuthDialog, which may still confirm at once.
            if (UserManager.getInstance().isLogin()) {
                if (UserManager.getInstance().isIdCardVerified()) {
                    listener.onConfirm()
                } else {
                    showAuthDialog(context, game, listener)
                }
            } else {
                showAuthDialog(context, game, listener)
            }
        }

        @SuppressLint("CheckResult")
        private fun showAuthDialog(context: Context, entity: GameEntity, listener: DialogUtils.ConfirmListener) {
            // The game's own config wins; the stored list is consulted only when the game has
            // none.
            var authDialogEntity = entity.authDialog
            if (authDialogEntity == null) {
                val authDialogConfig = SPUtils.getString("auth_dialog")
                val listType = object : TypeToken<List<AuthDialogEntity>>() {}.type
                // Gson yields null for a null or empty stored string, which the check below
                // covers.
                val authDialogList: List<AuthDialogEntity>? = GsonUtils.getGson().fromJson<List<AuthDialogEntity>>(authDialogConfig, listType)
                if (authDialogList != null && authDialogList.isNotEmpty()) {
                    // The first entry whose category equals the game's is used; no match leaves it
                    // null, which leads straight to onConfirm.
                    authDialogEntity = authDialogList.firstOrNull { it.gameCategory == entity.category }
                }
            }
            val ignore = SPUtils.getBoolean(entity.id, false)
            // For example, OPTIONAL_HINT with the flag saved skips to onConfirm, MUST_PASS or
            // ALWAYS_HINT shows the dialog whatever the flag, and a null config never shows it.
            if (authDialogEntity != null && (authDialogEntity.level != AuthDialogLevel.OPTIONAL_HINT.value || !ignore)) {
                CertificationDialog(context, authDialogEntity, entity.id, listener).show()
            } else {
                listener.onConfirm()
            }
        }
    }
}
