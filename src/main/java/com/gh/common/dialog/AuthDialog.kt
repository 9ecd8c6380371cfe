/*
 * Decides whether a game download may go ahead or must first pass a real-name (ID card) check, and
 * shows the check dialog when needed. checkAuthThenConfirm confirms at once for a logged-in user
 * with an ID card and otherwise hands off to showIfNeeded. That method takes the dialog settings
 * from the game itself or from a cached JSON list matched by category, then either confirms
 * directly or shows the dialog. The dialog sets up its two buttons by level, and its auth path
 * runs login and then the ID-card edit screen. Only a reported success calls listener.onConfirm
 * and closes the dialog.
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
import com.fenvifen.utils.AppManager
import com.gh.common.avoidcallback.Callback as ActivityResultCallback
import com.gh.common.avoidcallback.AvoidOnResultManager
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.PreferenceUtils
import com.gh.gamecenter.UserInfoEditActivity
import com.gh.gamecenter.entity.AuthDialogEntity
import com.gh.gamecenter.entity.AuthDialogLevel
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken

/**
 * Shown only through showIfNeeded, which supplies a non-null entity and the game id used as the
 * per-game no-remind preference key.
 */
class AuthDialog(context: Context, val authDialogEntity: AuthDialogEntity, private val gameId: String, private val listener: DialogUtils.ConfirmCallback) : Dialog(context, R.style.GhAlertDialog) {

    private lateinit var rootView: View

    private lateinit var detailedDesTv: TextView
    lateinit var noRemindAgainCb: CheckBox

