/*
 * On login, opens the avatar border screen, passing a null second argument to
 * AvatarBorderActivity.launcher.createIntent.
 */
package com.gh.common.util

import android.content.Context

import com.gh.common.util.LoginUtils.LoginCallback
import com.gh.gamecenter.personalhome.border.AvatarBorderActivity

internal class LoginAvatarBorderAction(private val context: Context) : LoginCallback {

    override fun onLogin() {
        context.startActivity(AvatarBorderActivity.launcher.createIntent(context, null))
    }

}
