package com.gh.gamecenter.personalhome.rating

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.baselist.ListActivity
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single

class RatingActivity : ListActivity<MyRating, NormalListViewModel<MyRating>>() {
    private var userId: String? = null

    private var adapter: RatingAdapter? = null

    /**
     * Caches the adapter so repeated calls return the same instance bound to the list view model.
     */
    override fun createAdapter(): RatingAdapter {
        if (adapter == null) {
            adapter = RatingAdapter(this, mEntrance, mListViewModel as NormalListViewModel<MyRating>)
        }
        return adapter!!
    }

    override fun createViewModel(): NormalListViewModel<MyRating> {
        val viewModelFactory = NormalListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().application, this)
        // The generic type is lost through the provider, hence the unchecked cast to
        // NormalListViewModel<MyRating>.
        return ViewModelProviders.of(this, viewModelFactory).get(NormalListViewModel::class.java) as NormalListViewModel<MyRating>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because the base setup may already request data that needs
        // userId.
        userId = intent.getStringExtra("user_id")
        super.onCreate(savedInstanceState)
        // A missing extra leaves userId null, so the page shows the other-user title unless the
        // current user id is also null.
        if (userId == UserManager.getInstance().userId) {
            setPageTitle("我的评分")
        } else {
            setPageTitle("Ta的评分")
        }
    }

    override fun provideDataSingle(page: Int): Single<List<MyRating>> {
        return RetrofitManager.getInstance(this).api.getUserRatings(userId, page, "view:default")
    }
}
