/*
 * Adapts a Kotlin function that takes a View into a View.OnClickListener. Each click's view is
 * forwarded to that function unchanged.
 */
package com.gh.gamecenter.home

import android.view.View

internal class LegacyHomeFragmentAdapterAssistantSamAndroidViewViewOnClickListenerClosure0(
    private val function: ((View) -> Unit),
) : View.OnClickListener {

    override fun onClick(view: View) {
        function.invoke(view)
    }
}
