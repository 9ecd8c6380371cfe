/*
 * Counts seconds on a background thread while a given activity or fragment is resumed, and calls a
 * TimeoutCallback on the main thread when the count equals timeoutSeconds. Lifecycle callbacks
 * registered in init call resumeCounting and pauseCounting for the matching owner and unregister
 * themselves when it is destroyed. With the no-argument constructor, only direct calls start and
 * stop counting. running, worker and elapsedSeconds are shared between the calling thread and the
 * counting thread.
 */
package com.gh.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenrovio.assistant.HaloApp

class TimeElapsedHelper(val fragment: Fragment?, val activity: Activity?) {
    private var running = false
    private var worker: Thread? = null
    var elapsedSeconds = 0
    var timeoutSeconds = 0 //0 不处理
    var timeoutCallback: TimeoutCallback? = null

    constructor() : this(null, null)

    constructor(fragment: Fragment) : this(fragment, null)

    init {
        // Only events for the stored activity are acted on, and this registration is skipped when
        // the activity is null.
        activity?.application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity?) {
                if (this@TimeElapsedHelper.activity == activity) {
                    pauseCounting()
                }
            }

            override fun onActivityResumed(activity: Activity?) {
                if (this@TimeElapsedHelper.activity == activity) {
                    resumeCounting()
                }

            }

            override fun onActivityDestroyed(activity: Activity?) {
                if (this@TimeElapsedHelper.activity == activity) {
                    HaloApp.getInstance().application.unregisterActivityLifecycleCallbacks(this)
                }
            }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity?) {
            }

            override fun onActivityStopped(activity: Activity?) {
            }

        })

        // The registration is non-recursive on the manager the fragment belongs to, and each event
        // is matched to this fragment by identity.
        fragment?.fragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f === fragment) {
                    resumeCounting()
                }
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                if (f === fragment) {
                    pauseCounting()
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f === fragment) {
                    fragment?.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                }
            }

        }, false)
    }

    fun resumeCounting() {
        // Each resume starts its own thread, so helpers count independently; an earlier loop of
        // this helper ends once a newer one replaces it.
        running = true
        val counter = Thread {
            // The loop ends at its next check once pauseCounting clears running, or once a later
            // resumeCounting makes another thread the worker.
            while (running && worker === Thread.currentThread()) {
                try {
                    elapsedSeconds += 1
                    // A timeout of 0 disables the callback. For example, with timeoutSeconds 5 it
                    // fires once, when the count reaches 5, and fires again only if reset brings
                    // the count back through 5.
                    if (timeoutSeconds != 0 && timeoutSeconds == elapsedSeconds) {
                        timeoutCallback?.let {
                            // Posting to the main thread keeps onTimeout off the counting thread.
                            AppExecutor.uiExecutor.execute { it.onTimeout() }
                        }
                    }
                    Thread.sleep(1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The worker is set before start, so the new loop's first check sees itself as the worker
        // while any older loop exits.
        worker = counter
        counter.start()
    }

    /**
     * This only zeroes the count, and a running loop keeps counting up from 0.
     */
    fun reset() {
        elapsedSeconds = 0
    }

    /**
     * Counting stops within about one second, when the loop wakes from sleep and rechecks running.
     */
    fun pauseCounting() {
        running = false
    }
}
