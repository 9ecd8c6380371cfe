/*
 * Shows a two-page server list: a custom pair of tabs drives a NoScrollableViewPager holding
 * GameServersFragment at page 0 (publish) and GameServersFragment2 at page 1 (test). onCreate sets
 * up the view model, tab clicks, pager adapter and a page-change listener. That listener sends
 * scroll offsets to updateIndicatorPosition, scroll states to dispatchScrollState, and selections
 * to the tabs' checked state and tracking. Swiping stays disabled until the view model's
 * finishLiveData emits true.
 */
package com.gh.gamecenter.servers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.gh.base.BaseActivity
import com.gh.base.BaseToolbarActivity
import com.gh.base.pager.ContainerPagerAdapter
import com.gh.common.MainThreadRunner
import com.gh.common.util.TrackUtils2
import com.gh.common.view.DrawableView
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.view.NoScrollableViewPager
import kotterknife.bindView

class GameServersActivity : BaseToolbarActivity() {

    fun useCustomToolbar(): Boolean {
        return true
    }

    companion object IntentHelper {
        fun createIntent(context: Context, entrance: String, path: String): Intent {
            val intent = Intent(context, GameServersActivity::class.java)
            // Entrance and path are merged into the single "entrance" extra.
            intent.putExtra("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
            return intent
        }
    }

    private var viewModel: GameServersViewModel? = null
    val mServersTest by bindView<CheckedTextView>(R.id.server_test)
    val mServersPublish by bindView<CheckedTextView>(R.id.server_publish)
    val mViewpager by bindView<NoScrollableViewPager>(R.id.viewpager)
    private val mTabIndicatorView by bindView<View>(R.id.tab_indicator)
    private val mTabContainer by bindView<View>(R.id.tab_container)
    val mFakeToolbarTitleTv by bindView<View>(R.id.toolbarTitleTv)
    val fragments = ArrayList<Fragment>()
    /**
     * Both indices must match the order in which onCreate adds the fragments: publish page first,
     * test page second.
     */
    val testTabIndex = 1
    var publishTabIndex = 0
    /**
     * Assigned in onCreate before the pager listener can call updateIndicatorPosition; reading it
     * earlier throws.
     */
    private lateinit var mIndicatorParams: RelativeLayout.LayoutParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateMenu(R.menu.menu_download)

        val application = HaloApp.getInstance()
        viewModel = ViewModelProviders.of(this, GameServersViewModel.ViewModelFactory(application.application, "general")).get(GameServersViewModel::class.java)
        viewModel?.loadServerTest("全部")
        // On true, swiping is enabled and the placeholder title is hidden; on false, only swiping
        // is turned off, so the title stays hidden once hidden.
        viewModel?.finishLiveData?.observe(this, Observer { ready ->
            if (ready) {
                mViewpager.setScrollable(true)
                mFakeToolbarTitleTv.setVisibility(View.GONE)
            } else {
                mViewpager.setScrollable(false)
            }
        })

        // The pager opens on page 0, which is publishTabIndex, so the publish tab starts checked.
        mServersPublish.isChecked = true
        mServersTest.setTextColor(DrawableView.getSelectorColorStyle(R.color.black, R.color.theme_font))
        mServersPublish.setTextColor(DrawableView.getSelectorColorStyle(R.color.black, R.color.theme_font))
        mServersTest.setOnClickListener {
            mViewpager.setCurrentItem(testTabIndex)
        }
        mServersPublish.setOnClickListener {
            mViewpager.setCurrentItem(publishTabIndex)
        }

        mIndicatorParams = mTabIndicatorView.getLayoutParams() as RelativeLayout.LayoutParams

        // Reads the checked state, so it must run after onPageSelected updates the tabs; it is
        // also called once at the end of onCreate to report the initial tab.
        val trackTabSelected = {
            TrackUtils2.onEvent("开服表", "Tab", if (mServersTest.isChecked) "开测" else "开服")
        }

        fragments.add(GameServersFragment())
        fragments.add(GameServersFragment2())

        mViewpager.setScrollable(false)
        // A limit of 1 keeps the other page alive, so neither fragment is destroyed when
        // switching.
        mViewpager.setOffscreenPageLimit(1)
        mViewpager.setAdapter(ContainerPagerAdapter(supportFragmentManager, fragments))
        mViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                dispatchScrollState(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateIndicatorPosition(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Exactly one tab stays checked, because publish is always the opposite of test.
                mServersTest.isChecked = position == testTabIndex
                mServersPublish.isChecked = !mServersTest.isChecked
                trackTabSelected()
            }
        })
        trackTabSelected()
    }

    /**
     * Forwards the pager's scroll state to the child fragments of each visible page, on the main
     * thread: OpenServerFragment children get setScrollState, and GameServersFragment2 children
     * get setRefreshEnabled.
     */
    fun dispatchScrollState(state: Int) {
        MainThreadRunner.runOnMainThread {
            for (fragment in fragments) {
                // The host check skips detached fragments, whose childFragmentManager would throw.
                if (fragment.userVisibleHint && fragment.host != null) {
                    for (f in fragment.childFragmentManager.fragments) {
                        if (f is OpenServerFragment) {
                            f.setScrollState(state)
                        } else if (f is GameServersFragment2) {
                            f.setRefreshEnabled(state)
                        }
                    }
                }
            }
        }
    }

    // Moves the tab indicator between the two tabs while the pager is being scrolled
    fun updateIndicatorPosition(positionOffset: Float) {
        // Centers the indicator under the first tab. For example, a tab width of 200 and an
        // indicator width of 40 give a margin of 80.
        val leftMargin = (mServersTest.width - mTabIndicatorView.width) / 2
        // This simplifies to container width minus first tab width, the distance between the two
        // indicator positions. For example, 400 − 200 = 200.
        val twoTabIndicatorSpace = mTabContainer.width - mTabIndicatorView.width - (mServersTest.width - mTabIndicatorView.width)
        // Zero widths before layout and the end offsets 0 and 1 are skipped, so the margin keeps
        // its last fractional value.
        if (twoTabIndicatorSpace > 0 && positionOffset > 0 && positionOffset < 1) {
            // With an offset of 0.5, the margin is 100 + 80 = 180, halfway toward the second tab.
            mIndicatorParams.leftMargin = (positionOffset * twoTabIndicatorSpace).toInt() + leftMargin
            mTabIndicatorView.setLayoutParams(mIndicatorParams)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_servers
    }

    override fun getActivityNameInChinese(): String {
        return "开服表"
    }
}
