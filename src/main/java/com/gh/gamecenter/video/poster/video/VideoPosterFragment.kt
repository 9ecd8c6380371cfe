/*
 * Hosts a poster picker for a video: its arguments carry either a local file path or a
 * VideoEntity, and these build a VideoPosterViewModel through its Factory. The ViewModel's preview
 * list feeds a ten-column thumbnail grid, and the current preview is shown in a 9:16 crop view.
 * onCreate registers observers that use mAdapter, which only onViewCreated assigns, so updates
 * must arrive after the view exists. A host calls saveClipPicture to write out the cropped image.
 */
package com.gh.gamecenter.video.poster.video

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.observeNonNull
import com.gh.common.util.validateMessage
import com.gh.gamecenter.databinding.FragmentVideoPosterBinding
import com.gh.gamecenter.entity.VideoEntity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.squareup.picasso.Picasso

class VideoPosterFragment : BaseFragment<Any>() {

    private lateinit var mBinding: FragmentVideoPosterBinding

    private lateinit var mViewModel: VideoPosterViewModel

    private lateinit var mAdapter: VideoPosterReviewAdapter

    override fun getLayoutId(): Int = R.layout.fragment_video_poster

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FragmentVideoPosterBinding.bind(mCachedView)
        // initViewModel
        val videoPath = arguments?.getString("pathVideo")
        val videoEntity: VideoEntity? = arguments?.getParcelable(VideoEntity::class.java.simpleName)
        val factory = VideoPosterViewModel.Factory(HaloApp.getInstance().application, videoPath, videoEntity)
        mViewModel = ViewModelProviders.of(this, factory).get(VideoPosterViewModel::class.java)
        mViewModel.previews.observeNonNull(this) {
            mAdapter.setData(it)
        }
        mViewModel.currentPreview.observeNonNull(this) {
            // A decoded bitmap from a local file takes priority. A preview with only a snapshot
            // URL is loaded by Picasso into the crop view's image view, and one with neither
            // leaves the view unchanged.
            if (it.frame != null) {
                mBinding.receiveIv.setBitmap(it.frame)
            } else if (it.url != null) {
                Picasso.with(context).load(Uri.parse(it.url)).into(mBinding.receiveIv.cropImageZoomView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.receiveIv.setCropRatio(9f / 16)
        // Ten columns match the ten previews the ViewModel produces, so they fill a single row.
        mBinding.reviewList.layoutManager = GridLayoutManager(requireContext(), 10)
        mAdapter = VideoPosterReviewAdapter(requireContext(), mViewModel)
        mBinding.reviewList.setAdapter(mAdapter)
    }

    fun saveClipPicture(path: String) {
        // Skips saving when the fragment is no longer attached.
        if (isAdded) {
            validateMessage("save clip picture failure", !mBinding.receiveIv.savePicture(path))
        }
    }

    companion object {

        fun newInstance(videoPath: String?, videoEntity: VideoEntity?): VideoPosterFragment {
            val fragment = VideoPosterFragment()
            val bundle = Bundle()
            // These keys must match the ones onCreate reads back.
            bundle.putString("pathVideo", videoPath)
            bundle.putParcelable(VideoEntity::class.java.simpleName, videoEntity)
            fragment.arguments = bundle
            return fragment
        }
    }
}
