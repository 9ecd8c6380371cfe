package com.gh.gamecenter.personal

import com.gh.common.util.CheckLoginUtils

/**
 * Stateless login listener; nothing needs to run once login succeeds.
 */
internal object PersonalFunctionAdapterDirectPageClosure7: CheckLoginUtils.OnLoginListener { override fun onLogin() {
    // Nothing to do after login
}}
