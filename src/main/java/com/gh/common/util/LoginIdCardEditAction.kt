/*
 * On login, opens the user info edit screen by passing "id_card" to
 * UserInfoEditActivity.createIntent.
 */
package com.gh.common.util

import android.content.Context

import com.gh.common.util.LoginUtils.LoginCallback
import com.gh.gamecenter.UserInfoEditActivity

internal class LoginIdCardEditAction(private val context: Context) : LoginCallback {

    override fun onLogin() {
        context.startActivity(UserInfoEditActivity.createIntent(context, "id_card"))
    }

}
