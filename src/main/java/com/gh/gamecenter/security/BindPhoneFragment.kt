/*
 * Runs a phone-binding screen in two phases. First the user enters a number and asks for an SMS
 * code, then enters that code and submits the bind. Clicks in onClick call BindPhoneViewModel, and
 * the LiveData results it returns (sendCodeSuccess, conflictUser, bindSuccess) are observed in
 * onViewCreated to change the UI. The button label selects the phase: "下一步" requests a code, and
 * any other label submits. Arguments read in onCreate decide whether skipping is offered and
 * whether this is a first bind or a change from the stored number.
 */
package com.gh.gamecenter.security

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import kotterknife.bindView
import butterknife.OnClick
import com.gh.common.util.ActionThrottle
import com.gh.common.util.ActionTracker
import com.gh.common.util.DialogUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.TextFilterUtils
import com.gh.common.util.getAppColor
import com.gh.common.util.setGoneIf
import com.gh.common.util.setTextChangedListener
import com.gh.common.util.showKeyboard
import com.gh.common.view.ClearEditTextNormal
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.fenvifen.utils.Utils

class BindPhoneFragment : BaseFragment<Any>() {

    private val mBindPhoneTitle by bindView<TextView>(R.id.bind_phone_title)
    private val mBindPhoneDesc by bindView<TextView>(R.id.bind_phone_desc)
    private val mBindPhoneSkip by bindView<TextView>(R.id.bind_phone_skip)
    private val mBindPhoneEt by bindView<ClearEditTextNormal>(R.id.bind_phone_et)
    private val mBindPhoneBtn by bindView<TextView>(R.id.bind_phone_btn)
    private val mBindPhoneErrorTv by bindView<TextView>(R.id.bind_phone_error_tv)
    private val mBindPhonePasswordContainer by bindView<View>(R.id.bind_phone_password_container)
    private val mBindPhonePassEt by bindView<EditText>(R.id.bind_phone_pass_et)
    private val mBindPhoneCaptcha by bindView<TextView>(R.id.bind_phone_captcha)
    private val mBindPhoneCaptchaErrorTv by bindView<TextView>(R.id.bind_phone_captcha_error_tv)
    private val mBindPhoneInviteContainer by bindView<View>(R.id.bind_phone_invite_container)
    private val mBindPhoneInviteEt by bindView<EditText>(R.id.bind_phone_invite_et)

    private lateinit var mViewModel: BindPhoneViewModel

    /**
     * Only when true is the skip link shown.
     */
    private var fromLogin = false
    /**
     * Selects the change-number flow: a different title and description, the rebind calls, and the
     * same-number check in onClick.
     */
    private var changePhone = false

    override fun getLayoutId(): Int = R.layout.fragment_bind_phone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getBoolean returns false for a missing key, so the default is a first bind with
        // skip hidden.
        fromLogin = requireArguments().getBoolean("fromLogin")
        changePhone = requireArguments().getBoolean("changePhone")

