/*
 * Reuses one web page when it is reopened, and reloads it only when the incoming intent carries a
 * different url.
 */
package com.gh.gamecenter

import android.content.Intent

import com.fenrovio.assistant.fragment.WebFragment

class SingletonWebActivity : WebActivity() {

    override fun getFragmentIntent(): Intent {
        return NormalFragmentActivity.createIntent(
            this,
            SingletonWebActivity::class.java,
            WebFragment::class.java
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val url1 = intent?.extras?.getString("url")
        // A fragment with no arguments gives null here, which counts as different from any
        // non-null incoming url.
        val url2 = targetFragment.arguments?.getString("url")
        // Reuse the existing page and reload it only when a different url arrives
        if (url1 != url2 && targetFragment is WebFragment) {
            // Storing the new url lets the next onNewIntent compare against it.
            targetFragment.arguments?.putString("url", intent?.extras?.getString("url"))
            (targetFragment as WebFragment).loadInitialUrl()
        }
    }
}
