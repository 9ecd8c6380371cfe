package com.gh.common.util

import android.content.Context

import com.gh.common.util.LoginUtils.LoginCallback
import com.gh.gamecenter.security.BindPhoneActivity

/**
 * On login, opens the bind-phone screen, passing false to BindPhoneActivity.launcher.createChangePhoneIntent.
 */
internal class LoginBindPhoneAction(private val context: Context) : LoginCallback {

    override fun onLogin() {
        context.startActivity(BindPhoneActivity.launcher.createChangePhoneIntent(context, false))
    }

}
