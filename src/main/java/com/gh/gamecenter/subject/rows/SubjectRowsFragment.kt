/*
 * Builds a subject screen that pairs rows of selectable type labels and an optional sort and size
 * filter bar with a child SubjectListFragment that shows the results. onViewCreated reads the
 * setting entity and subject data from arguments. It then builds the label rows and then the
 * filter bar in the same container, and attaches the list fragment. Label clicks, sort changes and
 * size changes write into filterParams or subjectData.sort, then call applyFilters. applyFilters
 * turns those values into a filter query on subjectData and asks the list fragment to reload with
 * the checked label texts.
 */
package com.gh.gamecenter.subject.rows

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.view.children
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.MtaHelper
import com.gh.common.util.UrlFilterUtils
import com.gh.common.util.goneIf
import com.gh.common.view.ConfigFilterView
import com.ghyx.game.R
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.subject.SubjectListFragment

class SubjectRowsFragment: BaseFragment<Any>() {
    private lateinit var settingEntity: SubjectSettingEntity
    private lateinit var subjectData: SubjectData
    private var cache: HashMap<Any, Any>? = null

    private lateinit var labelsContainer: LinearLayout
    private lateinit var listFragment: SubjectListFragment
    /**
     * Keys are label group names (value "" while the group's "all" entry is chosen) plus
     * "min_size" and "max_size", whose values are stored as strings.
     */
    private val filterParams = HashMap<String, String>()
    /**
     * The last chosen size entry, passed unchanged to the list fragment on every reload.
     */
    private var sizeFilter = SubjectSettingEntity.Size(text = "全部大小")

