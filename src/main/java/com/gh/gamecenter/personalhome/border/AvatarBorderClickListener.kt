/*
 * Applies or removes the user's avatar border when the commit button is tapped. If a border is
 * selected, it shows a loading dialog, logs a tracking event and sends a JSON body for the
 * "icon_border" field to the fragment's view model.
 */
package com.gh.gamecenter.personalhome.border

import android.view.View
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.util.EventTracker
import com.gh.gamecenter.databinding.FragmentAvatarBorderBinding
import org.json.JSONObject

internal class AvatarBorderClickListener(private val binding: FragmentAvatarBorderBinding,
                                         private val fragment: AvatarBorderFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With no selected border the tap does nothing, not even the loading dialog.
        fragment.selectedBorder?.let {
            fragment.loadingDialog = LoadingDialogFragment.newInstance("加载中...")
            fragment.loadingDialog?.show(fragment.childFragmentManager, null)
            val json = JSONObject()
            // The button's current label picks the branch, so whatever sets that label must use
            // exactly this literal.
            if (binding.commitTv.text == "停用挂件") {
                // If the categories list is null, the event is logged with an empty category id.
                val category = fragment.categories?.get(fragment.currentPosition)
                EventTracker.logPendantEvent("click_stop", "头像挂件页", it.id, category?.id ?: "")
                // An empty id and url clear the user's border rather than applying one.
                json.put("_id", "")
                json.put("url", "")
                fragment.viewModel?.updateUserInfo(json.toString(),"icon_border")
            } else {
                val category = fragment.categories?.get(fragment.currentPosition)
                EventTracker.logPendantEvent("click_use", "头像挂件页", it.id, category?.id ?: "")
                json.put("_id", fragment.selectedBorder?.id)
                json.put("url", fragment.selectedBorder?.url)
                fragment.viewModel?.updateUserInfo(json.toString(),"icon_border")
            }
        }
    }

}
