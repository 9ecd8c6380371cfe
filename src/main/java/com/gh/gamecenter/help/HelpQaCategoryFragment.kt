/*
 * Hosts the help category list and switches among the loading, empty, no-connection and list views
 * based on what the view model publishes. onCreate reads the ids from the arguments, builds the
 * view model through its Factory so the collection id reaches it, and starts observing.
 * onViewCreated sets up the list and the retry tap. LiveData delivers only once the fragment is
 * started, which is after onViewCreated, so the observer finds the adapter already set. When a
 * load fails, the HTTP error body is parsed to tell deleted content apart from other failures.
 */
package com.gh.gamecenter.help

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.common.util.GsonUtils
import com.gh.common.util.dpToPx
import com.gh.common.view.divider.HorizontalDividerItemDecoration
import com.gh.gamecenter.databinding.FragmentQaCategoryBinding
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.mvvm.Status
import com.gh.gamecenter.normal.NormalFragment
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken

class HelpQaCategoryFragment : NormalFragment() {
    private var viewModel: HelpQaCategoryViewModel? = null
    private lateinit var mBinding: FragmentQaCategoryBinding
    private var adapter: HelpQaCategoryAdapter? = null
    /**
     * A missing argument becomes "", which the view model treats like null and answers by loading
     * the general help categories.
     */
    private var qaCollectionId: String = ""
    private var qaId: String = ""

    override fun getInflatedLayout(): View {
        // mBinding is lateinit and is used by the observer and by onViewCreated, so this inflation
        // has to happen before either of them runs.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_qa_category, null, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qaCollectionId = arguments?.getString("qaCollectionId") ?: ""
        qaId = arguments?.getString("qaId") ?: ""

        // The Factory carries qaCollectionId into the view model. ViewModelProviders keeps one
        // instance per fragment, so its loading in init runs once and not again on recreation.
        viewModel = ViewModelProviders.of(this, HelpQaCategoryViewModel.Factory(qaCollectionId)).get(HelpQaCategoryViewModel::class.java).apply {
            helpCategoryLiveData.observe(this@HelpQaCategoryFragment, Observer {
                // The loading view is hidden for every result, success or failure.
                mBinding.includeLoading.visibility = View.GONE
                if (it.status == Status.SUCCESS) {
                    // Both a null list and an empty list show the empty view with the game_empty
                    // text.
                    if (it.data.isNullOrEmpty()) {
                        mBinding.includeNoneData.findViewById<TextView>(com.ghyx.game.R.id.reuse_tv_none_data).setText(R.string.game_empty)
                        mBinding.includeNoneData.visibility = View.VISIBLE
                    } else {
                        mBinding.includeNoneData.visibility = View.GONE
                        adapter?.replaceData(it.data)
                    }
                    mBinding.includeNoConnection.visibility = View.GONE
                } else {
                    val exception = it.exception
                    // The view model passes only an HttpException or null. Any other failure
                    // therefore leaves errorJson null, and the code falls to the no-connection
                    // view.
                    val errorJson = exception?.response()?.errorBody()?.string()
                    var errorEntity: ErrorEntity? = null
                    errorJson?.let { json ->
                        try {
                            // If the body is not valid JSON, the stack trace is printed and
                            // errorEntity stays null.
                            errorEntity = GsonUtils.getGson().fromJson(json, object : TypeToken<ErrorEntity>() {}.type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Any other code, and also a null errorEntity, shows the no-connection view,
                    // which offers retry.
                    if (errorEntity?.code != 403083) { //403083代表 qa内容不存在
                        mBinding.includeNoneData.visibility = View.GONE
                        mBinding.includeNoConnection.visibility = View.VISIBLE
                    } else {
                        mBinding.includeNoneData.visibility = View.VISIBLE
                        mBinding.includeNoConnection.visibility = View.GONE
                        mBinding.includeNoneData.findViewById<TextView>(com.ghyx.game.R.id.reuse_tv_none_data).setText(R.string.content_delete_hint)
                        // In this branch the empty view shows the deleted-content text, and a
                        // toast is shown as well.
                        toast(R.string.comment_failed_unable)
                    }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.listRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // An 8dp divider in the f5f5f5 colour separates category rows.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext()).size(dpToPx(8f)).color(ContextCompat.getColor(requireContext(), R.color.text_f5f5f5)).build())
            adapter = HelpQaCategoryAdapter(requireContext(), qaCollectionId)
        }.also {
            // The fragment keeps this reference so the observer can push data through replaceData.
            this.adapter = it.adapter as HelpQaCategoryAdapter
        }

        // Retry shows the loading view and hides the error before reloading. The result comes back
        // through the same observer.
        mBinding.includeNoConnection.setOnClickListener {
            mBinding.includeLoading.visibility = View.VISIBLE
            mBinding.includeNoConnection.visibility = View.GONE
            viewModel?.loadData()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_qa_category

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
