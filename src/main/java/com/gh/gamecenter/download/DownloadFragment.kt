/*
 * Hosts three tabbed child fragments for downloads, updates and installed games, and keeps count
 * badges on the first two tabs. createTabView captures the badge views for tabs 0 and 1, and
 * updateDownloadNumber and updateUpdateNumber fill them in; both are re-run on page changes and on
 * EventBus download-change events. Two shared flags steer later behavior: shouldRefresh lets
 * refreshOnVisible reload the lists whatever tab is current, and updateTabVisited hides the update
 * badge once tab 1 has been shown. When the view is created, the fragment opens on the update tab
 * if there are updates but no download badge.
 */
package com.gh.gamecenter.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.util.HomePluggableHelper
import com.gh.common.util.dpToPx
import com.gh.common.util.visibleIf
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.HomePluggableFilterEntity
import com.gh.gamecenter.entity.PluginLocation
import com.gh.gamecenter.eventbus.EBDownloadChanged
import com.gh.gamecenter.eventbus.EBMiPush
import com.gh.gamecenter.eventbus.EBSkip
import com.gh.gamecenter.eventbus.EBUISwitch
import com.gh.gamecenter.manager.PackagesManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadStatus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadFragment : BaseFragment_TabLayout() {

    companion object

    /**
     * Set to true and never cleared in this class, so once set, refreshOnVisible reloads both
     * lists regardless of the current tab.
     */
    private var shouldRefresh = false
    private var updateTabVisited = false

    private var downloadNumberView: TextView? = null
    private var updateNumberView: TextView? = null

    private lateinit var downloadManager: DownloadManager

    /**
     * Loaded once in onCreate. Packages in this list are left out of the update badge count, and
     * while the list is null no update passes the filter.
     */
    private var pluggableFilters: List<HomePluggableFilterEntity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val haloApp = HaloApp.getInstance()
        downloadManager = DownloadManager.getInstance(haloApp.application)

        pluggableFilters = HomePluggableHelper.getNeverFilterList()
    }

    override fun addFragments(fragments: MutableList<Fragment>) {
        fragments.add(GameDownloadFragment())
        fragments.add(GameUpdateFragment())
        fragments.add(InstalledGameFragment())
    }

    override fun addTabTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add(getString(R.string.download_game))
        tabTitleList.add(getString(R.string.download_tab_update))
        tabTitleList.add("已安装")
    }

    /**
     * Only positions 0 and 1 get a badge view, which is stored here for the update methods to use;
     * any other position returns null and has no badge.
     */
    override fun createTabView(position: Int, tabTitle: String): View? {
        val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_download_number, null)
        val textView = tabView.findViewById<TextView>(com.ghyx.game.R.id.tab_title)
        textView.text = tabTitle
        when {
            position == 0 -> downloadNumberView = tabView.findViewById(com.ghyx.game.R.id.tab_download_number)
            1 == position -> updateNumberView = tabView.findViewById(com.ghyx.game.R.id.tab_download_number)
            else -> return null
        }
        return tabView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNavigationTitle(getString(R.string.title_downloadmanager))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateUpdateNumber()
        updateDownloadNumber()
        // Both badge views are dereferenced with !!, so createTabView must have set them by now.
        // The download badge is not VISIBLE when the list is empty (INVISIBLE) or when nothing is
        // unfinished and no red dot is due (GONE); in either case, a visible update badge selects
        // tab 1.
        if (downloadNumberView!!.visibility != View.VISIBLE && updateNumberView!!.visibility == View.VISIBLE) {
            //有更新，打开就默认到更新tab
            mViewPager!!.currentItem = 1
        } else {
            // Otherwise the fragment stays on tab 0, marks the lists for refresh and reloads both
            // the download and update lists.
            shouldRefresh = true
            updateDownloadNumber()
            downloadManager!!.refreshDownloadList()
            downloadManager!!.refreshUpdateList()
        }
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance(requireContext()).refreshOnResume()
    }

    override fun refreshOnVisible() {
        super.refreshOnVisible()
        if (shouldRefresh || mViewPager!!.currentItem == 0) {
            downloadManager!!.refreshDownloadList()
            downloadManager!!.refreshUpdateList()
        }
    }

    override fun onPageSelected(position: Int) {
        // Posted on every page switch, before the tab-specific handling below.
        EventBus.getDefault().post(EBUISwitch("DownloadManagerActivity", position))
        if (position == 1) {
            // Marking the tab as visited before recounting makes updateUpdateNumber hide the
            // update badge from now on.
            updateTabVisited = true
            updateUpdateNumber()
            downloadManager!!.refreshUpdateTab()
        } else if (position == 0) {
            shouldRefresh = true
            updateDownloadNumber()
            downloadManager!!.refreshDownloadList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(mipush: EBMiPush) {
        if ("plugin_install" == mipush.from) {
            mViewPager.currentItem = 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBDownloadChanged) {
        // Only the badge matching the change type is recounted; any other type is ignored.
        if ("download" == changed.type) {
            updateDownloadNumber()
        } else if ("update" == changed.type) {
            updateUpdateNumber()
        }
    }


    private fun updateDownloadNumber() {
        if (downloadNumberView == null) return
        val downloadManager = DownloadManager.getInstance(context)
        val list = downloadManager!!.downloadList
        if (list.isNotEmpty()) {
            downloadNumberView!!.visibility = View.VISIBLE
            // Counts the entries that are not yet done; for example, three entries with one done
            // give a badge of 2.
            var size = 0
            for (entity in list) {
                if (DownloadStatus.done != entity.status) {
                    size++
                }
            }
            val layoutParams = downloadNumberView!!.layoutParams as LinearLayout.LayoutParams
            // With unfinished items, the badge is a wrap-content number with no background.
            if (size > 0) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.setMargins(4F.dpToPx(), 0, 0, 0F.dpToPx())
                downloadNumberView!!.setBackgroundColor(0)
                downloadNumberView!!.text = Integer.toString(size)
            } else {
                // When every entry is done, a 6dp red dot with empty text replaces the number if
                // the manager asks for one; otherwise the badge is removed with GONE.
                if (this.downloadManager.shouldShowRedDot) {
                    layoutParams.width = 6F.dpToPx()
                    layoutParams.height = 6F.dpToPx()
                    layoutParams.setMargins(2F.dpToPx(), 0, 0, 3F.dpToPx())
                    downloadNumberView!!.setBackgroundResource(R.drawable.oval_hint_red_bg)
                    downloadNumberView!!.text = ""
                } else {
                    downloadNumberView!!.visibility = View.GONE
                }
            }
            // Reassigning layoutParams applies the size and margin changes made above.
            downloadNumberView!!.layoutParams = layoutParams
        } else {
            // An empty list keeps the badge's space with INVISIBLE rather than GONE.
            downloadNumberView!!.visibility = View.INVISIBLE
        }
    }

    private fun updateUpdateNumber() {
        if (updateNumberView == null) return
        if (updateTabVisited) {
            updateNumberView!!.visibility = View.INVISIBLE
        } else {
            val only = pluggableFilters
            // Keeps the updates shown at only_index whose package is not in pluggableFilters, then
            // lets the download manager turn that filtered list into the badge count; a count of 0
            // hides the badge.
            val count = PackagesManager.getGameUpdates().filter {
                it.isShowPlugin(PluginLocation.only_index) &&
                        only?.none { filter ->
                            filter.pkgName == it.packageName
                        } ?: false
            }.run { downloadManager!!.getUpdateCount(this) }
            updateNumberView!!.visibleIf(count != 0)
        }
    }

    // 延迟切换到指定tab，切到下载tab时刷新下载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(skip: EBSkip) {
        // The view != null check skips the event when the fragment has no view.
        if ("DownloadManagerActivity" == skip.type && view != null) {
            // The tab switch runs 300 ms later. isAdded is checked again at that point, and for
            // tab 0 each added GameDownloadFragment child has onResume called directly so that it
            // reloads its list.
            requireView().postDelayed({
                mViewPager.currentItem = skip.currentItem
                if (isAdded && skip.currentItem == 0) {
                    childFragmentManager.fragments.forEach {
                        if (it.isAdded && it is GameDownloadFragment) {
                            it.onResume()
                        }
                    }
                }
            }, 300)
        }
    }
}