        mViewModel = ViewModelProviders.of(this, null).get(BindPhoneViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBindPhoneSkip.setGoneIf(!fromLogin)
        mBindPhoneTitle.text = if (changePhone) requireContext().resources.getString(R.string.bind_phone_title2) else requireContext().resources.getString(R.string.bind_phone_title1)
        mBindPhoneDesc.text = if (changePhone) {
            // Keeps characters 0–2 and 9–10 of the stored number, so an 11-character number is
            // expected. For example, 13812345678 shows as 138******78.
            val loginMobile = UserManager.getInstance().getUserInfo()?.loginMobile ?: ""
            "当前手机号：${loginMobile.substring(0, 3)}******${loginMobile.substring(9, 11)}"
        } else requireContext().resources.getString(R.string.bind_phone_desc)

        initTextWatchers()

        // After a code is sent, this reveals the code field and relabels the button "完成", which
        // moves onClick into the submit phase. The button stays disabled until the code-field
        // listener sees more than 5 characters.
        mViewModel.sendCodeSuccess.observe(viewLifecycleOwner, {
            mBindPhonePasswordContainer.visibility = View.VISIBLE
            showKeyboard(mBindPhonePassEt)
            mBindPhoneBtn.run {
                alpha = 0.6f
                isEnabled = false
                text = "完成"
            }
            Utils.showToast(requireContext(), "验证码短信已发送，请注意查收")
            // Starts a 60-second countdown on the captcha button
            mBaseHandler.sendMessage(Message().apply {
                this.what = 0
                this.arg1 = 60
            })
            mBindPhoneCaptcha.run {
                setTextColor(getAppColor(R.color.hint))
                isEnabled = false
            }
        })

        mViewModel.conflictUser.observe(viewLifecycleOwner, {
            // Spaces inserted by the formatter are removed before masking. For example, "138 1234
            // 5678" becomes 13812345678, then 138****5678. Input shorter than 11 characters is
            // passed unmasked.
            var phone = mBindPhoneEt.text.toString().trim { it <= ' ' }.replace(" ", "")
            if (phone.length >= 11) {
                phone = "${phone.substring(0, 3)}****${phone.substring(7, 11)}"
            }
            // Request code 0. The conflict screen's result is handled in onActivityResult.
            startActivityForResult(BindPhoneActivity.launcher.createConflictIntent(requireContext(), phone, it), 0)

        })

        // On success, this records the invite code, writes the new number into the cached user
        // info and login token, and closes the activity. On failure, it shows the code error.
        mViewModel.bindSuccess.observe(viewLifecycleOwner, {
            if (it) {
                ActionTracker.trackAction("bind_mobile")
                val invitation = mBindPhoneInviteEt.text.toString().trim()
                // The preference flag is set only for a non-blank invite code.
                if (invitation.trim().isNotBlank()) {
                    PreferenceUtils.addBoolean("has_complete_invite_code", true)
                    ActionTracker.trackWithCallback(invitation, "mobile_binding") {

                    }
                }

                val phone = mBindPhoneEt.text.toString().trim { it <= ' ' }.replace(" ", "")
                // getUserInfo may be null. The safe call skips the assignment in that case, and
                // setUserInfo still receives the null.
                UserManager.getInstance().setUserInfo(UserManager.getInstance().getUserInfo().apply {
                    this?.loginMobile = phone
                })

                val record = UserManager.getInstance().getLoginToken()
                record?.run {
                    // The token's loginType is replaced only when it is exactly 11 characters
                    // long, as a phone number would be.
                    if (this.loginType?.length == 11) {
                        this.loginType = phone
                    }
                }

                requireActivity().finish()

            } else {
                mBindPhoneCaptchaErrorTv.visibility = View.VISIBLE
            }
        })

        showKeyboard(mBindPhoneEt)
    }

    private fun initTextWatchers() {
        // Enables the button whenever the phone field is non-empty, then reformats the text as it
        // is typed.
        mBindPhoneEt.setTextChangedListener { s, _, _, _ ->
            if (s.isNotEmpty()) {
                mBindPhoneBtn.isEnabled = true
                mBindPhoneBtn.alpha = 1f
            } else {
                mBindPhoneBtn.isEnabled = false
                mBindPhoneBtn.alpha = 0.4f
            }

            // Formats the number as "xxx xxxx xxxx"
            val sbPhone = StringBuilder()
            // Spaces are kept only at source indices 3 and 8. When the builder reaches length 4 or
            // 9 without a trailing space, a space goes before the last character. For example,
            // "1381" becomes "138 1", and "138 12345" becomes "138 1234 5".
            for (i in 0..s.length - 1) {
                if (i != 3 && i != 8 && s[i] == ' ') {
                    continue
                } else {
                    sbPhone.append(s[i])
                    if (sbPhone.length == 4 || sbPhone.length == 9) {
                        if (sbPhone[sbPhone.length - 1] != ' ') {
                            sbPhone.insert(sbPhone.length - 1, ' ')
                        }
                    }
                }
            }
            // setText triggers this listener again. The second pass yields the same string, so
            // comparing first stops the loop. The cursor is then moved to the end.
            if (sbPhone.toString() != s.toString()) {
                mBindPhoneEt.setText(sbPhone.toString())
                mBindPhoneEt.setSelection(mBindPhoneEt.text.toString().length)
            }

        }

        mBindPhonePassEt.setTextChangedListener { s, _, _, _ ->
            if (s.length > 5) {
                mBindPhoneBtn.isEnabled = true
                mBindPhoneBtn.alpha = 1f
            } else {
                mBindPhoneBtn.isEnabled = false
                mBindPhoneBtn.alpha = 0.4f
            }
        }

    }

