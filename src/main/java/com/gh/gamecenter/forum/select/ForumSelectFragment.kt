/*
 * Drives a forum picker made of two lists: forum categories, and the forums of the selected
 * category, both fed by ForumSelectViewModel. onCreate subscribes to the view model's categories
 * and forums LiveData, and onViewCreated starts the category request and builds the adapters. A
 * successful category result selects the first category and requests its forums. Tapping a
 * category requests that category's forums instead. Each result switches the loading,
 * no-connection and empty views. Follow-state changes arrive through EventBus and update single
 * forum rows in place.
 */
package com.gh.gamecenter.forum.select

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.gamecenter.entity.ForumCategoryEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.mvvm.Status
import com.gh.gamecenter.normal.NormalFragment
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumSelectFragment : NormalFragment() {

    /**
     * Assigned in onCreate, so it is ready before onViewCreated calls into it.
     */
    private lateinit var viewModel: ForumSelectViewModel

    private val mLoadingView: LinearLayout by bindView(com.ghyx.game.R.id.reuse_ll_loading)

    private val mNoConnectionView: LinearLayout by bindView(com.ghyx.game.R.id.reuse_no_connection)

    private val mNoneData: LinearLayout by bindView(com.ghyx.game.R.id.reuse_none_data)

    private val mForumCategoryRv: RecyclerView by bindView(R.id.forumCategoryRv)

    private val mForumRv: RecyclerView by bindView(R.id.forumRv)

    /**
     * Created in onViewCreated, so the observers use safe calls and skip replaceData while these
     * are still null.
     */
    private var categoryAdapter: ForumCategoryAdapter? = null

    private var forumAdapter: ForumAdapter? = null

    /**
     * Remembered so that the retry handler reloads the forums of the category last chosen.
     */
    private var selectedCategory: ForumCategoryEntity? = null

    override fun getLayoutId(): Int = com.ghyx.game.R.layout.fragment_forum_select

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Scoped to this fragment, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this, null).get(ForumSelectViewModel::class.java)
        viewModel.categories.observe(this, Observer {
            // The loading view is hidden on every status, success or not.
            mLoadingView.visibility = View.GONE
            if (it.status == Status.SUCCESS) {
                it.data?.let { categoryEntities ->
                    categoryAdapter?.replaceData(categoryEntities)
                    if (categoryEntities.isNotEmpty()) {
                        // The first category becomes the default selection, which starts the
                        // forums request without a tap.
                        selectedCategory = categoryEntities[0]
                        viewModel.loadForums(categoryEntities[0].id)
                    }
                }
                mForumCategoryRv.visibility = View.VISIBLE
                mForumRv.visibility = View.VISIBLE
                mNoConnectionView.visibility = View.GONE
            } else {
                mForumCategoryRv.visibility = View.GONE
                mForumRv.visibility = View.GONE
                mNoConnectionView.visibility = View.VISIBLE
            }
        })
        viewModel.forums.observe(this, Observer {
            mLoadingView.visibility = View.GONE
            if (it.status == Status.SUCCESS) {
                val forums = it.data
                // A null or empty list shows the none-data view but keeps both lists visible.
                if (forums != null && forums.isNotEmpty()) {
                    mNoneData.visibility = View.GONE
                    forumAdapter?.replaceData(forums)
                } else {
                    mNoneData.visibility = View.VISIBLE
                }
                mForumCategoryRv.visibility = View.VISIBLE
                mForumRv.visibility = View.VISIBLE
                mNoConnectionView.visibility = View.GONE
            } else {
                mForumCategoryRv.visibility = View.GONE
                mForumRv.visibility = View.GONE
                mNoConnectionView.visibility = View.VISIBLE
            }
        })
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // This request is asynchronous and is delivered on the main thread after this method
        // returns, so categoryAdapter is already set when the observer runs.
        viewModel.loadCategories()

        mForumCategoryRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The click callback records the category and shows the loading view until the forums
        // observer hides it.
        categoryAdapter = ForumCategoryAdapter(requireContext()) {
            selectedCategory = it
            mLoadingView.visibility = View.VISIBLE
            viewModel.loadForums(it.id)
        }
        mForumCategoryRv.adapter = categoryAdapter

        mForumRv.layoutManager = LinearLayoutManager(requireContext())
        forumAdapter = ForumAdapter(requireContext(), viewModel)
        mForumRv.adapter = forumAdapter

        // Retry: reload the categories if none are loaded yet, else the forums of the selected category
        mNoConnectionView.setOnClickListener {
            mLoadingView.visibility = View.VISIBLE
            // An empty category list means the category request failed or returned nothing, so the
            // retry must start from categories.
            val categories = categoryAdapter?.categoryEntities
            if (categories == null || categories.isEmpty()) {
                viewModel.loadCategories()
            } else {
                mLoadingView.visibility = View.VISIBLE
                viewModel.loadForums(selectedCategory?.id ?: "")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowForumChange(forumFollowChange: EBForumFollowChange) {
        // Falls back to an empty list when the event arrives before the adapter exists.
        val entities = forumAdapter?.forumEntities ?: ArrayList()
        // Rows are matched by forum id, not by object identity.
        val entity = entities.find { it.id == forumFollowChange.forumEntity.id }
        val index = entities.indexOfFirst { it.id == forumFollowChange.forumEntity.id }
        // The entity is changed in place, and only that row is redrawn.
        entity?.isFollow = forumFollowChange.isFollow
        forumAdapter?.notifyItemChanged(index)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
