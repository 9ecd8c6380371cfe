/*
 * On login, opens the badge share page through AppRouter with the current user's id, name and
 * icon.
 */
package com.gh.common.util

import android.content.Context

import com.gh.common.util.LoginUtils.LoginCallback
import com.gh.gamecenter.user.UserManager

internal class LoginShareUserInfoAction(private val context: Context): LoginCallback {

    override fun onLogin() {
        val userInfo = UserManager.getInstance().userInfo
        // No user info after login means nothing is opened.
        if (userInfo != null) {
            AppRouter.openBadgeShare(context, userInfo.userId, userInfo.name, userInfo.icon)
        }
    }

}