    private lateinit var actionLeftTv: TextView
    private lateinit var actionRightTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the window background so only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sertification, null)
        setContentView(rootView)

        detailedDesTv = rootView.findViewById<TextView>(R.id.detailedDesTv)
        noRemindAgainCb = rootView.findViewById<CheckBox>(R.id.noRemindAgainCb)

        actionLeftTv = rootView.findViewById<TextView>(R.id.actionLeftTv)
        actionRightTv = rootView.findViewById<TextView>(R.id.actionRightTv)

        // Assigning flags replaces every paint flag with underline alone, so anti-aliasing,
        // cleared here, is turned back on in the next line.
        detailedDesTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        detailedDesTv.paint.isAntiAlias = true
        detailedDesTv.setOnClickListener {
            AppRouter.openLink(context, authDialogEntity.link, "", "")
        }

        when {
            // A level matching none of the three branches leaves both buttons with their layout
            // text and no click handlers.
            authDialogEntity.level == AuthDialogLevel.MUST_PASS.value -> {
                actionLeftTv.text = "暂不下载"
                actionRightTv.text = "去实名认证"
                noRemindAgainCb.visibility = View.GONE
                // The left button only closes the dialog; the listener is never called, so the
                // download does not proceed.
                actionLeftTv.setOnClickListener {
                    dismiss()
                }
                actionRightTv.setOnClickListener {
                    if (UserManager.getInstance().isLoggedIn()) {
                        startIdCardAuth()
                    } else {
                        loginAndConfirm()
                    }
                }

            }
            authDialogEntity.level == AuthDialogLevel.ALWAYS_HINT.value -> {
                actionLeftTv.text = "去实名认证"
                actionRightTv.text = "继续下载"
                noRemindAgainCb.visibility = View.GONE
                actionLeftTv.setOnClickListener {
                    if (UserManager.getInstance().isLoggedIn()) {
                        startIdCardAuth()
                    } else {
                        loginAndConfirm()
                    }
                }
                actionRightTv.setOnClickListener {
                    listener.onConfirm()
                    dismiss()
                }
            }
            authDialogEntity.level == AuthDialogLevel.OPTIONAL_HINT.value -> {
                actionLeftTv.text = "去实名认证"
                actionRightTv.text = "继续下载"
                noRemindAgainCb.visibility = View.VISIBLE
                actionLeftTv.setOnClickListener {
                    // The flag is saved before auth starts, so it holds even if login or auth
                    // later fails.
                    if (noRemindAgainCb.isChecked) {
                        PreferenceUtils.putBoolean2(gameId, true)
                    }
                    if (UserManager.getInstance().isLoggedIn()) {
                        startIdCardAuth()
                    } else {
                        loginAndConfirm()
                    }
                }
                // Continuing skips auth entirely but still records the flag when the box is
                // ticked.
                actionRightTv.setOnClickListener {
                    if (noRemindAgainCb.isChecked) {
                        PreferenceUtils.putBoolean2(gameId, true)
                    }
                    listener.onConfirm()
                    dismiss()
                }
            }
        }
    }

    private fun startIdCardAuth() {
        // With no current activity the tap does nothing. That activity must be an
        // AppCompatActivity, because the as cast throws otherwise.
        val activity = AppManager.getInstance().currentActivity() ?: return
        val intent = UserInfoEditActivity.createIntent(context, "id_card")
        AvoidOnResultManager.getInstance(activity as AppCompatActivity).startForResult(intent, object : ActivityResultCallback {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                // A cancelled screen, missing data or an auth_success extra that is false leaves
                // the dialog open and unconfirmed.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getBooleanExtra("auth_success", false)) {
                        listener.onConfirm()
                        dismiss()
                    }
                }
            }
        })
    }

    private fun loginAndConfirm() {
        val activity = AppManager.getInstance().currentActivity() ?: return
        LoginUtils.requireLogin(activity as AppCompatActivity, null, true, "实名认证弹窗", object : LoginUtils.LoginCallback {
            override fun onLogin() {
                // After login, the download goes ahead only if the account already has an ID card.
                // Otherwise the dialog stays open, and the next tap takes the startIdCardAuth
                // branch because the user is now logged in.
                if (UserManager.getInstance().hasIdCard()) {
                    listener.onConfirm()
                    dismiss()
                }
            }
        })
    }

    companion object {

        @SuppressLint("CheckResult")
        private fun showIfNeeded(context: Context, entity: GameEntity, listener: DialogUtils.ConfirmCallback) {
            var authDialogEntity: AuthDialogEntity? = entity.authDialog
            if (authDialogEntity == null) {
                val authString = PreferenceUtils.getString2("auth_dialog")
                val typeToken = object : TypeToken<List<AuthDialogEntity>>() {

                }.type
                // Gson returns null for a null string, which the check below handles.
                val list: List<AuthDialogEntity>? = GsonUtils.getGson().fromJson(authString, typeToken)

                if (list != null && list.isNotEmpty()) {
                    // Picks the first cached entry whose category equals the game's. If no entry
                    // matches, the entity stays null and the download is confirmed without a
                    // dialog.
                    authDialogEntity = list.firstOrNull {
                        it.gameCategory == entity.category
                    }
                }
            }

            // Defaults to false, so a game with no saved flag still shows the dialog.
            val noRemindAgain = PreferenceUtils.getBooleanWithDefault(entity.id, false)

            // For example, an OPTIONAL_HINT entity with the flag true confirms at once, while
            // ALWAYS_HINT and MUST_PASS ignore the flag and always show the dialog.
            when {
                // 不提示，直接下载
                authDialogEntity == null -> listener.onConfirm()
                // 已经不再提醒，直接下载
                authDialogEntity.level == AuthDialogLevel.OPTIONAL_HINT.value && noRemindAgain -> listener.onConfirm()
                // 否则，直接弹出弹窗
                else -> AuthDialog(context, authDialogEntity, entity.id, listener).show()
            }
        }

        @JvmStatic
        fun checkAuthThenConfirm(context: Context, game: GameEntity, listener: DialogUtils.ConfirmCallback) {
            // Both conditions are required; a logged-in user without an ID card still goes through
            // showIfNeeded.
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().hasIdCard()) {
                listener.onConfirm()
            } else {
                showIfNeeded(context, game, listener)
            }
        }

    }
}
