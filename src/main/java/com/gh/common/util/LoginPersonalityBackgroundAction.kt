/*
 * On login, starts PersonalityBackgroundActivity with the intent built by its companion newIntent,
 * using the context given to the constructor.
 */
package com.gh.common.util

import android.content.Context

import com.gh.common.util.LoginUtils.LoginCallback
import com.gh.gamecenter.personalhome.background.PersonalityBackgroundActivity

internal class LoginPersonalityBackgroundAction(private val context: Context) : LoginCallback {

    override fun onLogin() {
        context.startActivity(PersonalityBackgroundActivity.Companion.newIntent(context))
    }

}
