/*
 * Lists the articles of the user whose id arrives in the "user_id" argument, loading pages from
 * the API's my-article call into one cached MyArticleAdapter. onCreate reads that id first, then
 * picks one of two titles depending on whether it matches the logged-in user, and only the owner
 * gets the publish menu. Publishing checks login and permissions, opens the article editor with
 * request code 102, and a successful result reloads the list.
 */
package com.gh.gamecenter.qa.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.checkReadPhoneStateAndStoragePermissionBeforeAction
import com.gh.common.util.ifLogin
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class MyArticleFragment : ListFragment<ArticleEntity, NormalListViewModel<ArticleEntity>>() {

    private var adapter: MyArticleAdapter? = null
    private var userId: String = ""

    override fun provideListAdapter(): ListAdapter<*> {
        return createAdapter()
    }

    /**
     * The adapter is built lazily, once. provideListAdapter and getAdapter create it on demand,
     * while provideSyncAdapter returns only what already exists. Its path title is fixed at first
     * creation, so it reflects userId as it was at that moment.
     */
    override fun createAdapter(): MyArticleAdapter {
        if (adapter == null) {
            val title = if (userId == UserManager.getInstance().userId) "我的帖子" else "Ta的帖子"
            adapter = MyArticleAdapter(requireContext(), mEntrance, title)
        }

        return adapter!!
    }

    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>> {
        // Each page request uses the userId captured in onCreate.
        return RetrofitManager.getInstance(HaloApp.getInstance().application).api.getMyArticle(userId, page)
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    override fun createViewModel(): NormalListViewModel<ArticleEntity> {
        return ViewModelProviders.of(this, NormalListViewModel.Factory(HaloApp.getInstance().application, this)).get(NormalListViewModel::class.java) as NormalListViewModel<ArticleEntity>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate so that anything the base setup calls, such as
        // createAdapter or provideDataObservable, sees the argument rather than the blank default.
        userId = arguments?.getString("user_id") ?: ""
        super.onCreate(savedInstanceState)

        val activity = activity
        // The title and menu are set only when the host is MyArticleActivity; in any other host
        // this step is skipped.
        if (activity is MyArticleActivity) {
            if (userId == UserManager.getInstance().userId) {
                setNavigationTitle("我的帖子")
                initMenu(com.ghyx.game.R.menu.menu_article_publich)
            } else {
                setNavigationTitle("Ta的帖子")
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?) {
        if (item?.itemId == com.ghyx.game.R.id.menu_article_publish) {
            ifLogin("个人主页-Ta的文章-发文章") {
                checkReadPhoneStateAndStoragePermissionBeforeAction {
                    val intent = ArticleEditActivity.getIntent(this.requireContext())
                    // Request code 102 is matched in onActivityResult to reload the list after
                    // publishing.
                    startActivityForResult(intent, 102)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            102 -> {
                // Only a confirmed result refreshes the list; cancelling the editor leaves it
                // unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    (mListViewModel as NormalListViewModel<ArticleEntity>).load(LoadType.REFRESH)
                }
            }
        }
    }

    override fun getAdapter(): MyArticleAdapter {
        return createAdapter()
    }

    companion object {

        @JvmStatic
        fun newInstance(entrance: String?, userId: String): MyArticleFragment {
            val fragment = MyArticleFragment()
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            bundle.putString("user_id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