    @OnClick(R.id.bind_phone_skip, R.id.bind_phone_btn, R.id.bind_phone_captcha)
    override fun onClick(v: View) {
        // Drops clicks that ActionThrottle reports as repeated.
        if (ActionThrottle.isRepeatedAction()) return
        when (v.id) {
            R.id.bind_phone_btn -> {
                val oriPhone = UserManager.getInstance().getUserInfo()?.loginMobile ?: ""
                val phone = mBindPhoneEt.text.toString().trim { it <= ' ' }.replace(" ", "")
                // In change mode, entering the current number shows a dialog instead of a request.
                // Confirming it clears the field.
                if (changePhone && phone == oriPhone) {
                    DialogUtils.showConfirmDialog(requireContext(), null, getString(R.string.change_phone_same), object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            mBindPhoneEt.setText("")
                        }
                    })
                    return
                }

                // Phase one: the number must pass TextFilterUtils.isPhoneNumber and have exactly
                // 11 digits before a code is requested.
                if (mBindPhoneBtn.text == "下一步") {
                    if (!TextFilterUtils.isPhoneNumber(phone) || phone.length != 11) {
                        mBindPhoneErrorTv.visibility = View.VISIBLE
                        return
                    }

                    mBindPhoneErrorTv.visibility = View.GONE
                    if (changePhone) {
                        mViewModel.requestRebindPhone(oriPhone, phone, requireContext())
                    } else {
                        mViewModel.requestBindPhone(phone, requireContext())
                    }

                } else {
                    // Phase two: the text of the code field is submitted with the number, through
                    // rebind when changing and bind otherwise.
                    val pass = mBindPhonePassEt.text.toString().trim()
                    val inviteCode = mBindPhoneInviteEt.text.toString().trim()
                    if (changePhone) {
                        mViewModel.rebindPhone(oriPhone, phone, pass, requireContext())
                    } else {
                        mViewModel.bindPhone(phone, pass, requireContext())
                    }
                }
            }

            // Resending a code repeats the phase-one request, but without the number validation
            // done in the button branch.
            R.id.bind_phone_captcha -> {
                val phone = mBindPhoneEt.text.toString().trim { it <= ' ' }.replace(" ", "")
                if (changePhone) {
                    val oriPhone = UserManager.getInstance().getUserInfo()?.loginMobile ?: ""
                    mViewModel.requestRebindPhone(oriPhone, phone, requireContext())
                } else {
                    mViewModel.requestBindPhone(phone, requireContext())
                }
            }

            R.id.bind_phone_skip -> {
                // Closes the screen only if the user confirms the skip dialog.
                DialogUtils.showSkipBindPhoneDialog(requireContext(), object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        requireActivity().finish()
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 411 from the conflict screen ends this screen too. Any other result
        // returns focus to the phone field.
        if (resultCode == 411) {
            requireActivity().finish()
        } else {
            showKeyboard(mBindPhoneEt)
        }
    }

    override fun handleMessage(msg: Message) {
        // Captcha countdown: each tick reschedules itself one second later
        if (msg.what == 0) {
            // With a start value of 60, the first tick shows "59s" and schedules 59 one second
            // later, ending at "0s". The message carrying 0 gives −1, which restores the "重新获取"
            // label and re-enables the button after about 60 seconds.
            val time = msg.arg1 - 1
            if (time >= 0) {
                mBaseHandler.sendMessageDelayed(Message().apply {
                    this.what = 0
                    this.arg1 = time
                }, 1000)
                mBindPhoneCaptcha.text = "${time}s"
            } else {
                mBindPhoneCaptcha.run {
                    text = "重新获取"
                    setTextColor(getAppColor(R.color.theme_font))
                    isEnabled = true
                }
            }
        }
    }
}
