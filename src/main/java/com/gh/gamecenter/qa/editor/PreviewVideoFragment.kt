/*
 * onViewCreated reads the picked items, wires the back button and the index label, and plays the
 * first video. play redraws the label and loads whichever item current points at. onPause pauses
 * the player, and onDestroyView releases it while the view can still be found.
 */
package com.gh.gamecenter.qa.editor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gh.base.fragment.BaseFragment
import com.ghyx.game.R
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PathUtils

/**
 * Preview of the videos picked in the local media screen ("video_list" from
 * PreviewVideoActivity): the picks are played one at a time in PreviewVideoView, the label shows
 * which one ("1/3") and a tap on it moves to the next; back closes the preview.
 */
class PreviewVideoFragment : BaseFragment<Any>() {

    private var videos: List<Item> = emptyList()
    /**
     * Index into videos of the clip now playing; it always stays within videos.size.
     */
    private var current = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_preview_video
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty list; play then only clears the label.
        videos = arguments?.getParcelableArrayList<Item>("video_list") ?: emptyList()
        view.findViewById<View>(R.id.previewBackIv).setOnClickListener { requireActivity().finish() }
        view.findViewById<TextView>(R.id.previewIndexTv).setOnClickListener {
            // With a single video, a tap does nothing and the clip is not restarted.
            if (videos.size > 1) {
                // Wraps after the last clip: with 3 videos, current goes 0, 1, 2, 0.
                current = (current + 1) % videos.size
                play()
            }
        }
        play()
    }

    private fun play() {
        // Does nothing once the fragment's view is gone.
        val root = view ?: return
        val player = root.findViewById<PreviewVideoView>(R.id.previewVideoView)
        root.findViewById<TextView>(R.id.previewIndexTv).text = if (videos.isEmpty()) "" else "${current + 1}/${videos.size}"
        val item = videos.getOrNull(current) ?: return
        val path = "file:///" + PathUtils.getPath(requireContext(), item.contentUri)
        player.updateThumb(path)
        player.setUp(path, false, "")
        player.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<PreviewVideoView>(R.id.previewVideoView)?.onVideoPause()
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView, while view is still non-null.
        view?.findViewById<PreviewVideoView>(R.id.previewVideoView)?.release()
        super.onDestroyView()
    }
}
