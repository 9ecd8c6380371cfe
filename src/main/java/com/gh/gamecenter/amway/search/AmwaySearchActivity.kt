/*
 * Search screen flow: the search button and the keyboard's search action both send the trimmed
 * field text to search, which stores the keyword, asks the shared view model to search and swaps
 * the content area from the default fragment to the result list. A history event from the default
 * fragment fills the field and runs the same path, so every search goes through one method.
 */
package com.gh.gamecenter.amway.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import com.gh.base.BaseActivity
import com.gh.gamecenter.eventbus.EBSearch
import com.ghyx.game.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Picks the game to write an amway comment for: a search bar over the history and recently played
 * games (AmwaySearchDefaultFragment), then the results of a search (AmwaySearchListFragment). Both
 * fragments share this activity's AmwaySearchViewModel.
 */
class AmwaySearchActivity : BaseActivity() {

    private lateinit var mViewModel: AmwaySearchViewModel
    private lateinit var mSearchEt: EditText

    override fun getLayoutId() = R.layout.activity_amway_search

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so fragments that ask their activity for this view model receive
        // this same instance.
        mViewModel = ViewModelProviders.of(this).get(AmwaySearchViewModel::class.java)
        mSearchEt = findViewById(R.id.amway_search_et)
        findViewById<View>(R.id.amway_search_back).setOnClickListener { finish() }
        findViewById<View>(R.id.amway_search_btn).setOnClickListener { search(mSearchEt.text.toString().trim()) }
        mSearchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mSearchEt.text.toString().trim())
                true
            } else {
                false
            }
        }
        // On recreation the fragment manager restores the previous fragment, so adding the default
        // one again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.amway_search_content, AmwaySearchDefaultFragment())
                .commit()
        }
    }

    private fun search(key: String) {
        // Blank or all-space input, which trims to "", is ignored, so nothing is stored or
        // searched.
        if (key.isEmpty()) return
        AmwaySearchDao().saveKeyword(key)
        mViewModel.search(key)
        // Later searches keep the list fragment already shown and only give the view model a new
        // key.
        if (supportFragmentManager.findFragmentById(R.id.amway_search_content) !is AmwaySearchListFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.amway_search_content, AmwaySearchListFragment())
                .commit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EBSearch) {
        if ("history" == event.type) {
            mSearchEt.setText(event.key)
            // A null key becomes "" and is then dropped by search's empty check.
            search(event.key ?: "")
        }
    }

    object Launcher {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, AmwaySearchActivity::class.java)
        }
    }
}
