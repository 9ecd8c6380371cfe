/*
 * Lets callers start an activity for result with a callback instead of overriding
 * onActivityResult. Building a manager finds the activity's result fragment by a fixed tag, or
 * adds one if none exists. As a result, all managers for one activity share that fragment, its
 * callbacks and its request-code counter. startForResult only forwards to the fragment's launch.
 */
package com.gh.common.avoidcallback

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class AvoidOnResultManager private constructor(activity: AppCompatActivity) {
    private val tag = "AvoidOnResultManager"

    private val fragment: AvoidOnResultFragment = getOrAddFragment(activity)

    private fun getOrAddFragment(activity: AppCompatActivity): AvoidOnResultFragment {
        var result = findFragment(activity)
        if (result == null) {
            result = AvoidOnResultFragment()
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.beginTransaction()
                    .add(result, tag)
                    .commit()
            // Running the transaction at once attaches the fragment before launch is called.
            // Without it, a manager created right after would not find the tag and would add a
            // second fragment.
            fragmentManager.executePendingTransactions()
        }
        return result
    }


    private fun findFragment(activity: AppCompatActivity): AvoidOnResultFragment? {
        return activity.supportFragmentManager.findFragmentByTag(tag) as? AvoidOnResultFragment
    }

    fun startForResult(intent: Intent, callback: Callback) {
        fragment.launch(intent, callback)
    }

    companion object {
        /**
         * Each call builds a new manager, but only the fragment behind it is shared.
         */
        @JvmStatic
        fun getInstance(activity: AppCompatActivity): AvoidOnResultManager = AvoidOnResultManager(activity)

        /** For a fragment: the manager of the activity it is attached to. */
        @JvmStatic
        fun create(fragment: Fragment): AvoidOnResultManager = AvoidOnResultManager(fragment.requireActivity() as AppCompatActivity)
    }
}
