/*
 * Lets the user search games by keyword and shows the results in the base list screen. Typing
 * updates keyword and schedules a delayed message. handleMessage then either clears the list when
 * keyword is empty or calls search, which resets the views and calls showLoading. onChanged and
 * showList make the hidden list visible again. Refresh and load-more are turned off, so each
 * search is one page. When the title extra equals the literal checked in onCreate, the user's
 * default games are also fetched and shown in a separate list.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import kotterknife.bindView
import com.google.android.material.appbar.AppBarLayout
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.baselist.ListActivity
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.fenvifen.utils.Util_System_Keyboard

class GameActivity : ListActivity<GameEntity, NormalListViewModel<GameEntity>>() {

    /**
     * Trimmed text of the search box as last seen by the text watcher; empty means there is
     * nothing to search.
     */
    private var keyword = ""

    /**
     * Null until createAdapter runs; while null, resetListViews has no rows to clear.
     */
    private var gameAdapter: GameListAdapter? = null

    /**
     * Leaves nothing visible: clears the rows and hides the loading, empty, no-connection and list
     * views. Used when the keyword is cleared and before each new search.
     */
    private fun resetListViews() {
        gameAdapter?.submitData(ArrayList())
        mListLoading.visibility = View.GONE
        mReuseNoData.visibility = View.GONE
        mReuseNoConn.visibility = View.GONE
        mListRv.visibility = View.GONE
    }

    private fun loadDefaultGames() {
        RetrofitManager.getInstance(this)
            .api
            .getUserChoiceGames(UserManager.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<EditorInsertDefaultEntity>>() {
                override fun onResponse(response: List<EditorInsertDefaultEntity>?) {
                    // A null or empty response leaves the default container hidden.
                    if (!response.isNullOrEmpty()) {
                        defaultList.layoutManager = FixLinearLayoutManager(this@GameActivity.baseContext)
                        defaultList.adapter = GameDefaultAdapter(this@GameActivity, response)
                        defaultListContainer.visibility = View.VISIBLE
                    }
                }
            })
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(this, 8F, false)
    }

    override fun onChanged(list: List<GameEntity>?) {
        // resetListViews hides the list, so it has to be shown again once data arrives.
        super.onChanged(list)
        mListRv.visibility = View.VISIBLE
    }

    override fun showList() {
        super.showList()
        mListRv.visibility = View.VISIBLE
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Message 1 fires 500 ms after the last real text change; the keyword at that moment
            // decides between clearing and searching.
            1 -> {
                if (keyword.isEmpty()) {
                    resetListViews()
                } else {
                    search()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to the literal when there is no extra; the same value later decides whether
        // default games load.
        val navTitle = intent?.getStringExtra("navigationTitle") ?: "插入游戏"
        setTitle(navTitle)

        noneText.text = "搜索结果为空"

        mListLoading.visibility = View.GONE

        // With refresh disabled, data only loads through search.
        mListRefresh.isEnabled = false // 禁用刷新功能

        searchEt.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        searchTv.setOnClickListener {
            search()
            Util_System_Keyboard.hideKeyboard(this)
        }

        searchBack.setOnClickListener {
            searchEt.setText("")
        }

        searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val text = s.toString().trim()
                // Only a change in the trimmed text reschedules, so adding a trailing space starts
                // no search. Each change cancels the pending message before posting a new one, so
                // typing "abc" quickly gives one search 500 ms after "c".
                if (text != keyword) {
                    mBaseHandler.removeMessages(1)
                    keyword = text
                    mBaseHandler.sendEmptyMessageDelayed(1, 500)
                }
                // The clear button shows only while the box has non-blank text.
                searchBack.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Removes every scroll listener on the result list, including any added by the base class.
        mListRv.clearOnScrollListeners()

        searchEt.requestFocus()
        Util_System_Keyboard.showKeyboard(this, searchEt)

        if (navTitle == "选择游戏") {
            loadDefaultGames()
        }
    }

    override fun provideDataObservable(page: Int): Observable<List<GameEntity>> {
        // The page argument is unused. The query is built from the box's raw, untrimmed text,
        // URL-encoded, so a space becomes %20.
        return RetrofitManager.getInstance(this)
            .api.getGamesByUrl("https://api.example/v5d0d0/games:search?keyword=${Uri.encode(searchEt.text.toString())}&view=digest&channel=${HaloApp.getInstance().channel}&version5.1.6")
    }

    override fun isLoadMoreEnabled(): Boolean {
        // Only the first page is ever requested.
        return false
    }

    override fun createAdapter(): GameListAdapter? {
        if (gameAdapter == null) {
            gameAdapter = GameListAdapter(this)
        }
        return gameAdapter
    }

    override fun createViewModel(): NormalListViewModel<GameEntity> {
        val deleVM = ViewModelProviders.of(this, NormalListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().asApplication(), this))
            .get(NormalListViewModel::class.java) as NormalListViewModel<GameEntity>
        return deleVM
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_editor_insert_game
    }

    val searchEt: EditText by bindView(R.id.search_input)
    val searchTv: TextView by bindView(R.id.search_button)
    val searchBack: View by bindView(R.id.search_back)
    val appBar: AppBarLayout by bindView(R.id.list_appbar)
    val noneText: TextView by bindView(R.id.reuse_tv_none_data)
    val defaultList: RecyclerView by bindView(R.id.default_list)
    val defaultListContainer: View by bindView(R.id.default_list_container)

    fun search() {
        // An empty keyword only shows a toast and leaves the current views as they are.
        if (keyword.isEmpty()) {
            toast("请输入搜索关键字")
        } else {
            // Clears the previous results and hides every list state before the new results are
            // loaded, so stale rows never mix with the new search.
            resetListViews()
            showLoading()
        }
    }

    companion object {
        fun createIntent(context: Context, title: String): Intent {
            // The title goes under navigationTitle, which onCreate reads to set the title and
            // choose whether to load default games.
            val intent = Intent(context, GameActivity::class.java)
            intent.putExtra("navigationTitle", title)
            return intent
        }
    }
}
