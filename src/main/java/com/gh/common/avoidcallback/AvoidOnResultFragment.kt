/*
 * Runs activities for result from a headless fragment and hands each result to the callback
 * registered under its request code. launch stores the callback under the current code, starts the
 * activity and then advances the code, so each pending launch has its own number. onActivityResult
 * delivers to any subject and callback held for that code and removes both entries.
 */
package com.gh.common.avoidcallback

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import io.reactivex.subjects.PublishSubject
import java.util.HashMap

class AvoidOnResultFragment : Fragment() {

    private val subjects: SparseArray<PublishSubject<ActivityResultInfo>> = SparseArray()
    private val callbacks: SparseArray<Callback> = SparseArray()

    private var cache: HashMap<*, *>? = null
    /**
     * Starts at 1000 and grows by one per launch, so the first launch uses 1000 and the next uses
     * 1001.
     */
    private var requestCode = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the pending callbacks and the counter across configuration
        // changes such as rotation.
        retainInstance = true
    }

    fun launch(intent: Intent, callback: Callback) {
        callbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode)
        requestCode++
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subjects.get(requestCode)?.apply {
            onNext(ActivityResultInfo(resultCode, data))
            onComplete()
        }
        subjects.remove(requestCode)

        callbacks.get(requestCode)?.onActivityResult(resultCode, data)
        // Removing the entry after use means a second result with the same code finds no callback
        // and is ignored.
        callbacks.remove(requestCode)
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearCache()
    }
}
