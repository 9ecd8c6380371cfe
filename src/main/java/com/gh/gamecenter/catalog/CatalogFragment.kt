/*
 * Shows one catalog: its list of sub-catalogs, plus a child fragment in container_sub_catalog for
 * the selected entry. onFragmentFirstVisible reads the catalogId and catalog_title arguments, gets
 * an activity-scoped CatalogViewModel and calls fetchCatalog. bindListeners then observes
 * catalogData through CatalogObserver, which switches among the loading, no-connection, no-data
 * and content views. On content, the observer stores the entity in catalog and calls
 * initSubCatalog, which installs SubCatalogAdapter and the first child fragment. SubCatalogAdapter
 * receives this fragment, and selectSubCatalog swaps or retargets the child fragment, using
 * viewModel.selectedIndex as the entry shown before.
 */
package com.gh.gamecenter.catalog

import android.graphics.Color
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.gh.base.fragment.BaseFragment3
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.CatalogBinding
import com.gh.gamecenter.entity.CatalogEntity
import com.ghyx.game.R

class CatalogFragment : BaseFragment3() {

    /**
     * Set in bindViews. Every use goes through a safe call, so a callback that arrives before
     * binding changes no views.
     */
    var binding: CatalogBinding? = null
    var viewModel: CatalogViewModel? = null
    /**
     * Filled only by CatalogObserver, and only with a non-empty entity. initSubCatalog and
     * selectSubCatalog return early while it is null.
     */
    var catalog: CatalogEntity? = null
    private var catalogId: String = ""
    private var catalogTitle: String = ""
    /**
     * selectSubCatalog reuses this to switch the primary catalog in place, so it must be the
     * instance attached under its class-name tag.
     */
    private var specialFragment : SubCatalogFragment? = null
    private var categoryFragment : CatalogFragment3? = null

    companion object {

        /**
         * For each catalogData value, hides the loading view and shows exactly one of the
         * no-connection, no-data or content views.
         */
        class CatalogObserver(private val fragment: CatalogFragment) : Observer<CatalogEntity?> {

            override fun onChanged(entity: CatalogEntity?) {
                fragment.binding?.apply {
                    reuseLoading.root.visibility = View.GONE
                    // A null entity counts as a failed load and gets a retry click handler.
                    if (entity == null) {
                        containerCatalog.visibility = View.GONE
                        reuseNoneData.root.visibility = View.GONE
                        reuseNoConnection.root.visibility = View.VISIBLE
                        reuseNoConnection.root.setOnClickListener(RetryClickListener(this, this@CatalogObserver, entity))
                        return@apply
                    }
                    reuseNoConnection.root.visibility = View.GONE
                    // A catalog with no sub-catalogs has nothing to list, so the no-data view is
                    // shown instead.
                    if (entity.subCatalog.isEmpty()) {
                        containerCatalog.visibility = View.GONE
                        reuseNoneData.root.visibility = View.VISIBLE
                        return@apply
                    }
                    containerCatalog.visibility = View.VISIBLE
                    reuseNoneData.root.visibility = View.GONE

                    fragment.catalog = entity
                    // When hasSpecial is set, a "精选" entry is put at index 0 by changing the
                    // entity's own list. Checking the first name first stops a second delivery of
                    // the same entity, for example after the view is recreated, from inserting it
                    // twice.
                    if (entity.hasSpecial && entity.subCatalog.firstOrNull()?.name != "精选") {
                        (fragment.catalog!!.subCatalog as ArrayList<CatalogEntity.SubCatalogEntity>).add(0, CatalogEntity.SubCatalogEntity(name = "精选"))
                    }
                    fragment.initSubCatalog()
                }
            }

            /**
             * Shows the loading view and asks the view model to load again. The result comes back
             * through catalogData to the same observer.
             */
            class RetryClickListener(private val binding: CatalogBinding,
                                     private val observer: CatalogObserver, entity: CatalogEntity?) : View.OnClickListener {

                override fun onClick(view: View?) {
                    binding.reuseLoading.root.visibility = View.VISIBLE
                    observer.fragment.viewModel?.retry()
                }
            }
        }

    }

    override fun getLayoutId(): Int = R.layout.catalog

    override fun onFragmentFirstVisible() {
        // Missing arguments fall back to empty strings.
        catalogId = arguments?.getString("catalogId") ?: ""
        catalogTitle = arguments?.getString("catalog_title") ?: ""

        // Both branches scope the view model to the activity. A non-empty catalogId also serves as
        // the key, so each catalog gets its own instance, while an empty id shares the default
        // instance for the class.
        viewModel = if (catalogId.isEmpty()) {
            ViewModelProvider(requireActivity(), CatalogViewModel.CatalogViewModelFactory(catalogId, catalogTitle)).get(CatalogViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity(), CatalogViewModel.CatalogViewModelFactory(catalogId, catalogTitle)).get(catalogId, CatalogViewModel::class.java)
        }
        // The isHome argument overrides the entrance-based name, so the Tab bar name wins whenever
        // both apply.
        viewModel!!.pageName = if (mEntrance.contains("首页")) "首页" else "板块"
        if (arguments?.getBoolean("isHome") == true) {
            viewModel!!.pageName = "首页Tab栏"
        }

        // The load starts before super.onFragmentFirstVisible runs.
        viewModel!!.fetchCatalog()
        super.onFragmentFirstVisible()
    }

