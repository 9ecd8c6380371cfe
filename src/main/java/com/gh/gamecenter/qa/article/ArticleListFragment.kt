/*
 * Paged list of one user's articles, with the user id taken from the "user_id" argument set by
 * newInstance. Each page comes from getUserArticleQuestions and is mapped from answers to
 * articles. The list refreshes when the article editor returns RESULT_OK. Inside
 * MyArticleActivity, the title and the publish menu depend on whether that id matches the
 * logged-in user.
 */
package com.gh.gamecenter.qa.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.DimensUtils
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import com.ghyx.game.R
import io.reactivex.Observable

class ArticleListFragment : ListFragment<ArticleEntity, NormalListViewModel<ArticleEntity>>() {
    /**
     * Empty until onCreate reads the argument, and it stays empty if the argument is missing.
     */
    private var userId: String = ""
    private var adapter: MyAnswerAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(entrance: String?, userId: String): ArticleListFragment {
            return ArticleListFragment().apply {
                arguments = Bundle().apply {
                    putString("entrance", entrance)
                    putString("user_id", userId)

                }
            }
        }
    }

    override fun createAdapter(): MyAnswerAdapter {
        // Built once and cached, so provideSyncAdapter returns the same instance; the title is
        // fixed from userId at creation time.
        if (adapter == null) {
            val title = if (userId == UserManager.getInstance().userId) "我的帖子" else "Ta的帖子"
            adapter = MyAnswerAdapter(requireContext(), mEntrance, title)
        }

        return adapter!!
    }

    override fun createViewModel(): NormalListViewModel<ArticleEntity> {
        val application = HaloApp.getInstance().application
        // The factory delegates to this fragment; the unchecked cast assumes the shared view model
        // holds ArticleEntity items.
        return ViewModelProviders.of(this, NormalListViewModel.DelegatingViewModelFactory(application, this)).get(NormalListViewModel::class.java) as NormalListViewModel<ArticleEntity>
    }

    override fun provideSyncAdapter(): MyAnswerAdapter? = adapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 102 is the request code onMenuItemClick uses to open the editor, so only the editor's OK
        // result reloads the list.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            viewModel.load(LoadType.REFRESH)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // userId is read before super.onCreate, so anything the base class does during that call
        // already sees the id.
        userId = arguments?.getString("user_id") ?: ""
        super.onCreate(savedInstanceState)
        // Outside MyArticleActivity, no title or menu is set.
        if (activity !is MyArticleActivity) return

        if (userId == UserManager.getInstance().userId) {
            setNavigationTitle("我的帖子")
            initMenu(R.menu.menu_article_publich)
        } else {
            setNavigationTitle("Ta的帖子")
        }
    }

    override fun onMenuItemClick(item: MenuItem?) {
        if (item?.itemId == R.id.menu_article_publish){
            // 只能本人查看到发帖子的按钮，所以这里可以忽略不传参
            DimensUtils.runIfLoginInFragment(this, "个人主页-Ta的文章-发文章") {
                DimensUtils.checkStoragePermissionForFragment(this) {
                    startActivityForResult(ArticleEditActivity.getIntent(requireContext()), 102)
                }
            }
        }
    }

    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>> {
        val answerService = RetrofitManager.getInstance(HaloApp.getInstance().application).api
        // Each page request builds a new mapper that emits that page's converted list once.
        return answerService.getUserArticleQuestions(userId, page).flatMap(AnswerToArticleMapper())
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun addSyncPageObserver(): Boolean = true
}
