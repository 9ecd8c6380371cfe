/*
 * Chooses and hosts the child page for one subject. The title and settings come from
 * SubjectViewModel's live data. Each settings emission replaces the child in subject_content with
 * a new fragment, whose arguments are a copy of this fragment's arguments plus the settings.
 */
package com.gh.gamecenter.subject

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.subject.rows.SubjectRowsFragment
import com.gh.gamecenter.subject.tab.SubjectTabFragment
import com.gh.gamecenter.subject.tile.SubjectTileFragment
import com.fenrovio.assistant.HaloApp
import com.ghyx.game.R

/**
 * A subject (column) page: reads "subjectData" from the arguments, loads the subject's settings
 * through SubjectViewModel and shows the page its layout asks for ("tile", "rows", else the
 * type tabs). Without settings the plain game list of the subject is shown.
 */
class SubjectFragment : BaseFragment<Any>() {

    private lateinit var mViewModel: SubjectViewModel

    override fun getLayoutId() = R.layout.fragment_subject

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // subjectData may be null and is passed to the factory unchanged.
        val subjectData = arguments?.getParcelable<SubjectData>("subjectData")
        val factory = SubjectViewModel.SubjectViewModelFactory(HaloApp.getInstance().application, subjectData)
        // Inside SubjectActivity the activity's model is shared, so the settings load once.
        mViewModel = if (requireActivity() is SubjectActivity) {
            ViewModelProviders.of(requireActivity(), factory).get(SubjectViewModel::class.java)
        } else {
            ViewModelProviders.of(this, factory).get(SubjectViewModel::class.java)
        }
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are attached again for a new view.
        mViewModel.subjectNameLiveData.observe(viewLifecycleOwner, Observer { setNavigationTitle(it) })
        mViewModel.settingsLiveData.observe(viewLifecycleOwner, Observer { showContent(it) })
    }

    private fun showContent(settings: SubjectSettingEntity?) {
        // Cloning keeps this fragment's own arguments unchanged. Without arguments, the child gets
        // an empty bundle.
        val bundle = (arguments?.clone() as Bundle?) ?: Bundle()
        val fragment: Fragment = if (settings == null) {
            SubjectListFragment()
        } else {
            // The key is the entity's simple class name, so the child page must read the settings
            // with that same key.
            bundle.putParcelable(SubjectSettingEntity::class.java.simpleName, settings)
            // For example, layout "tile" gives SubjectTileFragment. Any value other than "tile" or
            // "rows" gives the tab page.
            when (settings.typeEntity.layout) {
                "tile" -> SubjectTileFragment()
                "rows" -> SubjectRowsFragment()
                else -> SubjectTabFragment()
            }
        }
        fragment.arguments = bundle
        // replace drops whatever child was shown before, so each settings emission swaps in a new
        // page.
        childFragmentManager.beginTransaction().replace(R.id.subject_content, fragment).commitAllowingStateLoss()
    }
}