    override fun bindListeners() {
        super.bindListeners()
        setNavigationTitle(catalogTitle)
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. Each
        // call registers a new CatalogObserver.
        viewModel?.catalogData?.observe(viewLifecycleOwner, CatalogObserver(this))

        // Home-tab styling: no divider, a white background with 8dp top padding, and a grey list
        // background.
        if (arguments?.getBoolean("isHome") == true) {
            binding?.divider?.visibility = View.GONE
            binding?.root?.setBackgroundColor(Color.WHITE)
            binding?.root?.setPadding(0, 8F.dpToPxFromApp(), 0, 0)
            binding?.rvCatalog?.setBackgroundColor(getAppColor(R.color.text_F5F5F5))
        }
    }

    override fun bindViews(inflatedView: View) {
        binding = CatalogBinding.bind(inflatedView)
    }

    fun initSubCatalog() {
        if (viewModel == null) {
            return
        }
        if (catalog == null) {
            return
        }

        // Index 0 is selected first and its name is recorded in the view model. With hasSpecial it
        // is the "精选" entry put in front; otherwise it is the first real sub-catalog.
        if (catalog!!.subCatalog.isNotEmpty()) {
            viewModel!!.subCatalogName = catalog!!.subCatalog[0].name
            binding?.rvCatalog?.layoutManager = FixLinearLayoutManager(requireContext())
            binding?.rvCatalog?.adapter = SubCatalogAdapter(requireContext(),
                this, viewModel!!, catalog!!.subCatalog)
            if (catalog!!.hasSpecial) {
                // An existing child under the class-name tag is reused before a new one is made,
                // so replace does not add a second instance under the same tag.
                categoryFragment = childFragmentManager.findFragmentByTag(CatalogFragment3::class.java.simpleName) as? CatalogFragment3
                if (categoryFragment == null) {
                    categoryFragment = CatalogFragment3()
                }
                categoryFragment?.arguments = bundleOf("is_category_v2" to false, "catalogId" to catalog?.id, "catalog_title" to catalogTitle, "exposure_source" to arguments?.getParcelable<Parcelable>("exposure_source"))
                val manager = childFragmentManager
                manager.beginTransaction().replace(R.id.container_sub_catalog, categoryFragment!!, CatalogFragment3::class.java.simpleName).commit()
            } else {
                // Without hasSpecial, the id of the first real sub-catalog becomes
                // primaryCatalogId.
                specialFragment = childFragmentManager.findFragmentByTag(SubCatalogFragment::class.java.simpleName) as? SubCatalogFragment
                if (specialFragment == null) {
                    specialFragment = SubCatalogFragment()
                }
                specialFragment?.arguments = bundleOf("catalogId" to catalog!!.id,
                        "primaryCatalogId" to catalog!!.subCatalog[0].id,
                        "catalog_title" to catalogTitle)
                val manager = childFragmentManager
                manager.beginTransaction().replace(R.id.container_sub_catalog, specialFragment!!, SubCatalogFragment::class.java.simpleName).commit()
            }
        }
    }

    /**
     * 切换一级分类
     */
    fun selectSubCatalog(index: Int) {
        val catalog = catalog ?: return
        val viewModel = viewModel ?: return
        // viewModel.selectedIndex still holds the old selection here and decides whether the child
        // fragment must be swapped. Example with hasSpecial: going from 0 to 3 replaces
        // CatalogFragment3 with a SubCatalogFragment for subCatalog[3]. Going from 3 to 0 shows
        // CatalogFragment3 again. Going from 3 to 5 only calls switchPrimaryCatalog on the
        // existing fragment.
        if (catalog.hasSpecial) {
            if (viewModel.selectedIndex == 0) {
                specialFragment = childFragmentManager.findFragmentByTag(SubCatalogFragment::class.java.simpleName) as? SubCatalogFragment
                if (specialFragment == null) {
                    specialFragment = SubCatalogFragment()
                }
                specialFragment?.arguments = bundleOf("catalogId" to catalog.id,
                        "primaryCatalogId" to catalog.subCatalog[index].id,
                        "catalog_title" to catalogTitle)
                val manager = childFragmentManager
                manager.beginTransaction().replace(R.id.container_sub_catalog, specialFragment!!, SubCatalogFragment::class.java.simpleName).commit()
            } else if (index == 0) {
                categoryFragment = childFragmentManager.findFragmentByTag(CatalogFragment3::class.java.simpleName) as? CatalogFragment3
                if (categoryFragment == null) {
                    categoryFragment = CatalogFragment3()
                }
                categoryFragment?.arguments = bundleOf("is_category_v2" to false, "catalogId" to catalog.id, "catalog_title" to catalogTitle, "exposure_source" to arguments?.getParcelable<Parcelable>("exposure_source"))
                val manager = childFragmentManager
                manager.beginTransaction().replace(R.id.container_sub_catalog, categoryFragment!!, CatalogFragment3::class.java.simpleName).commit()
            } else {
                // The previous entry was already a SubCatalogFragment page, so only its primary
                // catalog changes.
                specialFragment?.switchPrimaryCatalog(catalog.subCatalog[index].id)
            }
        } else {
            // Without hasSpecial, the SubCatalogFragment added in initSubCatalog serves every
            // entry.
            specialFragment?.switchPrimaryCatalog(catalog.subCatalog[index].id)
        }
        // Recorded last, so the next call compares against this selection.
        viewModel.selectedIndex = index
    }
}
