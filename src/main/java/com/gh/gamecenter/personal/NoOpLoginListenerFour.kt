/*
 * Login callback singleton that ignores the login event, since onLogin is empty.
 */
package com.gh.gamecenter.personal

import com.gh.common.util.LoginUtils

internal object NoOpLoginListenerFour : LoginUtils.LoginCallback {
    override fun onLogin() {}
}
