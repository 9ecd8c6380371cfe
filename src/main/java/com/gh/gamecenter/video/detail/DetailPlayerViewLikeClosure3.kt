/*
 * Stateless singleton login callback whose empty onLogin means a completed login triggers nothing
 * further.
 */
package com.gh.gamecenter.video.detail

import com.gh.common.util.LoginUtils

/**
 * 点赞前登录的回调，登录后无需额外处理
 */
internal object DetailPlayerViewLikeClosure3: LoginUtils.LoginCallback {
    override fun onLogin() {}
}
