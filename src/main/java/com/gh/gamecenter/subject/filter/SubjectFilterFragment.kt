/*
 * Builds a filter panel above a subject's game list: one row of checkable label chips per label
 * group, plus an optional sort and size bar, with a child SubjectListFragment hosted below.
 * initView reads the two parcelables and puts each group's name at the front of its labels. It
 * then builds the chip rows and the bar, and attaches the list fragment. Every chip tap and every
 * sort or size choice ends in applyFilter, which writes subjectData.filter and reloads the list.
 * applyFilter passes the list that filter, subjectData.sort and sizeFilter. It relies on the
 * lateinit fields that initView sets.
 */
package com.gh.gamecenter.subject.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.forEachIndexed
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.TrackUtils2
import com.gh.common.util.UrlFilterUtils
import com.gh.common.util.setGoneIf
import com.gh.common.view.ConfigFilterView
import com.gh.common.view.ConfigFilterView.SortType
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.entity.SubjectSettingEntity.Size
import com.gh.gamecenter.subject.SubjectListFragment
import com.ghyx.game.R

class SubjectFilterFragment : BaseFragment<Any>() {

    lateinit var subjectData: SubjectData
    /**
     * Keys are label group names, set by chip taps, or "min_size"/"max_size", set by the size bar.
     * An empty value means the group's first, "all" chip is selected.
     */
    val filterParams = HashMap<String, String>()
    private lateinit var labelsContainer: LinearLayout
    private lateinit var settingEntity: SubjectSettingEntity
    private lateinit var listFragment: SubjectListFragment
    /**
     * Holds the last size option chosen in the bar and is passed unchanged to listFragment.reload.
     */
    var sizeFilter = SubjectSettingEntity.Size(text = "全部大小")

    override fun getLayoutId(): Int {
        return R.layout.fragment_subject_rows
    }