    override fun getLayoutId() = com.ghyx.game.R.layout.fragment_subject_rows

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both parcelables must be present; if either is missing, the nested lets skip every step
        // below and no views or list fragment are set up.
        arguments?.getParcelable<SubjectSettingEntity>(SubjectSettingEntity::class.java.simpleName)?.let {
            settingEntity = it
            arguments?.getParcelable<SubjectData>("subjectData")?.let {
                subjectData = it
                for (entity in settingEntity.typeEntity.labels) {
                    // Puts the group name in front of each label list as the "all" entry at index
                    // 0. Its click clears that group's param, so it adds no type value. This
                    // changes the parcelled list in place, so the name is added only when it is
                    // not already at index 0.
                    if (entity.label.firstOrNull() != entity.name) {
                        (entity.label as MutableList<String>).add(0, entity.name)
                    }
                }
                labelsContainer = view.findViewById(R.id.rows_labels_container)
                // Label rows are added before the filter bar, so the bar ends up below them in the
                // same container.
                addLabelViews()
                addFilterView()
                // Reuses a list fragment the child manager already holds under this tag, so
                // replace does not add a second copy. It gets the same arguments bundle, so it
                // sees the same setting and subject data.
                val f = (childFragmentManager.findFragmentByTag(SubjectListFragment::class.java.simpleName)
                        as? SubjectListFragment) ?: SubjectListFragment()
                listFragment = f
                f.arguments = arguments
                childFragmentManager.beginTransaction().replace(R.id.rows_list_container, f,
                        SubjectListFragment::class.java.simpleName).commit()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun addLabelViews() {
        val inflater = LayoutInflater.from(context)
        for (entity in settingEntity.typeEntity.labels) {
            val container = inflater.inflate(com.ghyx.game.R.layout.subject_rows_label, labelsContainer, false)
            container.findViewById<LinearLayout>(R.id.label_container).run {
                for (i in entity.label.indices) {
                    val label = entity.label[i]
                    val view = inflater.inflate(com.ghyx.game.R.layout.subject_rows_label_item, this, false)
                    view.findViewById<CheckedTextView>(R.id.label).apply {
                                if (i == 0) {
                                    isChecked = true
                                }
                                text = label
                                setOnClickListener {
                                    // Example: a group named genre with labels [genre, A, B].
                                    // Clicking B stores "B" under genre, and clicking genre stores
                                    // "", which applyFilters skips.
                                    filterParams[entity.name] = if (i == 0) "" else label
                                    // this@run is the row's own LinearLayout, so only that row's
                                    // checked state changes.
                                    selectLabel(this@run, this)
                                    applyFilters()
                                }
                            }
                    addView(view)
                }
            }
            labelsContainer.addView(container)
        }
    }

    /**
     * Unchecks every CheckedTextView that is a direct child of the row, then checks the target,
     * leaving one checked label per row. Nested views are not visited.
     */
    private fun selectLabel(labelsContainer: LinearLayout, targetLabel: CheckedTextView) {
        labelsContainer.children.forEach {
            if (it is CheckedTextView) {
                if (it.isChecked) {
                    it.isChecked = false
                }
            }
        }
        targetLabel.isChecked = true
    }

    private fun addFilterView() {
        // The bar is built only when the setting's filter value is exactly "on".
        if (settingEntity.filter == "on") {
            ConfigFilterView(requireContext()).apply {
                //处理排序按钮
                ratingTv.visibility = View.VISIBLE
                // Options fill the recommended, newest and rating buttons in that order; options
                // past the third are ignored.
                for ((index, text) in settingEntity.filterOptions.withIndex()) {
                    when (index) {
                        0 -> recommendedTv.text = text
                        1 -> newestTv.text = text
                        2 -> ratingTv.text = text
                    }
                }
                when {
                    // The starting sort follows the first button's text, using the same
                    // text-to-query mapping that onSetupSortType applies later.
                    recommendedTv.text == "最新" -> {
                        subjectData.sort = UrlFilterUtils.getFilterQuery("publish", "-1")
                    }
                    recommendedTv.text == "评分" -> {
                        subjectData.sort = UrlFilterUtils.getFilterQuery("star", "-1")
                    }
                    else -> {
                        subjectData.sort = UrlFilterUtils.getFilterQuery("position", "1")
                    }
                }
                // 只显示与配置的选项数量对应的排序按钮
                recommendedTv.goneIf(settingEntity.filterOptions.isEmpty())
                newestTv.goneIf(settingEntity.filterOptions.size <= 1)
                ratingTv.goneIf(settingEntity.filterOptions.size <= 2)

                setSizeFilterArray(settingEntity.filterSizes)
                // Because the bar sits in labelsContainer, getCheckedLabels also walks into it and
                // would collect any checked CheckedTextView it holds.
                labelsContainer.addView(this)
                setOnConfigSetupListener(object: ConfigFilterView.OnConfigFilterSetupListener {
                    override fun onShowSortSize() {
                        MtaHelper.onEvent("游戏专题", "筛选大小", subjectData.subjectName ?: "")
                    }

                    override fun onSetupSortType(sortType: ConfigFilterView.SortType) {
                        // The query is chosen from the chosen button's text, not from the enum.
                        // For example, if the first option is "评分", choosing RECOMMENDED sorts by
                        // star.
                        val mConfigFilterTv = when (sortType) {
                            ConfigFilterView.SortType.RATING -> {
                                ratingTv
                            }
                            ConfigFilterView.SortType.NEWEST -> {
                                newestTv
                            }
                            else -> {
                                recommendedTv
                            }
                        }
                        val text = mConfigFilterTv.text
                        when {
                            text == "最新" -> {
                                subjectData.sort = UrlFilterUtils.getFilterQuery("publish", "-1")
                            }
                            text == "评分" -> {
                                subjectData.sort = UrlFilterUtils.getFilterQuery("star", "-1")
                            }
                            else -> {
                                subjectData.sort = UrlFilterUtils.getFilterQuery("position", "1")
                            }
                        }
                        applyFilters()
                    }

                    override fun onSetupSortSize(sortSize: SubjectSettingEntity.Size) {
                        // Both bounds are stored as strings; a value of "-1" is later left out of
                        // the filter.
                        filterParams["min_size"] = sortSize.min.toString()
                        filterParams["max_size"] = sortSize.max.toString()
                        sizeFilter = sortSize

                        applyFilters()

                        MtaHelper.onEvent("游戏专题", "筛选大小", "${sortSize.text}_${subjectData.subjectName}")
                    }
                })
            }
        }
    }

    /**
     * Collects the texts of checked CheckedTextViews depth first in view order. For a group still
     * on "all", this includes its group name.
     */
    private fun getCheckedLabels(parent: ViewGroup): ArrayList<String> {
        val result = ArrayList<String>()
        for (i in parent.children) {
            when  {
                i is CheckedTextView && i.isChecked -> {
                    result.add(i.text.toString())
                }
                i is ViewGroup -> {
                    result.addAll(getCheckedLabels(i))
                }
            }
        }
        return result
    }

    private fun applyFilters() {
        var filter = ""
        var type = ""
        // Only label groups count here. The iteration follows HashMap order, so the joined values
        // need not follow row order.
        for (key in filterParams.keys) {
            if (key == "min_size" || key == "max_size") {
                continue
            }
            val value = filterParams[key]
            if (value.isNullOrEmpty()) {
                continue
            }
            type += "$value-"
        }
        if (type.isNotEmpty()) {
            // Drops the trailing dash, so values A and B give "A-B-" and then "A-B".
            type = type.subSequence(0, type.length - 1).toString()
            filter = UrlFilterUtils.getFilterQuery("type", type)
        }
        val minSize = filterParams["min_size"]
        // A bound is added only if a size has been chosen and the bound is not "-1". Example: type
        // "A", min "100", max "-1" gives the type query, then a comma, then the min_size query.
        if (minSize != null && minSize != "-1") {
            val filterMinSize = UrlFilterUtils.getFilterQuery("min_size", minSize)
            filter = if (filter.isNotEmpty()) {
                "$filter,$filterMinSize"
            } else {
                filterMinSize
            }
        }
        val maxSize = filterParams["max_size"]
        if (maxSize != null && maxSize != "-1") {
            val filterMaxSize = UrlFilterUtils.getFilterQuery("max_size", maxSize)
            filter = if (filter.isNotEmpty()) {
                "$filter,$filterMaxSize"
            } else {
                filterMaxSize
            }
        }
        subjectData.filter = filter

        // Selected tags are passed before reload, so the reload sees the current label texts.
        listFragment.setSelectedTags(getCheckedLabels(labelsContainer))
        listFragment.reload(subjectData.filter, subjectData.sort, sizeFilter)
    }

    /**
     * Clears the cache map if one is set; onDestroyView calls this whenever the view is torn down.
     */
    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
