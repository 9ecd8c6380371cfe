/*
 * Hosts the download manager screen as three tabs (downloads, updates, installed games) and keeps
 * badges on the first two tab headers in step with DownloadManager and PackagesManager state. The
 * badge views exist only after provideTabView has built the tab headers, so both badge methods
 * first check that their lateinit TextViews are initialized. Event bus messages either refresh a
 * badge or switch tabs. Selecting a tab, opening the screen or finishing the parent activity marks
 * the matching downloads or updates as read in DownloadManager. onCreate must set mDownloadManager
 * before any badge refresh reads it.
 */
package com.gh.gamecenter.download

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.util.HomePluggableUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setVisibleIf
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

class DownloadTabFragment : BaseFragment_TabLayout() {
    /**
     * Badge views inside the first and second tab headers; they are assigned only in
     * provideTabView, so every reader checks isInitialized first.
     */
    lateinit var mDownloadNumber: TextView
    lateinit var mUpdateNumber: TextView

    private lateinit var mDownloadManager: DownloadManager
    /**
     * These flags are set once the user reaches a tab and are never cleared here; they keep the
     * update badge hidden and decide whether leaving the screen marks downloads as read.
     */
    private var isDownloadTabSelected: Boolean = false
    private var isUpdateTabSelected: Boolean = false
    /**
     * An update is counted only when its package is absent from this list, and a null list makes
     * every update drop out of the count.
     */
    private var pluggableFilters: List<HomePluggableFilterEntity>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNavigationTitle(getString(R.string.title_downloadmanager))
    }

    /**
     * Shows the update badge only while the update tab has never been selected: it keeps game
     * updates shown at PluginLocation.only_index whose package is not in pluggableFilters, lets
     * DownloadManager count them, and shows the badge when the count is nonzero; after selection
     * the badge is INVISIBLE, so it keeps its space in the header.
     */
    private fun updateUpdateNumber() {
        if (!::mUpdateNumber.isInitialized) return
        if (!isUpdateTabSelected) {
            val updates = PackagesManager.getGameUpdates()
            val pluginOnlyIndexUpdates = updates.filter {
                // For example, with filters for package a and only_index updates for a and b, only
                // b survives; with null filters neither does.
                it.isShowPlugin(PluginLocation.only_index) && pluggableFilters?.filter { filter -> filter.pkgName == it.packageName }?.isEmpty() ?: false
            }
            val number1 = mDownloadManager.countPluggableUpdates(pluginOnlyIndexUpdates)
            mUpdateNumber.setVisibleIf(number1 != 0)
        } else {
            mUpdateNumber.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val haloApp = HaloApp.getInstance()
        haloApp.application
        mDownloadManager = DownloadManager.getInstance(haloApp)
        pluggableFilters = HomePluggableUtils.getNeverFilteredPlugins()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(mipush: EBMiPush) {
        // A push notification about plugin installation jumps back to the downloads tab.
        if ("plugin_install" == mipush.from) {
            mViewPager.currentItem = 0
        }
    }

    override fun onPageSelected(position: Int) {
        // The page switch is broadcast to other subscribers before anything is marked read.
        EventBus.getDefault().post(EBUISwitch("DownloadManagerActivity", position))
        when (position) {
            1 -> {
                // The flag is set before the refresh so that updateUpdateNumber hides the badge;
                // updates are then marked read in the background.
                isUpdateTabSelected = true
                updateUpdateNumber()
                mDownloadManager.markUpdatesReadAsync()
            }
            0 -> {
                // This mirrors the update branch for downloads; the installed tab at position 2
                // changes nothing.
                isDownloadTabSelected = true
                updateDownloadNumber()
                mDownloadManager.markDownloadingReadTrue()
            }
            else -> {
            }
        }
    }

    override fun onParentActivityFinish() {
        super.onParentActivityFinish()
        // Leaving marks everything read only if the user saw the download tab, either by selecting
        // it at some point or by still being on it.
        if (isDownloadTabSelected || mViewPager.currentItem == 0) {
            mDownloadManager.markDownloadingReadTrue()
            mDownloadManager.markAllReadAsync()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen asks DownloadManager to retry failed downloads.
        DownloadManager.getInstance(requireContext()).resumeFailedDownloads()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUpdateNumber()
        updateDownloadNumber()
        // The screen opens on the update tab when the download badge is hidden but updates are
        // pending; otherwise it stays on downloads and treats them as seen at once.
        if (mDownloadNumber.visibility != View.VISIBLE && mUpdateNumber.visibility == View.VISIBLE) {
            mViewPager.currentItem = 1
        } else {
            isDownloadTabSelected = true
            updateDownloadNumber()
            mDownloadManager.markDownloadingReadTrue()
            mDownloadManager.markAllReadAsync()
        }
    }

    override fun provideTabView(position: Int, tabTitle: String): View? {
        var view: View? = null
        when (position) {
            0 -> {
                // Both tabs inflate the same badge layout and differ only in which field keeps the
                // badge; the installed tab gets null.
                val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_download_number, null)
                tabView.findViewById<TextView>(R.id.tab_title)!!.text = tabTitle
                mDownloadNumber = tabView.findViewById(R.id.tab_download_number)!!
                view = tabView
            }
            1 -> {
                val tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_download_number, null)
                tabView.findViewById<TextView>(R.id.tab_title)!!.text = tabTitle
                mUpdateNumber = tabView.findViewById(R.id.tab_download_number)!!
                view = tabView
            }
        }
        return view
    }

    override fun createFragments(fragments: MutableList<Fragment>) {
        fragments.add(GameDownloadFragment())
        fragments.add(GameUpdateFragment())
        fragments.add(InstalledGameFragment())
    }

    override fun createPageTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add(getString(R.string.download_game))
        tabTitleList.add(getString(R.string.download_tab_update))
        tabTitleList.add("已安装")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: EBDownloadChanged) {
        when {
            "download" == changed.type -> postDelayedRunnable(Runnable { this.updateDownloadNumber() }, 500)
            "update" == changed.type -> updateUpdateNumber()
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(skip: EBSkip) {
        // Skips meant for other screens, and events that arrive after the view is gone, are
        // ignored.
        if (!"DownloadManagerActivity".equals(skip.type) || view == null) {
            return
        }
        // The switch runs after 300 ms; when it lands on the downloads tab, any attached
        // GameDownloadFragment has onResume called directly.
        requireView().postDelayed({
            mViewPager.currentItem = skip.currentItem
            if (isAdded && skip.currentItem == 0) {
                val fragmentList = childFragmentManager.fragments
                for (fragment in fragmentList) {
                    if (fragment.isAdded && fragment is GameDownloadFragment) {
                        fragment.onResume()
                    }
                }
            }
        }, 300)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Chooses one of four badge states from DownloadManager.visibleDownloads. An empty list makes
     * the badge INVISIBLE. Entries that are not done show their count as text. When all entries
     * are done but some completion is unread, a 6 dp red dot appears. When all are done and read,
     * the badge is GONE. For example, three visible downloads with one done show the text 2.
     */
    fun updateDownloadNumber() {
        if (!::mDownloadNumber.isInitialized || !isAdded)
            return
        val downloadManager = DownloadManager.getInstance(context)
        val downloads = downloadManager.visibleDownloads
        if (downloads.size <= 0) {
            mDownloadNumber.visibility = View.INVISIBLE
        } else {
            mDownloadNumber.visibility = View.VISIBLE
            var numberedCount = 0
            for (download in downloads) {
                if (DownloadStatus.done != download.status) {
                    numberedCount++
                }
            }
            // The cast assumes the badge sits in a LinearLayout; the params are changed in each
            // branch and assigned back at the end so the new size and margins take effect.
            val layoutParams = mDownloadNumber.layoutParams as LinearLayout.LayoutParams
            if (numberedCount > 0) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.setMargins(dpToPxFromApp(4f), 0, 0, dpToPxFromApp(0f))
                mDownloadNumber.setBackgroundColor(Color.TRANSPARENT)
                mDownloadNumber.text = numberedCount.toString()
            } else {
                if (mDownloadManager.hasUnreadCompleted()) {
                    layoutParams.width = dpToPxFromApp(6f)
                    layoutParams.height = dpToPxFromApp(6f)
                    layoutParams.setMargins(dpToPxFromApp(2f), 0, 0, dpToPxFromApp(3f))
                    mDownloadNumber.setBackgroundResource(R.drawable.oval_hint_red_bg)
                    mDownloadNumber.text = ""
                } else {
                    mDownloadNumber.visibility = View.GONE
                }
            }
            mDownloadNumber.layoutParams = layoutParams
        }
    }

}