    /**
     * Does nothing unless settingEntity.filter is "on". Up to three filterOptions fill the
     * recommended, newest and rating tabs in that order, and any tab without an option is hidden.
     */
    private fun addFilterView() {
        if (settingEntity.filter == "on") {
            with(ConfigFilterView(requireContext())) {
                ratingTv.visibility = View.VISIBLE
                settingEntity.filterOptions.forEachIndexed { index, s ->
                    when (index) {
                        0 -> recommendedTv.text = s
                        1 -> newestTv.text = s
                        2 -> ratingTv.text = s
                    }
                }
                // The starting sort follows the first option's text: "最新" gives publish
                // descending, "评分" gives star descending, and anything else gives position
                // ascending. For example, options ["评分", "最新"] start with the star, -1 query.
                when (recommendedTv.text) {
                    "最新" -> subjectData.sort = UrlFilterUtils.getFilterQuery("publish", "-1")
                    "评分" -> subjectData.sort = UrlFilterUtils.getFilterQuery("star", "-1")
                    else -> subjectData.sort = UrlFilterUtils.getFilterQuery("position", "1")
                }
                recommendedTv.setGoneIf(settingEntity.filterOptions.isEmpty())
                newestTv.setGoneIf(settingEntity.filterOptions.size <= 1)
                ratingTv.setGoneIf(settingEntity.filterOptions.size <= 2)

                setSizeFilterArray(settingEntity.filterSizes)

                // initView calls addLabels first, so this bar is added after every label row.
                labelsContainer.addView(this)
                setOnConfigSetupListener(object : ConfigFilterView.OnConfigFilterSetupListener {
                    override fun onSetupSortType(sortType: SortType) {
                        // Takes the chosen tab's displayed text and applies the same text-to-sort
                        // mapping as the initial sort. The sort therefore depends on the option
                        // text, not on which tab slot holds it.
                        when (sortType) {
                            SortType.NEWEST -> {
                                newestTv.text
                            }
                            SortType.RATING -> {
                                ratingTv.text
                            }
                            else -> {
                                recommendedTv.text
                            }
                        }.let {
                            if (it == "最新") {
                                subjectData.sort = UrlFilterUtils.getFilterQuery("publish", "-1")
                            } else if (it == "评分") {
                                subjectData.sort = UrlFilterUtils.getFilterQuery("star", "-1")
                            } else {
                                subjectData.sort = UrlFilterUtils.getFilterQuery("position", "1")
                            }
                        }
                        applyFilter()
                    }

                    override fun onSetupSortSize(sortSize: Size) {
                        // Bounds are stored as strings. applyFilter treats "-1" as no bound.
                        filterParams["min_size"] = sortSize.min.toString()
                        filterParams["max_size"] = sortSize.max.toString()
                        sizeFilter = sortSize
                        applyFilter()
                        TrackUtils2.trackEvent("游戏专题", "筛选大小", "${sortSize.text}_${subjectData.subjectName}")
                    }

                    override fun onShowSortSize() {
                        TrackUtils2.trackEvent("游戏专题", "筛选大小", subjectData.subjectName)
                    }
                })
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun addLabels() {
        val inflater = LayoutInflater.from(context)

        // Each group gets one inflated row. Chip 0 is the group name inserted in initView, and the
        // remaining chips are the group's own labels.
        settingEntity.typeEntity.labels.forEach { labelEntity ->
            val labelView = inflater.inflate(R.layout.subject_rows_label,
                labelsContainer, false)
            val labelContainer = labelView.findViewById<LinearLayout>(R.id.label_container)
            for (index in 0 until labelEntity.label.size) {
                val labelName = labelEntity.label[index]
                val labelItemView = inflater.inflate(R.layout.subject_rows_label_item,
                    labelContainer, false)
                val label = labelItemView.findViewById<CheckedTextView>(R.id.label)
                if (index == 0) {
                    // 默认选择全部
                    label.isChecked = true
                }
                label.text = labelName
                label.setOnClickListener {
                    // The first chip stores "", so applyFilter skips this group. Any other chip
                    // stores its text under the group name, replacing the group's earlier choice.
                    filterParams[labelEntity.name] = if (index == 0) "" else labelName
                    selectLabel(labelContainer, label)
                    applyFilter()
                }

                labelContainer.addView(labelItemView)
            }

            labelsContainer.addView(labelView)
        }
    }

    /**
     * Walks the tree depth first and collects the text of every checked CheckedTextView in view
     * order. Checked "all" chips are included, so the result also holds group names.
     */
    private fun collectCheckedLabels(group: ViewGroup): ArrayList<String> {
        val result = ArrayList<String>()
        group.children.forEach {
            when {
                it is CheckedTextView && it.isChecked -> result.add(it.text.toString())
                it is ViewGroup -> result.addAll(collectCheckedLabels(it))
                else -> { }
            }
        }
        return result
    }

    /**
     * Clears checked CheckedTextViews that are direct children of labelContainer, then checks the
     * tapped chip, giving one selection per row.
     */
    fun selectLabel(labelContainer: LinearLayout, selectedLabel: CheckedTextView) {
        labelContainer.forEachIndexed { _, view ->
            if (view is CheckedTextView && view.isChecked) {
                view.isChecked = false
            }

        }
        selectedLabel.isChecked = true
    }

    /**
     * Builds a comma-joined query from three parts: the tags joined by "-", the size bounds, and,
     * only when no size bound is set, a type term. It stores the query in subjectData.filter and
     * reloads the list.
     */
    fun applyFilter() {

        var tagsFilter = ""
        var sizeFilterQuery = ""

        val keys = filterParams.keys
        // HashMap iteration order is not defined, so the order of tags in the joined value can
        // vary.
        for (key in keys) {
            if (key == "min_size" || key == "max_size") continue
            if (!filterParams[key].isNullOrEmpty()) {
                // For example, {"类型": "动作", "平台": "安卓"} builds "动作-安卓-" here, and the trailing "-"
                // is cut below to give "动作-安卓".
                tagsFilter += "${filterParams[key]}-"
            }
        }

        if (tagsFilter.isNotEmpty()) {
            sizeFilterQuery = UrlFilterUtils.getFilterQuery("tags", tagsFilter.removeRange(tagsFilter.length - 1,
                tagsFilter.length))    // 去掉后缀 -
        }

        val minSizeFilter = filterParams["min_size"]

        // min_size is appended after a comma unless it is "-1". max_size below follows the same
        // rule.
        minSizeFilter?.apply {
            if (this != "-1") {
                if (sizeFilterQuery.isNotEmpty()) {
                    sizeFilterQuery += ",${UrlFilterUtils.getFilterQuery("min_size", this)}"
                } else {
                    sizeFilterQuery = UrlFilterUtils.getFilterQuery("min_size", this)
                }
            }
        }

        val maxSizeFilter = filterParams["max_size"]

        maxSizeFilter?.apply {
            if (this != "-1") {
                if (sizeFilterQuery.isNotEmpty()) {
                    sizeFilterQuery += ",${UrlFilterUtils.getFilterQuery("max_size", this)}"
                } else {
                    sizeFilterQuery = UrlFilterUtils.getFilterQuery("max_size", this)
                }
            }
        }

        // Runs only when neither bound is set, meaning each is absent or "-1". For example, with
        // no tags and no size, the whole filter is just the type "全部" query.
        if ((minSizeFilter == "-1" || minSizeFilter == null)
            && (maxSizeFilter == "-1" || maxSizeFilter == null)) {

            var typeFilterQuery: String
            // At this point the query holds only the tags term, if any, so this check is true
            // exactly when some label group has a non-"all" choice.
            val hasTagsFilter = sizeFilterQuery.contains("tags")
            if (hasTagsFilter) {
                typeFilterQuery = UrlFilterUtils.getFilterQuery("type", "不显示头图")
                if (sizeFilterQuery.isNotEmpty()) sizeFilterQuery += ",$typeFilterQuery"
                else sizeFilterQuery = typeFilterQuery
            } else {
                typeFilterQuery = UrlFilterUtils.getFilterQuery("type", "全部")
                if (sizeFilterQuery.isNotEmpty()) sizeFilterQuery += ",$typeFilterQuery"
                else sizeFilterQuery = typeFilterQuery
            }
        }

        subjectData.filter = sizeFilterQuery

        // The list receives the checked chip texts before it reloads with the new filter, the
        // current sort and the size option.
        listFragment.setSelectedTags(collectCheckedLabels(labelsContainer))
        listFragment.reload(subjectData.filter, subjectData.sort, sizeFilter)

    }

    override fun initView(view: View) {
        super.initView(view)

        // Nothing is built unless the arguments hold both parcelables: the settings under the
        // class's simple name and the subject under "subjectData".
        arguments?.let { arguments ->
            arguments.getParcelable<SubjectSettingEntity>(SubjectSettingEntity::class.java.simpleName)
                ?.let {
                    settingEntity = it
                    arguments.getParcelable<SubjectData>("subjectData")?.let {
                        subjectData = it
                        settingEntity.typeEntity.labels.forEach {
                            // Inserting the row name at position 0 makes the first chip of every
                            // row the "all" choice; addLabels relies on index 0 for the default
                            // check and for clearing the filter. Running initView again on the
                            // same entity keeps the name already inserted.
                            if (it.label.firstOrNull() != it.name) {
                                (it.label as MutableList<String>).add(0, it.name)    // 方便获取当前tab名称
                            }
                        }
                        labelsContainer = view.findViewById(R.id.rows_labels_container)

                        addLabels()
                        addFilterView()

                        // Reuses a child list fragment already registered under this tag, for
                        // example after recreation, and otherwise creates one. It then hands over
                        // the same arguments bundle and replaces the fragment into
                        // rows_list_container.
                        listFragment = (childFragmentManager.findFragmentByTag(SubjectListFragment::class.java.simpleName)
                            as? SubjectListFragment) ?: SubjectListFragment()
                        listFragment.arguments = arguments

                        childFragmentManager.beginTransaction()
                            .replace(R.id.rows_list_container, listFragment, SubjectListFragment::class.java.simpleName)
                            .commit()
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
