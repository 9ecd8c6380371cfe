/*
 * Hosts a help screen that swaps between a category list and a content list as child fragments,
 * with a search bar above them. Launch arguments carry a title, a qaId and a qaCollectionId, which
 * go to HelpContainerViewModel. The view model's config result decides whether content, an empty
 * notice or a no-connection view is shown. A non-empty qaId starts on the content fragment,
 * otherwise the category fragment; typing or submitting a search moves between them through
 * switchFragment. EventBus network-state events retry loading after a failed load.
 */
package com.gh.gamecenter.help

import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.MtaHelper
import com.gh.common.util.TextHelper
import com.gh.gamecenter.databinding.FragmentHelpContaierBinding
import com.gh.gamecenter.eventbus.EBNetworkState
import com.gh.gamecenter.mvvm.Status
import com.gh.gamecenter.normal.NormalFragment
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Util_System_Keyboard
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HelpContainerFragment : NormalFragment() {

    private lateinit var viewModel: HelpContainerViewModel

    /**
     * References to the child fragments, set by switchFragment; contentFragment stays null until
     * the content fragment has been shown once, which is why calls on it use the safe-call
     * operator.
     */
    private var qaCategoryFragment: HelpQaCategoryFragment? = null
    private var contentFragment: HelpContentFragment? = null

    private lateinit var binding: FragmentHelpContaierBinding

    private var navigationTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationTitle = arguments?.getString( "navigationTitle") ?: ""
        if(navigationTitle.isNotEmpty()){
            setToolbarTitle(navigationTitle)
        }
        val qaCollectionId = arguments?.getString("qaCollectionId")
        val qaId = arguments?.getString("qaId")

        val app: Application = HaloApp.getInstance().application
        // The factory hands both ids to the view model, which starts its request as soon as it is
        // built; ViewModelProviders keeps that instance across configuration changes, so a
        // recreated fragment gets the same one instead of issuing a new request.
        val factory = HelpContainerViewModel.Factory(app, qaId, qaCollectionId)
        viewModel = ViewModelProviders.of(this, factory)
                .get(HelpContainerViewModel::class.java)

        // The Pair is (active, search) and null means the config request failed. The observer is
        // tied to this lifecycle, so LiveData delivers values only once the fragment is started,
        // after binding is assigned below.
        viewModel.configLiveData.observe(this, Observer {
            if (it == null) {
                binding.includeNoConnection.visibility = View.VISIBLE
                binding.includeNoneData.visibility = View.GONE
                binding.content.visibility = View.GONE
            } else {
                // Active config shows content, with the search bar only if search is allowed; for
                // example (true, false) shows content without a search bar.
                if (it.first) {
                    binding.searchBar.visibility = if (it.second) View.VISIBLE else View.GONE
                    binding.includeNoConnection.visibility = View.GONE
                    binding.includeNoneData.visibility = View.GONE
                    binding.content.visibility = View.VISIBLE
                } else {
                    // Inactive config shows the empty-data view with a deleted-content hint and
                    // also raises a toast.
                    binding.includeNoConnection.visibility = View.GONE
                    binding.includeNoneData.visibility = View.VISIBLE
                    binding.content.visibility = View.GONE
                    binding.includeNoneData.findViewById<TextView>(com.ghyx.game.R.id.reuse_tv_none_data)
                            .setText(R.string.content_delete_hint)
                    toast(R.string.comment_failed_unable)
                }
            }
        })

        binding = FragmentHelpContaierBinding.bind(mCachedView)

        // A missing or empty qaId opens the category list (true); otherwise the content list opens
        // (false).
        switchFragment(qaId.isNullOrEmpty())

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the text undoes a search: without a qaId the category list comes back,
                // and with a qaId the content list stays but its key is reset.
                if (s.isNullOrEmpty()) {
                    if (qaId.isNullOrEmpty()) {
                        switchFragment(true)
                    } else {
                        contentFragment?.setSearchKey("")
                    }
                    binding.deleteButton.visibility = View.GONE
                } else {
                    binding.deleteButton.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Caps input at 50 characters, giving the helper a message string for that limit.
        binding.searchInput.filters = arrayOf(TextHelper.getFilter(50, "最多输入50个字"))

        binding.searchButton.setOnClickListener {
            search()
        }

        binding.deleteButton.setOnClickListener {
            binding.searchInput.setText("")
        }

        binding.searchInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                }
                // Returning false lets the editor's default action handling still run.
                return false
            }
        })


        // Retry after a failure: show the content area again and ask the view model to reload.
        binding.includeNoConnection.setOnClickListener {
            binding.content.visibility = View.VISIBLE
            binding.includeNoConnection.visibility = View.GONE
            viewModel.loadData()
        }

    }

    /**
     * Shows the content fragment for the typed key and logs analytics; an empty key only produces
     * a toast. The event category depends on whether the screen was opened with a QA id, a QA
     * collection id or neither.
     */
    fun search() {
        val searchKey = binding.searchInput.text.toString()
        if (searchKey.isEmpty()) {
            toast("请输入关键词搜索")
        } else {
            // If the content fragment already exists it gets the key here; otherwise
            // contentFragment is still null, and the new instance receives the key through its
            // searchKey argument in addOrShowFragment.
            contentFragment?.setSearchKey(searchKey)

            switchFragment(false)

            Util_System_Keyboard.hideSoftKeyboard(activity)

            if (!viewModel.qaId.isNullOrEmpty()) {
                MtaHelper.reportEvent("QA", "QA搜索", "${navigationTitle}+${searchKey}")
            } else {
                if (!viewModel.qaCollectionId.isNullOrEmpty()) {
                    MtaHelper.reportEvent("QA", "QA合集搜索", "${navigationTitle}+${searchKey}")
                } else {
                    MtaHelper.reportEvent("意见反馈", "使用帮助搜索", searchKey)
                }
            }
        }

        // The click event is reported on every call, including when the key was empty.
        if (!viewModel.qaId.isNullOrEmpty()) {
            MtaHelper.reportEvent("QA", "QA点击", "点击搜索")
        } else {
            if (!viewModel.qaCollectionId.isNullOrEmpty()) {
                MtaHelper.reportEvent("QA", "QA合集点击", "点击搜索")
            } else {
                MtaHelper.reportEvent("意见反馈", "使用帮助点击", "点击搜索")
            }
        }
    }

    // Shows the child fragment tagged by class name and switch key, creating and adding it if absent
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> addOrShowFragment(transaction: FragmentTransaction, clazz: Class<T>, switchKey: Boolean): T {
        // For example, HelpContentFragment with false gives the tag "HelpContentFragmentfalse", so
        // each child is found again on later switches rather than added a second time.
        val tag = clazz.simpleName + switchKey
        var fragment = childFragmentManager.findFragmentByTag(tag)
        try {
            if (fragment != null) {
                transaction.show(fragment)
            } else {
                fragment = clazz.newInstance()
                        .apply {
                            val bundle = Bundle()
                            bundle.putString("qaId", viewModel.qaId)
                            bundle.putString("qaCollectionId", viewModel.qaCollectionId)
                            // Only the content fragment (switchKey false) receives the current
                            // search text and the title.
                            if (!switchKey) {
                                bundle.putString("searchKey",
                                        binding.searchInput.text.toString())
                                bundle.putString( "navigationTitle",navigationTitle)
                            }
                            arguments = bundle
                        }
                transaction.add(com.ghyx.game.R.id.content_container, fragment, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fragment!! as T
    }

    /**
     * Groups hideFragments with the show or add of the chosen child into one transaction that is
     * committed at the end; true selects the category fragment, false the content fragment.
     */
    private fun switchFragment(switchKey: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
        hideFragments(transaction)
        if (switchKey) {
            qaCategoryFragment = addOrShowFragment(transaction,
                    HelpQaCategoryFragment::class.java, switchKey)
        } else {
            contentFragment = addOrShowFragment(transaction,
                    HelpContentFragment::class.java, switchKey)
        }
        transaction.commit()
    }

    /**
     * Reloads when connectivity returns and either the category request ended in ERROR or no
     * config value is present. configLiveData is null before any result and after a failed config
     * request, and without a qaId it is never set, so every connected event then reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busNetworkState: EBNetworkState) {
        if (busNetworkState.isNetworkConnected && (viewModel.categoryLiveData.value?.status
                        == Status.ERROR || viewModel.configLiveData.value == null)
        ) {
            viewModel.loadData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_help_contaier
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
