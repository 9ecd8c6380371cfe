/*
 * Shows a subject's game list under a collapsing app bar, with hottest/newest sort tabs and an
 * optional grid of type filters. onViewCreated reads the subject data and settings from the
 * arguments, sets the default filter and sort, and calls updateContent. Each tab click or type
 * pick rewrites the filter or sort on the shared mSubjectData and calls updateContent again.
 * updateContent then shows a SubjectListFragment tagged by filter plus sort, so each combination
 * keeps its own child list.
 */
package com.gh.gamecenter.subject.tile

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.StringUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.normal.ToolbarController
import com.gh.gamecenter.subject.SubjectListFragment
import com.ghyx.game.R
import com.google.android.material.appbar.AppBarLayout
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubjectTileFragment : BaseFragment<Any?>() {

    /**
     * Read from the arguments in onViewCreated; its filter flag controls whether the filter area
     * is visible, and typeEntity.content supplies the type choices.
     */
    private lateinit var mSettingsEntity: SubjectSettingEntity

    private var appBarOpened = false

    private val mAppbar: AppBarLayout by bindView(R.id.subject_appbar)

    private val mTypeList: RecyclerView by bindView(R.id.subject_type_list)

    private val mBarHottest: CheckedTextView by bindView(R.id.subject_tabbar_hottest)

    private val mBarNewest: CheckedTextView by bindView(R.id.subject_tabbar_newest)

    private val mFilterContainer: View by bindView(R.id.subject_filter_container)

    /**
     * Shared mutable state: the tab and type handlers write its filter and sort, and each new
     * child list fragment receives it as a parcelable.
     */
    lateinit var mSubjectData: SubjectData

    /**
     * Appended to the subject name in the toolbar title once the app bar is fully collapsed.
     */
    lateinit var mSelectedTypeName: String

    /**
     * Reuses the child found by tag, or else creates one and adds it to subject_content_rl. When
     * this fragment has arguments, that same Bundle is changed and handed to the child, so the
     * child gets all of this fragment's arguments plus the current subjectData. Exceptions are
     * printed, and the transaction then goes ahead without this child.
     */
    private fun showChildFragment(transaction: FragmentTransaction, tag: String) {
        val fragment = childFragmentManager.findFragmentByTag(tag)
        try {
            if (fragment != null) {
                transaction.show(fragment)
            } else {
                val subjectListFragment = SubjectListFragment()
                val args = arguments
                if (args == null) {
                    subjectListFragment.arguments = Bundle().apply {
                        putParcelable("subjectData", mSubjectData)
                    }
                } else {
                    subjectListFragment.arguments = args.apply {
                        putParcelable("subjectData", mSubjectData)
                    }
                }
                transaction.add(R.id.subject_content_rl, subjectListFragment, tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateContent() {
        val transaction = childFragmentManager.beginTransaction()
        hideFragments(transaction)
        // The tag is the filter string followed by the sort string. Switching to newest and back
        // to hottest gives the earlier tag again, so the first list is shown again instead of
        // being rebuilt.
        showChildFragment(transaction, mSubjectData.filter + mSubjectData.sort)
        transaction.commit()
    }

    @OnClick(R.id.subject_tabbar_hottest, R.id.subject_tabbar_newest)
    override fun onClick(view: View) {
        when (view.id) {
            R.id.subject_tabbar_hottest -> run {
                mBarHottest.isChecked = true
                mBarNewest.isChecked = false
                // Same sort query as the default in onViewCreated, so tapping hottest at start
                // reuses the first child list.
                mSubjectData.sort = UrlFilterUtils.getFilterQuery("position", "1")
                updateContent()
            }
            R.id.subject_tabbar_newest -> run {
                mBarHottest.isChecked = false
                mBarNewest.isChecked = true
                mSubjectData.sort = UrlFilterUtils.getFilterQuery("publish", "-1")
                updateContent()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Expands the app bar with animation on an openAppBar event, unless appBarOpened is set.
        if ("openAppBar" == reuse.type && !appBarOpened) {
            mAppbar.setExpanded(true, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either parcelable is missing, setup stops here, so no list, adapter or toolbar
        // listener is created.
        mSubjectData = arguments?.getParcelable("subjectData") ?: return
        mSettingsEntity = arguments?.getParcelable(SubjectSettingEntity::class.java.simpleName)
            ?: return
        mSelectedTypeName = "全部"
        // The default filter uses only the type key. Picking the same type in the adapter builds a
        // tags-and-type query, which gives a different child tag.
        mSubjectData.filter = UrlFilterUtils.getFilterQuery("type", "全部")
        mSubjectData.sort = UrlFilterUtils.getFilterQuery("position", "1")
        mFilterContainer.visibility = if (mSettingsEntity.filter == "on") View.VISIBLE else View.GONE
        // A four-column grid that can't scroll vertically, with nested scrolling off, so the type
        // list scrolls with the app bar and not on its own.
        val flexboxLayoutManager = object : GridLayoutManager(context, 4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mTypeList.isNestedScrollingEnabled = false
        mTypeList.layoutManager = flexboxLayoutManager

        // With one type or none, no adapter is set and the grid stays empty.
        if (mSettingsEntity.typeEntity.content.size > 1) {
            mTypeList.adapter = FilterSizeAdapter(requireContext(), { type ->
                mSelectedTypeName = type
                if ("全部" == type) {
                    mSubjectData.filter = UrlFilterUtils.getFilterQuery("tags", type, "type", type)
                } else {
                    mSubjectData.filter = UrlFilterUtils.getFilterQuery("tags", type)
                }
                updateContent()
            }, mSettingsEntity.typeEntity.content)
        }

        // Toolbar shows the subject name, plus the selected type once the app bar is fully collapsed
        mAppbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // For a totalScrollRange of 400: an offset under 200 in absolute value shows only the
            // subject name, and exactly 400 shows name-type↑. Offsets from 200 to 399 leave the
            // title unchanged. A zero range never reaches the collapsed branch.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                if (TextUtils.isEmpty(mSubjectData.subjectName)) {
                    return
                }
                val totalScrollRange = appBarLayout.totalScrollRange
                if (Math.abs(i) < totalScrollRange / 2) {
                    if (activity is ToolbarController) {
                        (activity as ToolbarController).setTitle(mSubjectData.subjectName)
                    }
                } else if (Math.abs(i) == totalScrollRange && totalScrollRange != 0 && activity is ToolbarController) {
                    (activity as ToolbarController).setTitle(
                        StringUtils.join(mSubjectData.subjectName, "-", mSelectedTypeName, "↑")
                    )
                }
            }
        })

        // First load, using the defaults set above.
        updateContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subject_tiled
    }

    /**
     * Does nothing beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
