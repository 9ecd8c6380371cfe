/*
 * Lets the user choose a personal background, either from a grid of recommended images supplied by
 * the view model or from the device gallery. The gallery route runs as a chain of activity
 * results: a storage permission check, a single-image Matisse picker, cropping in
 * BackgroundClipActivity, then BackgroundPreviewActivity, whose accepted result finishes the host
 * activity. The grid adapter receives the same view model, and the fragment observes its LiveData
 * to fill the grid and to show or hide a waiting dialog while a recommended image downloads.
 */
package com.gh.gamecenter.personalhome.background

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.fragment.WaitingDialogFragment
import com.gh.common.util.EmptyCallback
import com.gh.common.util.GhMatisseFilter
import com.gh.common.util.PermissionHelper
import com.gh.common.view.GridSpacingItemColorDecoration
import com.ghyx.game.R
import com.gh.gamecenter.normal.NormalFragment
import com.gh.gamecenter.user.UserViewModel
import com.fenrovio.assistant.HaloApp
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.PicassoEngine

class PersonalityBackgroundFragment : NormalFragment() {
    private lateinit var mViewModel: PersonalityBackgroundViewModel
    private lateinit var mUserViewModel: UserViewModel

    /**
     * Looked up through requireView() on each read, so touching this before onViewCreated or after
     * the view is destroyed throws.
     */
    private val mUploadBackgroundLl: LinearLayout
        get() = requireView().findViewById(R.id.uploadBackgroundLl)
    private val mRecommendRv: RecyclerView
        get() = requireView().findViewById(R.id.recommendRv)

    /**
     * Null until onViewCreated; observers tied to the fragment lifecycle only deliver once it is
     * started, by which point the adapter exists.
     */
    private var adapter: PersonalityBackgroundAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = HaloApp.getInstance().application
        mUserViewModel = ViewModelProviders.of(this, UserViewModel.Factory(application))
                .get(UserViewModel::class.java)
        mViewModel = ViewModelProviders.of(this, null).get(PersonalityBackgroundViewModel::class.java)
        // Redraws every grid item whenever user info updates.
        mUserViewModel.userInfoUpdate.observe(this, Observer {
            adapter?.notifyDataSetChanged()
        })
        mViewModel.backgroundImages.observe(this, Observer {
            adapter?.addEntities(it)
        })
        // true creates and shows a fresh waiting dialog, false dismisses the last one; both are
        // set by downLoadImage in the view model.
        mViewModel.showLoading.observe(this, Observer {
            if (it) {
                waitingDialog = WaitingDialogFragment.newInstance("下载图片中...")
                waitingDialog?.show(childFragmentManager, null)
            } else {
                waitingDialog?.dismiss()
            }
        })
    }

    private var waitingDialog: WaitingDialogFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Three columns per row.
        mRecommendRv.layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = PersonalityBackgroundAdapter(requireContext(), mViewModel)
        mRecommendRv.addItemDecoration(GridSpacingItemColorDecoration(requireContext(),
                8, 20, com.ghyx.game.R.color.white))
        mRecommendRv.adapter = adapter
        mUploadBackgroundLl.setOnClickListener {
            val activity = requireActivity()
            selectPic(activity)
        }
    }

    private fun selectPic(activity: Activity) {
        // The picker only opens from the callback, once the storage permission check passes.
        PermissionHelper.checkStoragePermissionBeforeAction(activity, EmptyCallback {
            // Images only, at most one selected, filtered by GhMatisseFilter; the chosen path
            // returns under request code PICK_PIC.
            Matisse.from(activity)
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .countable(true)
                    .addFilter(GhMatisseFilter())
                    .maxSelectable(1)
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(PicassoEngine())
                    .forResult(PICK_PIC)
        })
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_PIC && resultCode == Activity.RESULT_OK) {
            val paths = Matisse.obtainPathResult(data)
            // An empty path list ends the flow without cropping.
            if (paths.size > 0) {
                startActivityForResult(BackgroundClipActivity.newIntent(requireContext(),
                        paths[0], mEntrance), CLIP_PIC)
            }
        } else if (requestCode == CLIP_PIC && resultCode == Activity.RESULT_OK) {
            // A result with no intent ends the flow silently.
            data ?: return
            val clipPath = data.getStringExtra("result_clip_path")
            val intent = BackgroundPreviewActivity.newIntent(requireContext(), clipPath, null)
            // Started through the host activity with code 102, the same code the view model uses
            // when previewing a recommended image.
            requireActivity().startActivityForResult(intent, PREVIEW_PIC)
        } else if (requestCode == PREVIEW_PIC && resultCode == Activity.RESULT_OK) {
            // An accepted preview closes the whole screen rather than returning to the grid.
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int = com.ghyx.game.R.layout.personality_background_fragment

    companion object {
        private const val PICK_PIC = 101
        private const val CLIP_PIC = 100
        private const val PREVIEW_PIC = 102
    }
}
