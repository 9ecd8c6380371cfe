/*
 * Shows a paged list of one user's ratings, with the user id read from the launching intent. The
 * list base class asks for the adapter, the view model and one Single per page, and each page
 * request goes to getUserRatings with that id. The title depends on whether the id matches the
 * signed-in user.
 */
package com.gh.gamecenter.personalhome.rating

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.baselist.ListActivity
import com.gh.gamecenter.baselist.DelegatingListViewModel
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single

class RatingActivity : ListActivity<MyRating, DelegatingListViewModel<MyRating>>() {
    private var userId: String? = null

    private var adapter: RatingAdapter? = null

    override fun getAdapter(): RatingAdapter {
        // Created on the first request and reused, so every call returns the same adapter.
        if (adapter == null) {
            adapter = RatingAdapter(this, mEntrance, viewModel)
        }
        return adapter!!
    }

    override fun createViewModel(): DelegatingListViewModel<MyRating> {
        val viewModelFactory = DelegatingListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().application, this)
        // The generic type is lost through the provider, hence the unchecked cast to
        // DelegatingListViewModel<MyRating>.
        return ViewModelProviders.of(this, viewModelFactory).get(DelegatingListViewModel::class.java) as DelegatingListViewModel<MyRating>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the id is already set for any page request made during
        // creation.
        userId = intent.getStringExtra("user_id")
        super.onCreate(savedInstanceState)
        if (userId == UserManager.getInstance().userId) {
            setNavigationTitle("我的评分")
        } else {
            setNavigationTitle("Ta的评分")
        }
    }

    override fun provideDataSingle(page: Int): Single<List<MyRating>> {
        return RetrofitManager.getInstance(this).api.getUserRatings(userId, page, "view:default")
    }
}
